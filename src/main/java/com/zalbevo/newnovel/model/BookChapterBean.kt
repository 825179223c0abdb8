package com.zalbevo.newnovel.model

import java.io.Serializable

/** A chapter; position is its index in ascending order, maxPage the source's page count. */
class BookChapterBean : Serializable {
    var id: String? = null
    var title: String? = null
    /**
     * Zero-based index in ascending chapter order, as OneQINovel.chapterList sets it.
     */
    var position: Int = 0
    var maxPage: Int = 0
}
