/*
 * Fetches one book's details on an io thread and publishes them through book, or publishes a
 * message through errors. Source 0 reads JSON from SAX and copies the data.book fields one by one
 * into a new BookBean. Any other value takes a ready-made BookBean from OneQINovel. Both branches
 * catch exceptions inside the Observable, post a fixed not-found message and still complete, so
 * the subscribe error callback only sees failures raised outside that try block.
 */
package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.SAX

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookViewModel : ViewModel() {
    /**
     * Created lazily on first access; BookActivity observes it and also reads its current value on
     * button clicks.
     */
    val book: MutableLiveData<BookBean> by lazy { MutableLiveData() }
    /**
     * Carries text meant for the user; BookActivity finishes the page on any value.
     */
    val errors: MutableLiveData<String> by lazy { MutableLiveData() }

    //souceType = 0 SAX, otherwise OneQINovel
    public fun loadeData(id: String, souceType: Int) {
        if (souceType == 0) {
            Observable.create<BookBean> {
                try {
                    val json: String = SAX().noveBase(id)
                    val jsonObject = JSONObject.parseObject(json)
                    // A top-level "errors" object means the server rejected the request; its title
                    // is passed on as is and no book is emitted.
                    if (jsonObject.containsKey("errors")) {
                        errors.postValue(jsonObject.getJSONObject("errors").getString("title"))
                    } else {
                        val book =
                            jsonObject.getJSONObject("data").getJSONObject("book")
                        val id = book.getString("id")//id
                        val image_link = book.getString("image_link")//封面地址
                        val author = book.getString("author")//作者
                        val title = book.getString("title")//书名
                        // Stored as subTitle, which BookActivity shows in its status line.
                        val category_over_words = book.getString("category_over_words")
                        val intro = book.getString("intro")//简介
                        val chapter_list_desc = book.getString("chapter_list_desc")//最新章节
                        val update_time_desc = book.getString("update_time_desc")//更新
                        var bookBean = BookBean()
                        bookBean.id = id
                        bookBean.coverUrl = image_link
                        bookBean.author = author
                        bookBean.title = title
                        bookBean.subTitle = category_over_words
                        bookBean.intro = intro
                        // chapter_list_desc becomes lastUpdateDesc, and update_time_desc is kept
                        // separately as lastUpdateTime.
                        bookBean.lastUpdateDesc = chapter_list_desc
                        bookBean.lastUpdateTime = update_time_desc
                        it.onNext(bookBean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errors.postValue("没有找到你需要的图书")
                }
                // Completion follows both success and a caught error, so the stream ends normally
                // either way.
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each emitted book replaces the previous value, and observers receive it on
                    // the main thread.
                    book.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                }, { })
        } else {
            Observable.create<BookBean> {
                try {
                    // Any exception from OneQINovel is caught here, so only the not-found message
                    // reaches the user.
                    it.onNext(OneQINovel().getBookDetal(id))
                } catch (e: Exception) {
                    e.printStackTrace()
                    errors.postValue("没有找到你需要的图书")
                }
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    book.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                })
        }
    }
}
