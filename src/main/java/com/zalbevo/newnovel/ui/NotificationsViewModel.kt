/*
 * Fills six observable book lists for a screen by fetching remote book data on an IO thread.
 * loadeData picks one of two sources by the app's current source type. One branch asks OneQINovel
 * for five ranking pages and trims each to eight entries. The other asks SAX for two store pages
 * of JSON and turns the first three sections of each page into lists. Each result goes out through
 * postValue as soon as it is ready, so the lists fill one by one; observers must watch
 * list01..list06, since the Observable itself emits no items.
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

class NotificationsViewModel : ViewModel() {
    /**
     * Each list is created lazily and starts as an empty list, so an observer that attaches before
     * loading finishes receives an empty list rather than null.
     */
    val list01: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }
    val list02: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }
    val list03: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }
    val list04: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }
    val list05: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }
    val list06: MutableLiveData<List<BookListBean>> by lazy { MutableLiveData<List<BookListBean>>().apply { value = listOf() } }

    /**
     * Every call starts a new background load that overwrites the lists again; the cid argument is
     * not read.
     */
    fun loadeData(cid: Int) {
        // An identity comparison against the enum constant chooses the source; any other source
        // type falls into the SAX branch.
        if (NovelApp.getInstance().getSourceType() === SourceType.ONLY_TWO) {
            // The five requests run one after another on the same IO thread; list06 keeps its
            // empty initial value on this path.
            Observable.create(ObservableOnSubscribe<List<BookListBean>> { emitter ->
                val dataList = OneQINovel().getItemList("/rk/7/0", "", 1)
                // Each ranking shows its first 8 books, or all of them when it has fewer.
                list01.postValue(dataList.take(8))
                val dataList1 = OneQINovel().getItemList("/rk/9/0", "", 1)
                list02.postValue(dataList1.take(8))
                val dataList2 = OneQINovel().getItemList("/rk/10/0", "", 1)
                list03.postValue(dataList2.take(8))
                val dataList3 = OneQINovel().getItemList("/rk/11/0", "", 1)
                list04.postValue(dataList3.take(8))
                val dataList4 = OneQINovel().getItemList("/rk/13/0", "", 1)
                list05.postValue(dataList4.take(8))
                // Nothing is emitted through onNext; completion only ends the stream, and the
                // empty onNext and onComplete handlers do nothing.
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({  }, { e ->
                    LogUtils.d("失败")
                    // In this branch an exception from any fetch reaches this handler, because
                    // RxJava routes a throw inside create to onError. Lists posted before the
                    // failure keep their new values, while later ones stay unchanged.
                    ToastUtils.showShort("网络访问失败")
                }) {  }
        } else {
            // Each page is parsed inside its own try, so a failure on page 1 is printed and page 2
            // is still fetched.
            Observable.create(ObservableOnSubscribe<List<BookListBean>> { emitter ->
                try {
                    val dataJSON = SAX().bookStore("2", "1")
                    // Expects a top-level object whose data object holds a sections array; any
                    // other shape throws and lands in the catch below.
                    val dataArray = JSONObject.parseObject(dataJSON).getJSONObject("data").getJSONArray("sections")
                    if (dataArray.isNotEmpty()) {
                        for (i in 0 until dataArray.size) {
                            val tagJSON = dataArray.getJSONObject(i)
                            val items = ArrayList<BookListBean>()
                            // A section carries either a flat books array or a ranks array. A
                            // section with both is read as books only, and a section with neither
                            // yields an empty list.
                            if (tagJSON.containsKey("books")) {
                                val books = tagJSON.getJSONArray("books")
                                if (books.isNotEmpty()) {
                                    for (e in 0 until books.size) {
                                        val book = books.getJSONObject(e)
                                        val id = book.getString("id")
                                        val image = book.getString("image_link")
                                        val title = book.getString("title")
                                        // The description falls back in order: sub_title as it is,
                                        // else the score with a suffix character appended (a score
                                        // of 8.5 gives "8.5分"), else an empty string. The author
                                        // likewise defaults to empty.
                                        val desc =
                                            if (book.containsKey("sub_title")) book.getString("sub_title") else if (book.containsKey(
                                                    "score"
                                                )
                                            ) book.getString("score") + "分" else ""
                                        val author =
                                            if (book.containsKey("author")) book.getString("author") else ""
                                        val bean = BookListBean(id, author, image, title, desc)
                                        items.add(bean)
                                    }
                                }
                            } else if (tagJSON.containsKey("ranks")) {
                                // ranks is an array of arrays, and the inner arrays are flattened
                                // in order, so two ranks of 3 and 4 books give one list of 7.
                                val ranks = tagJSON.getJSONArray("ranks")
                                if (ranks.isNotEmpty()) {
                                    for (e in 0 until ranks.size) {
                                        val rank = ranks.getJSONArray(e)
                                        if (rank.isNotEmpty()) {
                                            for (c in 0 until rank.size) {
                                                val book = rank.getJSONObject(c)
                                                val id = book.getString("id")
                                                val image = book.getString("image_link")
                                                val title = book.getString("title")
                                                val desc =
                                                    if (book.containsKey("sub_title")) book.getString("sub_title") else if (book.containsKey(
                                                            "score"
                                                        )
                                                    ) book.getString("score") + "分" else ""
                                                val author =
                                                    if (book.containsKey("author")) book.getString("author") else ""
                                                val bean = BookListBean(id, author, image, title, desc)
                                                items.add(bean)
                                            }
                                        }
                                    }
                                }
                            }
                            // The first three sections of page 1 feed list01..list03
                            when (i) {
                                // Sections at index 3 or higher are parsed but not posted. If a
                                // section throws midway, earlier sections have already been posted
                                // and later ones are skipped.
                                0 -> list01.postValue(items)
                                1 -> list02.postValue(items)
                                2 -> list03.postValue(items)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The exception is swallowed here, so parsing or network failures in this
                    // branch never trigger the error handler below.
                    e.printStackTrace()
                }
                try {
                    // The second page uses the same parsing for books sections but reads no ranks,
                    // so a ranks-only section here posts an empty list.
                    val dataJSON = SAX().bookStore("2", "2")
                    val dataArray = JSONObject.parseObject(dataJSON).getJSONObject("data").getJSONArray("sections")
                    if (dataArray.isNotEmpty()) {
                        for (i in 0 until dataArray.size) {
                            val tagJSON = dataArray.getJSONObject(i)
                            val items = ArrayList<BookListBean>()
                            if (tagJSON.containsKey("books")) {
                                val books = tagJSON.getJSONArray("books")
                                if (books.isNotEmpty()) {
                                    for (e in 0 until books.size) {
                                        val book = books.getJSONObject(e)
                                        val id = book.getString("id")
                                        val image = book.getString("image_link")
                                        val title = book.getString("title")
                                        val desc =
                                            if (book.containsKey("sub_title")) book.getString("sub_title") else if (book.containsKey(
                                                    "score"
                                                )
                                            ) book.getString("score") + "分" else ""
                                        val author =
                                            if (book.containsKey("author")) book.getString("author") else ""
                                        val bean = BookListBean(id, author, image, title, desc)
                                        items.add(bean)
                                    }
                                }
                            }
                            // The first three sections of page 2 feed list04..list06
                            when (i) {
                                // Page 2 sections map onto list04..list06 in the same index order
                                // that page 1 uses for list01..list03.
                                0 -> list04.postValue(items)
                                1 -> list05.postValue(items)
                                2 -> list06.postValue(items)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached even when both pages failed, so the stream completes normally and no
                // toast appears for this branch.
                emitter.onComplete()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({  }, { e ->
                    LogUtils.d("失败")
                    // Shows a short failure toast on the main thread, since observeOn moves the
                    // callback there.
                    ToastUtils.showShort("网络访问失败")
                }) {  }
        }
    }

}
