package com.zalbevo.newnovel.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** A row of a book list; itenTpe 1 is the shelf's "add book" entry, 0 a book. */
class BookListBean(
    var id: String = "",
    var author: String? = null,
    var coverUrl: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
) : MultiItemEntity, Serializable {
    var intro: String? = null
    var sourceType: Int = 0
    var itenTpe: Int = 0

    /**
     * For rows that hold no book, such as the shelf's add entry; every book field keeps its
     * default.
     */
    constructor(itemType: Int) : this() {
        itenTpe = itemType
    }

    /**
     * The multi-type adapter picks the row layout from this value.
     */
    override fun getItemType(): Int = itenTpe
}
