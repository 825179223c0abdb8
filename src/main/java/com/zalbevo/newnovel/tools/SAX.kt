package com.zalbevo.newnovel.tools

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Source one: each call returns the server's JSON as it comes; the view models parse it. Book
 * and category answers carry "data", an unknown id answers "errors" with a title.
 */
class SAX {

    /**
     * channel, page and type are inserted without encoding, so they must already be URL-safe.
     */
    fun bookStore(channel: String, page: String): String = httpGet("$baseUrl/store?channel=$channel&page=$page")

    fun classifyList(type: String): String = httpGet("$baseUrl/categories?type=$type")

    fun noveBase(id: String): String = httpGet("$baseUrl/book?id=${encode(id)}")

    fun chapterList(bookId: String): String = httpGet("$baseUrl/chapters?book_id=${encode(bookId)}")

    fun search(keyword: String, page: String): String = httpGet("$baseUrl/search?keyword=${encode(keyword)}&page=$page")

    /** A page of a category's books (an id that names no category lists the whole library): data.books and data.has_more. */
    fun bookList(id: String, type: String, page: Int): String =
        httpGet("$baseUrl/books?id=${encode(id)}&type=${encode(type)}&page=$page")

    /** One chapter's text in data.content. */
    fun chapterContent(bookId: String, chapterId: String): String =
        httpGet("$baseUrl/chapter?book_id=${encode(bookId)}&chapter_id=${encode(chapterId)}")

    companion object {
        /** Where source one answers; the stand-in server on this machine unless set otherwise. */
        @JvmField
        var baseUrl = "http://127.0.0.1:8090/one"
    }
}

/**
 * Form encoding in UTF-8: a space becomes + and each non-ASCII byte becomes %XX.
 */
internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

/** GETs a URL and returns its body; a status other than 2xx throws. */
internal fun httpGet(url: String): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    // Connecting and each read are limited to 10 seconds; running past either throws
    // SocketTimeoutException.
    connection.connectTimeout = 10000
    connection.readTimeout = 10000
    try {
        // The whole body is read as UTF-8, whatever charset the server declares.
        return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    } finally {
        // Runs both after the body is read and when the read throws.
        connection.disconnect()
    }
}
