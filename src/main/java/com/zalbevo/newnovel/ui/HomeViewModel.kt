package com.zalbevo.newnovel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbevo.newnovel.model.BookListBean

/** Holds the bookshelf rows that HomeFragment loads on resume. */
class HomeViewModel : ViewModel() {
    /**
     * Created on first access, and holds no value until the first one is set.
     */
    val list: MutableLiveData<List<BookListBean>> by lazy {
        MutableLiveData<List<BookListBean>>()
    }
}
