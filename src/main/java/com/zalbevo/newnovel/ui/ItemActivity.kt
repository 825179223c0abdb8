/*
 * Shows a paged list of books for one id and type pair passed in the intent, and opens
 * BookActivity when a row is tapped. Paging state lives in page: pull-to-refresh resets it to 1
 * and load-more increments it. Each time, viewModel.loadeData is called with the same id, type and
 * sourceType. The ViewModel reports back through three LiveData: list replaces the adapter data,
 * hasMore toggles load-more, and loadingCache false ends both the refresh spinner and the
 * load-more footer. The companion createIntent functions start the screen with the extras that
 * onCreate reads.
 */
package com.zalbevo.newnovel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalbevo.newnovel.BaseActivity
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.ad.NovalAdFactory
import com.zalbevo.newnovel.adapter.BookListAapter

class ItemActivity : BaseActivity() {
    lateinit var viewModel: ItemViewModel
    /**
     * Next page to request; starts at 1.
     */
    var page: Int = 1
    /**
     * Read from the intent, and 0 when the extra is absent.
     */
    var sourceType = 0
    lateinit var adapter: BookListAapter
    lateinit var type: String
    lateinit var title: String
    lateinit var id: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item)
        viewModel = ViewModelProvider(this).get(ItemViewModel::class.java)
        sourceType = intent.getIntExtra("sourceType", 0)
        id = intent.getStringExtra("id").toString()
        type = intent.getStringExtra("type").toString()
        title = intent.getStringExtra("title").toString()
        // With an empty id the screen closes before any view setup or loading.
        if (TextUtils.isEmpty(id)) {
            finish()
            return;
        }
        findViewById<TextView>(R.id.titleTv).text = title
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        adapter = BookListAapter();
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1;
            viewModel.loadeData(id, type, page, sourceType)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.getItem(position)?.let {
                BookActivity.createIntent(this, it.id, it.sourceType)
            }
        }
        // Load-more is ignored while loadingCache is true or not yet set, so a page is not
        // requested while a load is still running. For example, with page at 2 and loading
        // finished, the next trigger asks for page 3.
        adapter.setOnLoadMoreListener {
            if (viewModel.loadingCache.value != false) {
                return@setOnLoadMoreListener
            }
            page += 1
            viewModel.loadeData(id, type, page, sourceType)
        }
        viewModel.hasMore.observe(this, Observer { hasmore ->
            adapter.setEnableLoadMore(hasmore)
        })
        // Each emission replaces the whole adapter content and stops the refresh spinner.
        viewModel.list.observe(this, Observer {
            adapter.setNewData(it)
            findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
        })
        viewModel.loadingCache.observe(this, Observer {
            try {
                // Only a false value acts; true leaves the spinner and the load-more footer as
                // they are.
                if (!it) {
                    findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                    adapter.loadMoreComplete()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        })

        // The spinner is turned on in code for the first load, since that load is not started by a
        // swipe.
        findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = true
        viewModel.loadeData(id, type, page,sourceType)

        NovalAdFactory.getInstance().show(this) {

        }
    }

    /**
     * Closes the screen; the View parameter lets it serve as a click handler.
     */
    fun finishClick(view: View) {
        finish()
    }

    companion object {
        /**
         * Starts ItemActivity with all four extras. Any exception thrown while starting it is
         * caught and printed.
         */
        fun createIntent(
            context: Context,
            id: String,
            type: String,
            title: String,
            sourceType: Int,
        ) {
            try {
                var intent = Intent(context, ItemActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("type", type)
                    putExtra("title", title)
                    putExtra("sourceType", sourceType)
                }
                context.startActivity(intent)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Variant with id fixed to "1", a fixed title and no sourceType extra, so onCreate falls
         * back to 0.
         */
        fun createIntent(
            context: Context,
            type: String,
        ) {
            try {
                var intent = Intent(context, ItemActivity::class.java).apply {
                    putExtra("id", "1")
                    putExtra("type", type)
                    putExtra("title", "书库")
                }
                context.startActivity(intent)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

}
