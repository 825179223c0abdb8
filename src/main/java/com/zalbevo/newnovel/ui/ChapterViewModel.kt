/*
 * Loads a book's chapter list off the main thread and publishes it through LiveData for a screen
 * to observe. The book's sourceType picks the path. A value of 0 fetches the whole list in one
 * request through SAX and numbers each chapter by its index. Any other value asks OneQINovel for
 * one page at a given sort, and sets loadingCache around that request. Results are switched to the
 * main thread before being posted, while errors are logged and shown as a short toast, leaving
 * list unchanged.
 */
package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookChapterBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.SAX

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChapterViewModel : ViewModel() {

    /**
     * Holds the chapters currently shown; for paged sources it collects pages across calls.
     */
    val list: MutableLiveData<List<BookChapterBean>> by lazy {
        MutableLiveData<List<BookChapterBean>>()
    }

    /**
     * Lets observers tell when a paged request is in flight.
     */
    val loadingCache: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * sort and page are passed on only in the paged branch; the single-request branch ignores them
     * and always replaces the whole list.
     */
    fun loadeData(book: BookBean, sort: Int, page: Int) {
        if (book.sourceType == 0) {
            Observable.create<List<BookChapterBean>> {
                try {
                    val json = SAX().chapterList(book.id)
                    val jsonObject = JSONObject.parseObject(json)
                    val data = jsonObject.getJSONObject("data")
                    // The chapter array is turned back into a string so fastjson can bind it to
                    // the bean list type taken from a Gson TypeToken.
                    val chapterList = data.getJSONArray("chapter_lists").toJSONString()
                    var list = JSON.parseObject(
                        chapterList,
                        object : TypeToken<List<BookChapterBean?>?>() {}.type
                    ) as MutableList<BookChapterBean>
                    list = list.toMutableList()
                    // Positions start at zero and follow the server's order, so three chapters get
                    // 0, 1 and 2.
                    var position = 0
                    list.forEach {
                        it.position = position
                        position++
                    }
                    it.onNext(list)
                } catch (e : Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
                // After a caught exception the stream has already ended in onError, so this has no
                // effect then.
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    list.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        } else {
            // Set before the request and cleared in both callbacks. A failed request reaches the
            // error callback, so the flag is cleared then too and later pages can still load.
            loadingCache.postValue(true)
            Observable.create<List<BookChapterBean>> {
                try {
                    it.onNext(OneQINovel().chapterList(book.id, sort, page))
                } catch (e : Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val value = this@ChapterViewModel.list.value
                    // Page 1, or no earlier list, replaces the data. A later page is appended in
                    // place to the existing list and the same object is posted again, so 50
                    // chapters plus a page of 20 gives 70.
                    if(value != null && page != 1) {
                        (value as MutableList<BookChapterBean>).addAll(it)
                        this@ChapterViewModel.list.postValue(value)
                    } else {
                        this@ChapterViewModel.list.postValue(it)
                    }
                    loadingCache.postValue(false)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                    loadingCache.postValue(false)
                })
        }

    }
}
