/*
 * Lists the chapters of a BookBean passed in as a Serializable extra, loading them through
 * ChapterViewModel into a ChapterAdapter. Tapping a chapter stores a BookRecordBean for the book
 * and opens ReadActivity. For sourceType 1 the list is paged: load-more raises page and requests
 * again until it passes the first item's maxPage, and re-sorting reloads from page 1. For
 * sourceType 0 the loaded list is reversed in memory instead. The flag b is sent to every load as
 * 1 or 0.
 */
package com.zalbevo.newnovel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalbevo.newnovel.BaseActivity
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.adapter.ChapterAdapter
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookChapterBean
import com.zalbevo.newnovel.model.BookRecordBean

import kotlinx.android.synthetic.main.activity_chapter.*

class ChapterActivity : BaseActivity() {
    lateinit var book: BookBean
    // Sort flag toggled by sortClick; sent to loadeData as 1 when true and 0 when false.
    var b: Boolean = false
    lateinit var viewModel: ChapterViewModel
    lateinit var adapter: ChapterAdapter
    // Next page to request for paged sources; starts at 1 and is reset to 1 on each re-sort.
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chapter)


        book = intent.getSerializableExtra("book") as BookBean
        if (book == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this)[ChapterViewModel::class.java]
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        adapter = ChapterAdapter()
        mRecyclerView.setAdapter(adapter)

        updateTitleTv.text = book.lastUpdateDesc

        titleTv.text = book.title

        viewModel.list.observe(this, {
            // Every emission replaces the adapter's whole data set.
            adapter.setNewData(it)
        })


        adapter.setOnItemClickListener { _, _, position ->
            var item = adapter.getItem(position)
            if (item != null && item.id != null) {
                // Saves the tapped chapter's position for this book before the reader opens.
                NovelApp.getInstance().bookDB.dao.insertBookRecordBean(
                    adapter.getItem(position)?.let {
                        BookRecordBean(
                            book.id,
                            it.position,
                            0
                        )
                    }
                )

                ReadActivity.lunch(book, this)
            }
        }
        // Only paged sources get load-more; a sourceType 0 list is requested once.
        if (book.sourceType == 1) {
            adapter.setOnLoadMoreListener({
                // Skips the request while a load is in progress; a null value also skips, because
                // null == false is false.
                if (viewModel.loadingCache.value == false) {
                    page++
                    if (viewModel.list.value?.get(0)!!.maxPage >= page) {
                        viewModel.loadeData(book, if (b) 1 else 0, page)
                    } else {
                        adapter.setEnableLoadMore(false)
                    }
                }
            }, mRecyclerView)
        }
        // The first request is page 1 with the current order flag.
        viewModel.loadeData(book, if (b) 1 else 0, page)
    }

    fun finishClick(view: View) {
        finish()
    }

    fun sortClick(view: View) {
        b = !b

        if (book.sourceType == 0) {
            // The list is reversed in place and posted again, so no new request is made for
            // sourceType 0.
            var list = viewModel.list.value as MutableList<BookChapterBean>?
            if(list==null || list.size ==0){
                // Nothing is loaded to reverse yet, so the flag flips back and stays in step with
                // the label.
                b = !b
                return
            }
            list.reverse() //反转
            viewModel.list.postValue(list)
        }else{
            // Other sources reload from the start with the new flag, and the result replaces the
            // list through the observer.
            page = 1
            viewModel.loadeData(book, if (b) 1 else 0, page)
        }

        // The label is updated only after a sort actually happens; the empty-list return above
        // skips it.
        if (b) {
            sortTv.text = "正序"
        } else {
            sortTv.text = "倒序"
        }
    }

    companion object {
        /**
         * BookBean travels as a Serializable extra, matching getSerializableExtra in onCreate.
         * Exceptions from startActivity are printed and swallowed.
         */
        fun createIntent(context: Context, book: BookBean) {
            try {
                var intent = Intent(context, ChapterActivity::class.java)
                intent.putExtra("book", book)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
