/*
 * Shows the detail page for one book and lets the user add it to or remove it from the local
 * bookshelf. The book id and source type come from the launching Intent. The activity passes them
 * to BookViewModel and fills its views whenever the book LiveData emits; any message on errors is
 * toasted and closes the page. Each onResume looks the id up in the book database to set the shelf
 * button, and addShujiaClick then inserts or deletes the loaded book, keeping dbBean in step. A
 * native ad loads alongside the book and appears in templateView when it arrives.
 */
package com.zalbevo.newnovel.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.zalbevo.newnovel.AppConfig
import com.zalbevo.newnovel.BaseActivity
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookBean

import kotlinx.android.synthetic.main.activity_book.*

class BookActivity : BaseActivity() {
    // Read from the "id" extra and used both for loading the book and for the shelf lookup in
    // onResume.
    lateinit var id: String
    // 0 (also the default when the extra is absent) selects the SAX source in BookViewModel; any
    // other value selects OneQINovel.
    var souceType: Int = 0
    lateinit var viewModel: BookViewModel

    // The shelf row found for this id, or null when the book is not shelved; it decides both the
    // button label and which branch addShujiaClick takes.
    var dbBean: BookBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book)

        viewModel = ViewModelProvider(this).get(BookViewModel::class.java)

        id = intent.getStringExtra("id").toString()
        souceType = intent.getIntExtra("souceType", 0)
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }

        // Any value on errors (a server error title or the not-found message) ends the page, so it
        // never stays on screen half filled.
        viewModel.errors.observe(this, Observer { it ->
            ToastUtils.showShort(it)
            finish()
        })

        //下划线
        authorTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线
        authorTv.getPaint().setAntiAlias(true)//抗锯齿

        // The view model outlives a re-created activity, so a new observer gets the last book at
        // once, before loadeData below fetches it again.
        viewModel.book.observe(this, Observer { it ->
            it?.let {
                titleTv.text = it.title
                authorTv.text = it.author
                statusTv.text = it.subTitle
                // The bold label is HTML, and the intro text is parsed as HTML along with it.
                introTv.text = Html.fromHtml("<strong>简介: </strong>${it.intro}")
                allconutTv.text = it.lastUpdateDesc
                pic?.setImageURI(it.coverUrl)
            }
        })

        //广告
        val adLoader = AdLoader.Builder(this, AppConfig.NativeID)
            .forNativeAd { nativeAd: NativeAd ->
                templateView.visibility = View.VISIBLE
                // Runs whenever the ad finishes loading, independently of the book request.
                templateView?.setNativeAd(nativeAd)
            }
            .build()
        adLoader.loadAd(AdRequest.Builder().build())

        // Called only after both observers are registered, so no result or error is delivered
        // before the views are wired.
        viewModel.loadeData(id, souceType)
    }

    override fun onResume() {
        super.onResume()

        //判断是否加入书架
        dbBean = NovelApp.getInstance().bookDB.dao.getBookById(id)
        if (dbBean == null) {
            addShujiaTv.setText("加入书架")
            addShujiaTv.setTextColor(Color.parseColor("#444444"))
        } else {
            addShujiaTv.setText("移除书架")
            addShujiaTv.setTextColor(Color.parseColor("#ff7c34"))
        }

    }

    // Does nothing until the book has loaded. The loaded book itself is what gets inserted or
    // deleted, and dbBean is updated to match so the next tap toggles back.
    fun addShujiaClick(view: View) {
        val bookBean = viewModel.book.value
        if (bookBean != null) {
            if (dbBean == null) {
                dbBean = bookBean
                NovelApp.getInstance().bookDB.dao.insertBook(bookBean)
                addShujiaTv.setText("移除书架")
                addShujiaTv.setTextColor(Color.parseColor("#ff7c34"))
            } else {
                dbBean = null
                NovelApp.getInstance().bookDB.dao.delBook(bookBean)
                addShujiaTv.setText("加入书架")
                addShujiaTv.setTextColor(Color.parseColor("#444444"))
            }
        }
    }

    fun finishClick(view: View) {
        finish()
    }

    // Like startClick, this only acts once the view model holds a book.
    fun showChapterClick(view: View) {
        viewModel.book.value?.let {
            ChapterActivity.createIntent(this, it)
        }
    }

    fun startClick(view: View) {
        viewModel.book.value?.let {
            ReadActivity.lunch(it, this)
        }
    }

    companion object {
        /**
         * No souceType extra is added, so the activity falls back to 0, the SAX source. Any
         * exception from startActivity is printed and swallowed, so callers see no failure.
         */
        fun createIntent(context: Context, id: String) {
            try {
                var intent = Intent(context, BookActivity::class.java)
                intent.putExtra("id", id)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the page with a fixed id and the default source.
         */
        fun createIntent(context: Context) {
            try {
                var intent = Intent(context, BookActivity::class.java)
                intent.putExtra("id", "4315789421")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Passes both extras so callers can pick the OneQINovel source with a non-zero souceType.
         */
        fun createIntent(context: Context, id: String, souceType: Int) {
            try {
                var intent = Intent(context, BookActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("souceType", souceType)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
