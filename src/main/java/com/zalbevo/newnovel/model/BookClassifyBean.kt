package com.zalbevo.newnovel.model

/** A category; category_id and category_type pick its book list. */
class BookClassifyBean {
    var title: String = ""
    var image_link: String? = null
    var category_id: String = ""
    var category_type: String = ""
    /**
     * Stays 0 unless set; OneQINovel.getAllClassify sets 1 on source two categories.
     */
    var sourceType: Int = 0
}
