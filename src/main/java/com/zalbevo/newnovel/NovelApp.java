package com.zalbevo.newnovel;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalbevo.newnovel.db.BookDB;

/**
 * The application: holds the source flags, the bookshelf database and the single instance that
 * every screen reads through getInstance() or instance.
 */
public class NovelApp extends Application {
    /**
     * Set only in onCreate, so it stays null until Application.onCreate has run.
     */
    public static NovelApp instance;

    // Both sources are on at start; HomeFragment's long press switches them.
    public boolean sourceOne = true;
    public boolean sourceTwo = true;

    public BookDB bookDB;

    public static NovelApp getInstance() {
        return instance;
    }

    public SourceType getSourceType() {
        if (sourceOne && sourceTwo) {
            return SourceType.ALL;
        }
        // With both flags off this also returns ONLY_TWO, because only sourceOne is tested here.
        return sourceOne ? SourceType.ONLY_ONE : SourceType.ONLY_TWO;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        Utils.init(this);
        // bookDB stays null until this line has run.
        bookDB = new BookDB(this);
    }
}
