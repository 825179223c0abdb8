/*
 * Loads the list of book categories in the background and posts it to list for ClassifyFragment.
 * When the app-wide source type is ONLY_TWO, the categories come from OneQINovel in one call.
 * Otherwise two SAX category requests, for "1" and "2", are made in sequence, and their grouped
 * results are flattened into one list. Failures in either path are logged and shown as a toast,
 * and no partial result is posted.
 */
package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.SourceType
import com.zalbevo.newnovel.model.BookClassifyBean
import com.zalbevo.newnovel.tools.OneQINovel
import com.zalbevo.newnovel.tools.SAX

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClassifyViewModel : ViewModel() {

    /**
     * Stays null until the first successful load.
     */
    val list: MutableLiveData<List<BookClassifyBean>> by lazy {
        MutableLiveData<List<BookClassifyBean>>()
    }

    fun loadData() {
        // The source type is read on each call, so a change in the app setting takes effect on the
        // next load.
        if (NovelApp.getInstance().sourceType == SourceType.ONLY_TWO) {
            Observable.create<List<BookClassifyBean>> {
                try {
                    it.onNext(OneQINovel().getAllClassify())
                } catch (e : Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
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
            Observable.create<List<BookClassifyBean>> {
                try {
                    // Collects categories from both requests in the order returned, with all
                    // groups of "1" first and then those of "2".
                    val list = mutableListOf<BookClassifyBean>()
                    var json = SAX().classifyList("1")
                    var jsonObject = JSONObject.parseObject(json)
                    var data = jsonObject.getJSONObject("data")
                    var categoryList = data.getJSONArray("category_list")
                    var size = categoryList.size
                    // The response nests categories in groups, each with its own "list" array, and
                    // every group's items are appended: two groups of 3 and 4 items add 7, and
                    // zero groups add nothing.
                    if(size > 0) {
                        for(index in 0..size-1) {
                            var group = categoryList.getJSONObject(index)
                            var items = group.getJSONArray("list")
                            list.addAll(
                                JSON.parseObject(
                                    items.toJSONString(),
                                    object : TypeToken<List<BookClassifyBean?>?>() {}.type
                                ) as MutableList<BookClassifyBean>
                            )
                        }
                    }
                    // The second request is parsed the same way. An exception here discards the
                    // categories already collected from the first, since nothing is emitted until
                    // both succeed.
                    json = SAX().classifyList("2")
                    jsonObject = JSONObject.parseObject(json)
                    data = jsonObject.getJSONObject("data")
                    categoryList = data.getJSONArray("category_list")
                    size = categoryList.size
                    if(size > 0) {
                        for(index in 0..size-1) {
                            var group = categoryList.getJSONObject(index)
                            var items = group.getJSONArray("list")
                            list.addAll(
                                JSON.parseObject(
                                    items.toJSONString(),
                                    object : TypeToken<List<BookClassifyBean?>?>() {}.type
                                ) as MutableList<BookClassifyBean>
                            )
                        }
                    }
                    it.onNext(list)
                } catch (e : Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
                // After a caught error the stream has already ended in onError, which shows the
                // message; the list stays unchanged.
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    list.postValue(it)
                }, {
                    LogUtils.d("失败")
                    ToastUtils.showShort("网络访问失败")
                }, {})
        }
    }
}
