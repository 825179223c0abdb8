/*
 * Keeps two SQLite tables in book.db: book holds one shelf row per book id along with the time it
 * was added, and record holds one reading position per book id. BookDB creates both tables on
 * first open and exposes a BookDao bound to itself. BookDao writes with replace-on-conflict, so
 * saving an id again overwrites its row. Reads rebuild BookBean and BookRecordBean from cursors,
 * and shelf lists come newest-added first.
 */
package com.zalbevo.newnovel.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookRecordBean

/** The bookshelf and the reading records, on the platform's SQLite. */
class BookDB(context: Context) : SQLiteOpenHelper(context, "book.db", null, 1) {
    /**
     * The database itself opens on the first readable or writable access, not here.
     */
    val dao = BookDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE book (id TEXT PRIMARY KEY, coverUrl TEXT, author TEXT, title TEXT, subTitle TEXT," +
                " intro TEXT, lastUpdateDesc TEXT, lastUpdateTime TEXT, sourceType INTEGER, added INTEGER)"
        )
        db.execSQL("CREATE TABLE record (bookId TEXT PRIMARY KEY, chapterPosition INTEGER, page INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

class BookDao(private val helper: SQLiteOpenHelper) {

    fun insertBook(book: BookBean) {
        val values = ContentValues().apply {
            put("id", book.id)
            put("coverUrl", book.coverUrl)
            put("author", book.author)
            put("title", book.title)
            put("subTitle", book.subTitle)
            put("intro", book.intro)
            put("lastUpdateDesc", book.lastUpdateDesc)
            put("lastUpdateTime", book.lastUpdateTime)
            put("sourceType", book.sourceType)
            // added is reset on every insert, so re-adding a book moves it to the front of the
            // shelf.
            put("added", System.currentTimeMillis())
        }
        // REPLACE removes the old row with this id and inserts the new one in its place.
        helper.writableDatabase.insertWithOnConflict("book", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delBook(book: BookBean) {
        helper.writableDatabase.delete("book", "id = ?", arrayOf(book.id))
    }

    /**
     * id is the primary key, so there is at most one match; the result is null when the book is
     * not on the shelf.
     */
    fun getBookById(id: String): BookBean? = books("id = ?", arrayOf(id)).firstOrNull()

    /** The whole shelf, the book added last first. */
    fun bookshelf(): MutableList<BookBean> = books(null, null)

    fun bookshelfONLY_ONE(): MutableList<BookBean> = books("sourceType = ?", arrayOf("0"))

    fun bookshelfONLY_TWO(): MutableList<BookBean> = books("sourceType = ?", arrayOf("1"))

    fun insertBookRecordBean(record: BookRecordBean?) {
        record ?: return
        val values = ContentValues().apply {
            put("bookId", record.bookId)
            put("chapterPosition", record.chapterPosition)
            put("page", record.page)
        }
        helper.writableDatabase.insertWithOnConflict("record", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getBookRecordBean(bookId: String): BookRecordBean? {
        helper.readableDatabase.query("record", null, "bookId = ?", arrayOf(bookId), null, null, null).use {
            // Columns 1 and 2 are chapterPosition and page, because the query selects all columns
            // in the order the table was created.
            return if (it.moveToFirst()) BookRecordBean(bookId, it.getInt(1), it.getInt(2)) else null
        }
    }

    private fun books(selection: String?, args: Array<String>?): MutableList<BookBean> {
        val list = mutableListOf<BookBean>()
        // Ordered by added DESC, so a book added at time 200 comes before one added at time 100.
        helper.readableDatabase.query("book", null, selection, args, null, null, "added DESC").use {
            while (it.moveToNext()) {
                list.add(
                    BookBean(
                        it.text("id") ?: "", it.text("coverUrl"), it.text("author"), it.text("title"),
                        it.text("subTitle"), it.text("intro"), it.text("lastUpdateDesc"),
                        it.text("lastUpdateTime"), it.getInt(it.getColumnIndexOrThrow("sourceType"))
                    )
                )
            }
        }
        return list
    }

    private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))
}
