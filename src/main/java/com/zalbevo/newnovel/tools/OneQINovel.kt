package com.zalbevo.newnovel.tools

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookChapterBean
import com.zalbevo.newnovel.model.BookClassifyBean
import com.zalbevo.newnovel.model.BookListBean

/** Source two: turns the server's answers into beans marked sourceType 1. */
class OneQINovel {

    /** A page of a ranking ("/rk/1/0") or a category path's books. */
    fun getItemList(path: String, type: String, page: Int): MutableList<BookListBean> {
        // path is appended as it is, while type is encoded. For example, path "/rk/1/0", type "a
        // b" and page 2 give baseUrl/rk/1/0?type=a+b&page=2.
        val bookList = JSONObject.parseObject(httpGet("$baseUrl$path?type=${encode(type)}&page=$page")).getJSONArray("bookList")
        val list = ArrayList<BookListBean>()
        for (i in 0 until bookList.size) {
            val item = bookList.getJSONObject(i)
            val bean = BookListBean(
                item.getString("id"), item.getString("authorName"), baseUrl + item.getString("imgUrl"),
                item.getString("bookName"), item.getString("description")
            )
            bean.sourceType = 1
            list.add(bean)
        }
        return list
    }

    /** The server's JSON: bookList[] with id, imgUrl (a path), authorName, bookName, description. */
    fun search(keyword: String, page: String): String = httpGet("$baseUrl/search?keyword=${encode(keyword)}&page=$page")

    fun getAllClassify(): List<BookClassifyBean> {
        // fastjson fills fields by name, so the JSON keys must match BookClassifyBean's
        // properties, such as image_link and category_id.
        val list = JSON.parseArray(httpGet("$baseUrl/categories"), BookClassifyBean::class.java)
        list.forEach {
            it.image_link = baseUrl + it.image_link
            it.sourceType = 1
        }
        return list
    }

    /** Throws for an unknown id (the server answers 404). */
    fun getBookDetal(id: String): BookBean {
        val book = JSONObject.parseObject(httpGet("$baseUrl/book/${encode(id)}"))
        return BookBean(
            id = book.getString("id"),
            coverUrl = baseUrl + book.getString("imgUrl"),
            author = book.getString("authorName"),
            title = book.getString("bookName"),
            subTitle = book.getString("status"),
            intro = book.getString("description"),
            lastUpdateDesc = book.getString("lastChapter"),
            lastUpdateTime = book.getString("updateTime"),
            sourceType = 1,
        )
    }

    /**
     * One page of chapters, newest first when sort is 1. Each carries the page count in maxPage and
     * its index in ascending order in position, whichever the sort.
     */
    fun chapterList(bookId: String, sort: Int, page: Int): MutableList<BookChapterBean> {
        val json = JSONObject.parseObject(httpGet("$baseUrl/chapters/${encode(bookId)}?sort=$sort&page=$page"))
        val list = json.getJSONArray("chapters").toJavaList(BookChapterBean::class.java)
        // For example, pageSize 50 on page 3 gives an offset of 100.
        val offset = (page - 1) * json.getIntValue("pageSize")
        list.forEachIndexed { i, chapter ->
            chapter.maxPage = json.getIntValue("maxPage")
            // With total 120, pageSize 50 and page 3, the first chapter gets 120-1-100-0 = 19 when
            // sort is 1, and 100 otherwise.
            chapter.position = if (sort == 1) json.getIntValue("total") - 1 - offset - i else offset + i
        }
        return list
    }

    /** One chapter's text. */
    fun chapterContent(bookId: String, chapterId: String): String =
        JSONObject.parseObject(httpGet("$baseUrl/chapter/${encode(bookId)}/${encode(chapterId)}")).getString("content")

    companion object {
        /** Where source two answers; the stand-in server on this machine unless set otherwise. */
        @JvmField
        var baseUrl = "http://127.0.0.1:8090/two"
    }
}
