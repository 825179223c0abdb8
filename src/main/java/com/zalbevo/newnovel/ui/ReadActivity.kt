/*
 * Opens the book passed in the intent, restores its chapter and page from the stored record, and
 * loads the chapter list on an IO thread. openChapter then fetches one chapter's text the same way
 * and hands it to PageView. PageView reports back through its Listener: each page turn moves the
 * seek bar and saves the record, reaching either end of a chapter opens the neighbouring one, and
 * a centre tap toggles the menus. Reading settings live in the read_setting preferences. Each
 * change is written there, and then applySettings pushes the whole set onto the window and
 * PageView.
 */
package com.zalbevo.newnovel.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalbevo.newnovel.BaseActivity
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.databinding.ActivityReadBinding
import com.zalbevo.newnovel.databinding.DialogReadSettingBinding
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookChapterBean
import com.zalbevo.newnovel.model.BookRecordBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.PageView
import com.zalbevo.newnovel.tools.SAX
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The reader: opens the book where its record left it (the first chapter when none), shows the
 * chapter page by page and keeps the record and the reading settings as they change.
 */
class ReadActivity : BaseActivity(), PageView.Listener {
    lateinit var binding: ActivityReadBinding
    lateinit var book: BookBean
    lateinit var settings: SharedPreferences
    /**
     * Empty until loadChapters returns. While it is empty, openChapter rejects every index, so the
     * chapter buttons and edge turns do nothing before the list arrives.
     */
    var chapters: List<BookChapterBean> = listOf()
    /**
     * Index into chapters of the chapter shown or being loaded. It is saved with the page as the
     * reading record.
     */
    var chapter = 0
    /**
     * False from the moment openChapter starts a fetch until its text arrives. onPageChange saves
     * no record while it is false, so turns reported during a load, or on the failure message, are
     * not saved against the new chapter index.
     */
    var chapterLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The book must arrive as a serializable extra under "book", as lunch puts it; any other
        // value fails the cast.
        book = intent.getSerializableExtra("book") as BookBean
        settings = getSharedPreferences("read_setting", Context.MODE_PRIVATE)
        binding.toolbar.title = book.title
        binding.ivBack.setOnClickListener { finish() }
        binding.readPvPage.listener = this
        applySettings()

        // openChapter ignores indices outside chapters, so these buttons do nothing on the first
        // or last chapter.
        binding.readTvPreChapter.setOnClickListener { openChapter(chapter - 1, 0) }
        binding.readTvNextChapter.setOnClickListener { openChapter(chapter + 1, 0) }
        binding.readTvCategory.setOnClickListener { binding.readDlSlide.openDrawer(GravityCompat.START) }
        binding.readIvCategory.setOnItemClickListener { _, _, position, _ ->
            binding.readDlSlide.closeDrawers()
            openChapter(position, 0)
        }
        binding.readTvNightMode.setOnClickListener {
            settings.edit().putBoolean("night", !settings.getBoolean("night", false)).apply()
            applySettings()
        }
        binding.readTvSetting.setOnClickListener { showSettings() }
        binding.readSbChapterProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress and max are zero-based page indices, so with max 11 and progress 4 the
                // tip reads 5/12.
                binding.readTvPageTip.text = "${progress + 1}/${seekBar.max + 1}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.readTvPageTip.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.readTvPageTip.visibility = View.GONE
                binding.readPvPage.showPage(seekBar.progress)
            }
        })

        // Without a record the book opens at chapter 0, page 0. With a record, its page is passed
        // on once the list is in.
        val record = NovelApp.getInstance().bookDB.dao.getBookRecordBean(book.id)
        chapter = record?.chapterPosition ?: 0
        Observable.create<List<BookChapterBean>> {
            it.onNext(loadChapters())
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                chapters = it
                binding.readIvCategory.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it.map { c -> c.title })
                // openChapter bounds-checks this index, so a record pointing past the loaded list
                // opens nothing.
                openChapter(chapter, record?.page ?: 0)
            }, {
                it.printStackTrace()
                // A failed list shows the failure text at page 0 and leaves chapters empty.
                binding.readPvPage.setText(getString(R.string.read_load_failed), 0)
            })
    }

    /** The book's chapters in ascending order, from its own source. */
    private fun loadChapters(): List<BookChapterBean> {
        // Source 0 answers with one JSON document whose data.chapter_lists array maps straight
        // onto BookChapterBean. Every other sourceType is read page by page below.
        if (book.sourceType == 0) {
            val data = JSONObject.parseObject(SAX().chapterList(book.id)).getJSONObject("data")
            return JSON.parseArray(data.getJSONArray("chapter_lists").toJSONString(), BookChapterBean::class.java)
        }
        val list = ArrayList<BookChapterBean>()
        var page = 1
        // The local chapters is the page just fetched, not the field. Pages are fetched from 1
        // until one comes back empty or the counter passes the first entry's maxPage. With maxPage
        // 3, pages 1, 2 and 3 are read and the loop stops with page at 4.
        do {
            val chapters = OneQINovel().chapterList(book.id, 0, page)
            list.addAll(chapters)
            page++
        } while (chapters.isNotEmpty() && page <= chapters[0].maxPage)
        return list
    }

    /** Opens a chapter at a page (past the end means its last page); a chapter that fails to load shows a message. */
    private fun openChapter(index: Int, page: Int) {
        if (index < 0 || index >= chapters.size) {
            return
        }
        // Set before the fetch, so the chapter buttons and edge turns already count from the new
        // index while its text loads.
        chapter = index
        chapterLoaded = false
        val chapterId = chapters[index].id.toString()
        Observable.create<String> {
            it.onNext(
                if (book.sourceType == 0) {
                    JSONObject.parseObject(SAX().chapterContent(book.id, chapterId)).getJSONObject("data").getString("content")
                } else {
                    OneQINovel().chapterContent(book.id, chapterId)
                }
            )
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                chapterLoaded = true
                // The page goes through as asked. The Int.MAX_VALUE from onChapterEdge depends on
                // this to land on the last page.
                binding.readPvPage.setText(it, page)
            }, {
                it.printStackTrace()
                // chapterLoaded stays false, so no record is written for the failure page.
                binding.readPvPage.setText(getString(R.string.read_load_failed), 0)
            })
    }

    override fun onPageChange(page: Int) {
        // Clamped at 0 so an empty page list still gives a valid max; twelve pages give max 11.
        binding.readSbChapterProgress.max = maxOf(0, binding.readPvPage.pages.size - 1)
        binding.readSbChapterProgress.progress = page
        if (chapterLoaded) {
            // Written on every turn with the book id, the chapter index and the page.
            NovelApp.getInstance().bookDB.dao.insertBookRecordBean(BookRecordBean(book.id, chapter, page))
        }
    }

    override fun onChapterEdge(forward: Boolean) {
        // Going back opens the previous chapter at Int.MAX_VALUE so it starts on its last page;
        // going forward starts at page 0. At the first or last chapter, openChapter returns and
        // nothing happens.
        if (forward) openChapter(chapter + 1, 0) else openChapter(chapter - 1, Int.MAX_VALUE)
    }

    override fun onCenterClick() {
        // Both menus take the state opposite to the bottom menu's current one, so they show and
        // hide together.
        val visibility = if (binding.readLlBottomMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.readAblTopMenu.visibility = visibility
        binding.readLlBottomMenu.visibility = visibility
    }

    /** Applies the kept settings to the window and the page. */
    private fun applySettings() {
        val attributes = window.attributes
        attributes.screenBrightness = if (settings.getBoolean("brightness_auto", true)) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            // The stored level from 0 to 255 becomes a window fraction, floored at 1 so it never
            // reaches zero. For example, 128 gives about 0.50 and 0 gives 1/255.
            maxOf(1, settings.getInt("brightness", 128)) / 255f
        }
        window.attributes = attributes
        val night = settings.getBoolean("night", false)
        binding.readTvNightMode.text = getString(if (night) R.string.read_day else R.string.read_night)
        binding.readPvPage.apply {
            // Night mode replaces the chosen background; otherwise the stored index must lie
            // within BACKGROUNDS.
            backColor = if (night) Color.parseColor("#1E1E1E") else BACKGROUNDS[settings.getInt("background", 0)]
            paint.color = Color.parseColor(if (night) "#8A8A8A" else "#333333")
            // Font size is kept in sp and converted to pixels with the current display metrics.
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, settings.getInt("font_size", DEFAULT_FONT).toFloat(), resources.displayMetrics
            )
            lineSpacing = LINE_SPACINGS[settings.getInt("line_spacing", 1)]
            pageMode = PageView.Mode.values()[settings.getInt("page_mode", PageView.Mode.SLIDE.ordinal)]
            // Runs once after every field is set, so the page is laid out again with all the new
            // values.
            relayout()
        }
    }

    private fun save(key: String, value: Any) {
        val editor = settings.edit()
        // Only Boolean and Int are expected; anything else fails the Int cast.
        if (value is Boolean) editor.putBoolean(key, value) else editor.putInt(key, value as Int)
        editor.apply()
        // Every save applies the full set at once, so the page changes while the dialog is still
        // open.
        applySettings()
    }

    /** The settings dialog: brightness, font size, line spacing, page mode and background. */
    private fun showSettings() {
        val d = DialogReadSettingBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(d.root)
        dialog.window?.setGravity(Gravity.BOTTOM)

        d.readSettingSbBrightness.max = 255
        // Set before the bar's listener is attached, so opening the dialog does not switch off
        // automatic brightness.
        d.readSettingSbBrightness.progress = settings.getInt("brightness", 128)
        d.readSettingCbBrightnessAuto.isChecked = settings.getBoolean("brightness_auto", true)
        d.readSettingSbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                settings.edit().putInt("brightness", progress).apply()
                // Any move of the bar, including the minus and plus buttons, switches to manual
                // brightness. Unchecking the box also fires its own listener, which saves the same
                // false.
                d.readSettingCbBrightnessAuto.isChecked = false
                save("brightness_auto", false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // SeekBar keeps progress between 0 and max, so steps of 10 stop at the ends.
        d.readSettingIvBrightnessMinus.setOnClickListener { d.readSettingSbBrightness.progress -= 10 }
        d.readSettingIvBrightnessPlus.setOnClickListener { d.readSettingSbBrightness.progress += 10 }
        d.readSettingCbBrightnessAuto.setOnCheckedChangeListener { _, checked -> save("brightness_auto", checked) }

        fun showFont(size: Int) {
            d.readSettingTvFont.text = size.toString()
            d.readSettingCbFontDefault.isChecked = size == DEFAULT_FONT
        }
        fun fontSize(size: Int) {
            showFont(size)
            save("font_size", size)
        }
        // Read anew on each click, so repeated presses step from the stored size; at 12, the minus
        // button saves 12 again.
        fun currentFont() = settings.getInt("font_size", DEFAULT_FONT)
        showFont(currentFont())
        d.readSettingTvFontMinus.setOnClickListener { fontSize(maxOf(MIN_FONT, currentFont() - 1)) }
        d.readSettingTvFontPlus.setOnClickListener { fontSize(minOf(MAX_FONT, currentFont() + 1)) }
        d.readSettingCbFontDefault.setOnClickListener { fontSize(DEFAULT_FONT) }

        val spacings = listOf(d.readerIconLineSpacingSmall, d.readerIconLineSpacingMiddle, d.readerIconLineSpacingBig)
        // Checked before the group's listener is attached, so showing the dialog saves nothing.
        spacings[settings.getInt("line_spacing", 1)].isChecked = true
        // The button order must match LINE_SPACINGS, because the saved position indexes it.
        d.readSettingLineSpacing.setOnCheckedChangeListener { _, id -> save("line_spacing", spacings.indexOfFirst { it.id == id }) }

        val modes = listOf(
            d.readSettingRbCover, d.readSettingRbLeft, d.readSettingRbNone,
            d.readSettingRbScroll, d.readSettingRbSimulation, d.readSettingRbSlide
        )
        // This order must match PageView.Mode, because applySettings turns the saved position back
        // into a Mode by ordinal.
        modes[settings.getInt("page_mode", PageView.Mode.SLIDE.ordinal)].isChecked = true
        d.readSettingRgPageMode.setOnCheckedChangeListener { _, id -> save("page_mode", modes.indexOfFirst { it.id == id }) }

        val bgAdapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_read_bg, BACKGROUNDS.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: Int) {
                helper.getView<View>(R.id.read_bg_view).setBackgroundColor(item)
                helper.getView<View>(R.id.read_bg_iv_checked).visibility =
                    if (helper.adapterPosition == settings.getInt("background", 0)) View.VISIBLE else View.GONE
            }
        }
        bgAdapter.setOnItemClickListener { adapter, _, position ->
            save("background", position)
            // Redraws all rows so the tick moves to the clicked background.
            adapter.notifyDataSetChanged()
        }
        d.readSettingRvBg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        d.readSettingRvBg.adapter = bgAdapter
        dialog.show()
    }

    companion object {
        const val DEFAULT_FONT = 18
        const val MIN_FONT = 12
        const val MAX_FONT = 36
        /**
         * Indexed by the line_spacing setting, where 1 is the default.
         */
        val LINE_SPACINGS = floatArrayOf(1.2f, 1.5f, 1.8f)
        /**
         * Indexed by the background setting, and shown in the same order in the dialog.
         */
        val BACKGROUNDS = intArrayOf(
            Color.parseColor("#FAF6EC"), Color.parseColor("#E3EDD9"), Color.parseColor("#DCE7F2"),
            Color.parseColor("#F4E1E1"), Color.parseColor("#FFFFFF")
        )

        fun lunch(book: BookBean, context: Context) {
            // Puts the book under the "book" extra that onCreate reads.
            context.startActivity(Intent(context, ReadActivity::class.java).putExtra("book", book))
        }
    }
}
