package com.zalbevo.newnovel.model

/** Where a book was left: the chapter's position and the page inside it. */
data class BookRecordBean(val bookId: String, val chapterPosition: Int, val page: Int)
