/*
 * Loads the bookstore lists for a dashboard screen into six LiveData holders, fetching on an
 * RxJava io thread and publishing with postValue. loadeData picks one of two sources by the app's
 * source type. One source asks OneQINovel for five ranking paths. The other asks SAX for two
 * bookStore pages and parses their JSON sections into BookListBean rows. Sections from page "1"
 * fill list01 to list03, and sections from page "2" fill list04 to list06. Nothing is emitted
 * downstream, so observers see results only through the LiveData values.
 */
package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.SourceType
import com.zalbevo.newnovel.model.BookListBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.SAX

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Holds no state besides the six LiveData fields, which are each written only from loadeData's
 * background work.
 */
class DashboardViewModel : ViewModel() {

    /**
     * The list is created lazily on first access, so an observer and the loader share the same
     * instance whichever touches it first.
     */
    val list01: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    val list02: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    val list03: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    val list04: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    val list05: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    /**
     * Only the SAX branch posts to this holder, from the third section of page "2".
     */
    val list06: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    /**
     * Each call starts a new subscription and does not cancel earlier ones, so overlapping calls
     * can post to the same holders in any order; the cid argument is not read.
     */
    fun loadeData(cid: Int) {
        /**
         * 单源
         */
        if (NovelApp.getInstance().getSourceType() == SourceType.ONLY_TWO) {
            // All five fetches run one after another on the same io thread, so a throw in any of
            // them skips the rest while lists already posted stay posted.
            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                val list01 = OneQINovel().getItemList("/rk/1/0", "", 1).take(8)
                this.list01.postValue(list01)
                val list02 = OneQINovel().getItemList("/rk/2/0", "", 1).take(8)
                this.list02.postValue(list02)
                val list03 = OneQINovel().getItemList("/rk/3/0", "", 1).take(8)
                this.list03.postValue(list03)
                val list04 = OneQINovel().getItemList("/rk/4/0", "", 1).take(8)
                this.list04.postValue(list04)
                val list05 = OneQINovel().getItemList("/rk/5/0", "", 1).take(8)
                this.list05.postValue(list05)
                // Reached only if all five fetches returned; the error callback below handles any
                // throw before this point.
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                    },
                    {
                        // This runs only for exceptions thrown inside the create block above, for
                        // example network errors.
                        LogUtils.d("失败")
                        ToastUtils.showShort("网络访问失败")
                    },
                    {
                    }
                )
        } else {
            // Pages "1" and "2" are fetched in turn, each inside its own try block, so a failure
            // on page "1" still lets page "2" load.
            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                try {//第一页面
                    val json = SAX().bookStore("1", "1")
                    val jsonObject = JSONObject.parseObject(json)
                    val objectData = jsonObject.getJSONObject("data")
                    val sections = objectData.getJSONArray("sections")
                    // An empty sections array posts nothing, leaving the holders with whatever
                    // value they had before.
                    val sectionsLength = sections.size
                    if (sectionsLength > 0) {
                        for (i in 0 until sectionsLength) {
                            //板块
                            val section = sections.getJSONObject(i)
                            //这个版本有多少本书
                            val bookList: MutableList<BookListBean> = ArrayList()
                            // A section is read from "books" if it has that key and otherwise from
                            // "ranks"; a section with neither still reaches the when below and
                            // posts an empty list.
                            if (section.containsKey("books")) {
                                val books = section.getJSONArray("books")
                                val booksLength = books.size
                                if (booksLength > 0) {
                                    for (j in 0 until booksLength) {
                                        val objectBook = books.getJSONObject(j)
                                        val id = objectBook.getString("id")
                                        val image_link = objectBook.getString("image_link")
                                        val title = objectBook.getString("title")
                                        // A missing sub_title falls back to the score with "分"
                                        // appended, for example score 8.5 gives "8.5分", and to an
                                        // empty string when there is no score either.
                                        val sub_title: String = if (objectBook.containsKey("sub_title")) {
                                            objectBook.getString("sub_title")
                                        } else {
                                            if (objectBook.containsKey("score")) {
                                                objectBook.getString("score") + "分"
                                            } else {
                                                ""
                                            }
                                        }
                                        val author: String = if (objectBook.containsKey("author")) {
                                            objectBook.getString("author")
                                        } else {
                                            ""
                                        }
                                        // Arguments are passed as id, author, image_link, title,
                                        // sub_title, which matches BookListBean's constructor
                                        // order.
                                        bookList.add(BookListBean(id, author, image_link, title, sub_title))
                                    }
                                }
                            } else if (section.containsKey("ranks")) {
                                // Each entry of "ranks" is itself an array of books, and all of
                                // them are flattened into the one bookList for this section.
                                val ranks = section.getJSONArray("ranks")
                                val ranksLength = ranks.size
                                if (ranksLength > 0) {
                                    for (k in 0 until ranksLength) {
                                        val allTop10 = ranks.getJSONArray(k)
                                        val allTop10Length = allTop10.size
                                        if (allTop10Length > 0) {
                                            for (l in 0 until allTop10Length) {
                                                val objectBook = allTop10.getJSONObject(l)
                                                val id = objectBook.getString("id")
                                                val image_link = objectBook.getString("image_link")
                                                val title = objectBook.getString("title")
                                                val sub_title: String = if (objectBook.containsKey("sub_title")) {
                                                    objectBook.getString("sub_title")
                                                } else {
                                                    if (objectBook.containsKey("score")) {
                                                        objectBook.getString("score") + "分"
                                                    } else {
                                                        ""
                                                    }
                                                }
                                                val author: String = if (objectBook.containsKey("author")) {
                                                    objectBook.getString("author")
                                                } else {
                                                    ""
                                                }
                                                bookList.add(BookListBean(id, author, image_link, title, sub_title))
                                            }
                                        }
                                    }
                                }
                            }
                            // Only section indexes 0, 1 and 2 are posted; later sections are
                            // parsed and then discarded.
                            when (i) {
                                0 -> {
                                    list01.postValue(bookList)
                                }
                                1 -> {
                                    list02.postValue(bookList)
                                }
                                2 -> {
                                    list03.postValue(bookList)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The exception is printed and swallowed, so sections posted before the
                    // failure keep their values and the rest of this page is skipped.
                    e.printStackTrace()
                }
                // Page "2" is parsed the same way as page "1" except that it reads only "books"; a
                // section carrying just "ranks" posts an empty list.
                try {//第二页面
                    val json = SAX().bookStore("1", "2")
                    val jsonObject = JSONObject.parseObject(json)
                    val objectData = jsonObject.getJSONObject("data")
                    val sections = objectData.getJSONArray("sections")
                    val sectionsLength = sections.size
                    if (sectionsLength > 0) {
                        for (i in 0 until sectionsLength) {
                            //板块
                            val section = sections.getJSONObject(i)
                            //这个版本有多少本书
                            val bookList: MutableList<BookListBean> = ArrayList()
                            if (section.containsKey("books")) {
                                val books = section.getJSONArray("books")
                                val booksLength = books.size
                                if (booksLength > 0) {
                                    for (j in 0 until booksLength) {
                                        val objectBook = books.getJSONObject(j)
                                        val id = objectBook.getString("id")
                                        val image_link = objectBook.getString("image_link")
                                        val title = objectBook.getString("title")
                                        val sub_title: String = if (objectBook.containsKey("sub_title")) {
                                            objectBook.getString("sub_title")
                                        } else {
                                            if (objectBook.containsKey("score")) {
                                                objectBook.getString("score") + "分"
                                            } else {
                                                ""
                                            }
                                        }
                                        val author: String = if (objectBook.containsKey("author")) {
                                            objectBook.getString("author")
                                        } else {
                                            ""
                                        }
                                        bookList.add(BookListBean(id, author, image_link, title, sub_title))
                                    }
                                }
                            }
                            // Indexes 0 to 2 of this page map to list04 to list06, after the three
                            // holders page "1" uses.
                            when (i) {
                                0 -> {
                                    list04.postValue(bookList)
                                }
                                1 -> {
                                    list05.postValue(bookList)
                                }
                                2 -> {
                                    list06.postValue(bookList)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Like page "1", a parse or network failure here is only printed and never
                    // reaches the subscriber's error callback.
                    e.printStackTrace()
                }
                // Always reached, since both page blocks catch their own exceptions, so this
                // branch normally finishes through onComplete even when no data arrived.
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                    },
                    {
                        // Both page blocks catch their own exceptions, so this runs only if
                        // something outside those try blocks fails.
                        LogUtils.d("失败")
                        ToastUtils.showShort("网络访问失败")
                    },
                    {
                    }
                )
        }
    }
}
