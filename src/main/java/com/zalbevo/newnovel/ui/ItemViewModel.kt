/*
 * Fetches one page of a book list off the main thread and publishes the result on the main thread
 * through three LiveData fields. loadeData picks the parser by sourceType: 0 parses source one's
 * JSON here, and any other value goes through OneQINovel. Both paths produce the page's rows
 * together with a has-more flag.
 */
package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbevo.newnovel.model.BookListBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.SAX
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pages through one book list. Page 1 replaces the list, later pages are appended and the whole
 * list is posted; loadingCache is true while a page loads.
 */
class ItemViewModel : ViewModel() {
    val list: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>() }
    val hasMore: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingCache: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun loadeData(id: String, type: String, page: Int, sourceType: Int) {
        // Set on the calling thread with setValue, so loadeData must be called on the main thread.
        loadingCache.value = true
        Observable.create<Pair<List<BookListBean>, Boolean>> {
            if (sourceType == 0) {
                val data = JSONObject.parseObject(SAX().bookList(id, type, page)).getJSONObject("data")
                val books = data.getJSONArray("books")
                val items = ArrayList<BookListBean>()
                for (i in 0 until books.size) {
                    val book = books.getJSONObject(i)
                    // For source one rows, subTitle holds the score followed by 分.
                    val bean = BookListBean(
                        book.getString("id"), book.getString("author"), book.getString("image_link"),
                        book.getString("title"), book.getString("score") + "分"
                    )
                    items.add(bean)
                }
                it.onNext(Pair(items, data.getBooleanValue("has_more")))
            } else {
                // Source two tells no page count: an empty page means there are no more.
                val items = OneQINovel().getItemList(id, type, page)
                it.onNext(Pair(items, items.isNotEmpty()))
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Copies the current list so that the posted value is a new object. With 20 rows
                // already shown, a page 2 of 10 rows posts a 30-row list.
                val all = if (page == 1) ArrayList() else ArrayList(list.value ?: listOf())
                all.addAll(it.first)
                list.value = all
                hasMore.value = it.second
                loadingCache.value = false
            }, {
                LogUtils.d("失败")
                ToastUtils.showShort("网络访问失败")
                loadingCache.value = false
            })
    }
}
