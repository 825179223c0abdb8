package com.zalbevo.newnovel.model

import java.io.Serializable

/** One book's detail; sourceType 0 is source one, 1 is source two. */
data class BookBean(
    var id: String = "",
    var coverUrl: String? = null,
    var author: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var intro: String? = null,
    var lastUpdateDesc: String? = null,
    var lastUpdateTime: String? = null,
    var sourceType: Int = 0,
) : Serializable
