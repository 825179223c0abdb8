package com.zalbevo.newnovel.ui

import android.text.TextUtils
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
import com.zalbevo.newnovel.tools.Util
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedList

class SearchViewModel : ViewModel() {

    // 结果列表
    val resultList: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }

    // tag列表集合
    val tagList: MutableLiveData<LinkedList<String>> by lazy {
        MutableLiveData<LinkedList<String>>()
    }

    fun loadTag() {
        try {
            // With no cached history, the list stays unset.
            val list = Util.readDataCacheOfFile(NovelApp.getInstance(), "hd")
                    ?: return
            tagList.postValue(list as LinkedList<String>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveTag(tag: String) {
        if (tagList.value == null) {
            tagList.value = LinkedList()
        }
        // A tag already in the history is removed first, so it moves to the front instead of
        // appearing twice. The loop breaks right after the removal and never keeps iterating a
        // list it has changed.
        for (s in tagList.value!!) {
            if (TextUtils.equals(s, tag)) {
                tagList.value!!.remove(s)
                break
            }
        }
        tagList.value!!.add(0, tag)
        tagList.postValue(tagList.value)
        Util.saveDataCacheOfFile(NovelApp.getInstance(), "hd", tagList.value)
    }

    fun clearTag() {
        try {
            tagList.value?.clear()
            // A fresh empty list is posted so observers see the cleared history.
            tagList.postValue(LinkedList())
            Util.saveDataCacheOfFile(NovelApp.getInstance(), "hd", tagList.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun search(keyword: String) {
        // With source one alone, source two's search is skipped and only source one is queried.
        if (NovelApp.getInstance().sourceType == SourceType.ONLY_ONE) {
            searchSourceOne(keyword)
            return
        }
        val source: ObservableOnSubscribe<List<BookListBean>> =
            ObservableOnSubscribe { emitter ->

                val response = OneQINovel().search(keyword, "1")
                val parseObject = JSONObject.parseObject(response)
                val bookList = parseObject.getJSONArray("bookList")
                val realList = ArrayList<BookListBean>()
                for (i in 0 until bookList.size) {
                    val item = bookList.getJSONObject(i)
                    val realId = item.getString("id")
                    // The returned image path is relative, so the image host is prepended to it.
                    val img = "https://img.1qxs.com" + item.getString("imgUrl")
                    val author = item.getString("authorName")
                    val name = item.getString("bookName")
                    val summary = item.getString("description")
                    val bean = BookListBean(realId, author, img, name, summary)
                    // This marks the bean as coming from source two; source one's beans keep
                    // their default of 0.
                    bean.sourceType = 1
                    realList.add(bean)
                }
                emitter.onNext(realList)
                emitter.onComplete()
            }
        Observable.create(source).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // onNext

                resultList.postValue(it)
                // 获取完了再执行第二个
                searchSourceOne(keyword)
            }, {
                // 失败了
                LogUtils.d("一七小说搜索失败")
                // A failed source two still falls through to source one, so one source being
                // down does not leave the search empty.
                searchSourceOne(keyword)
            }, {
                // onComplete
            })
    }

    private fun searchSourceOne(keyword: String) {
        val source: ObservableOnSubscribe<List<BookListBean>> =
            ObservableOnSubscribe { emitter ->
                try {
                    val response = SAX().search(keyword, "1")
                    val parseObject = JSONObject.parseObject(response)
                    val bookList = parseObject.getJSONObject("data").getJSONArray("books")
                    val realList = ArrayList<BookListBean>()
                    for (i in 0 until bookList.size) {
                        val item = bookList.getJSONObject(i)
                        val showType = item.getString("show_type")
                        // Only results with show_type 5 or 0 become list entries; all others are
                        // dropped.
                        if (showType == "5" || showType == "0") {
                            // 只保留 show_type 为 5 或 0 的结果
                            val realId = item.getString("id")
                            val img = item.getString("image_link")
                            val author = item.getString("author")
                            val name = item.getString("title")
                            val summary = item.getString("sub_title")
                            val bean = BookListBean(
                                realId,
                                author, img, name, summary
                            )
                            realList.add(
                                bean
                            )
                        }
                    }
                    emitter.onNext(realList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.onError(e)
                }
                // When the request or parsing throws, nothing is emitted and the stream has already
                // ended in onError, so this has no effect then.
                emitter.onComplete()
            }
        Observable.create(source).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // onNext
                // 合并数据
                val curr = resultList.value
                // There is no earlier list when source two never posted, for example when only
                // source one is in use or source two's search failed. In that case source one's
                // results are shown as they are.
                if (curr == null) {
                    resultList.postValue(it)
                } else {
                    val realList = ArrayList<BookListBean>()
                    // The merge interleaves the two lists, taking source two's item before
                    // source one's at each index. For example, curr [a, b, c] and it [x]
                    // give [a, x, b, c].
                    val size = if (curr!!.size > it!!.size) curr!!.size else it!!.size
                    for (i in 0 until size) {
                        if (curr!!.size > i) {
                            realList.add(curr!![i])
                        }
                        if (it!!.size > i) {
                            realList.add(it!![i])
                        }
                    }
                    resultList.postValue(realList)
                }
            }, {
                // 失败了
                LogUtils.d("失败")
                // The failure toast appears only when no results are on screen.
                if (resultList.value == null || resultList.value?.size == 0) {
                    // 空 吐司
                    ToastUtils.showShort("网络访问失败")
                }
            }, {
                // onComplete
            })
    }
}
