/*
 * Runs the shelf, book detail, chapter list and source switch through the screens under
 * Robolectric. It checks shown text, started intents, toasts and the BookDao rows behind the
 * shelf. Each next screen is built from the intent the previous one fired, taken from its shadow,
 * so the extras checked are the ones the app really sends. The book helper makes entries whose
 * cover URL follows SAX.baseUrl and whose title is 书 followed by the id, and the row text checks
 * rely on that.
 */
package com.zalbevo.newnovel;

import static com.zalbevo.newnovel.TestSupport.rows;
import static com.zalbevo.newnovel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbevo.newnovel.db.BookDao;
import com.zalbevo.newnovel.model.BookBean;
import com.zalbevo.newnovel.model.BookRecordBean;
import com.zalbevo.newnovel.tools.SAX;
import com.zalbevo.newnovel.ui.BookActivity;
import com.zalbevo.newnovel.ui.ChapterActivity;
import com.zalbevo.newnovel.ui.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shelf, book detail, chapter list and source switch, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * Used as the context for the ChapterActivity intents that are built by hand.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BookDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        dao = NovelApp.getInstance().bookDB.getDao();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Source 0 and source 1 are the two sources as these tests use them: 1001 belongs to 0 and
     * 5001 to 1.
     */
    private static BookBean book(String id, int sourceType) {
        return new BookBean(id, SAX.baseUrl + "/cover/" + id + ".png", null, "书" + id, null, null, "最新章节", null, sourceType);
    }

    @Test
    public void bookDetailShowsTheBookAndTogglesTheShelf() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookActivity.Companion.createIntent(caller);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> text(activity, R.id.titleTv).equals("山河旧梦"));
        assertEquals("江南客", text(activity, R.id.authorTv));
        assertEquals("玄幻 | 连载", text(activity, R.id.statusTv));
        assertEquals("最新：第12章 夜雨", text(activity, R.id.allconutTv));
        assertEquals(View.GONE, activity.findViewById(R.id.templateView).getVisibility());
        assertEquals("加入书架", text(activity, R.id.addShujiaTv));

        // The first click stores the shown book under 4315789421 and relabels the button. The
        // second click deletes the row, so getBookById returns null.
        activity.findViewById(R.id.addShujiaLL).performClick();
        assertEquals("移除书架", text(activity, R.id.addShujiaTv));
        assertEquals("山河旧梦", dao.getBookById("4315789421").getTitle());
        activity.findViewById(R.id.addShujiaLL).performClick();
        assertEquals("加入书架", text(activity, R.id.addShujiaTv));
        assertNull(dao.getBookById("4315789421"));

        // The chapter button passes the whole BookBean under the "book" extra, and the read button
        // starts ReadActivity.
        activity.findViewById(R.id.chapterLL).performClick();
        Intent chapters = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("4315789421", ((BookBean) chapters.getSerializableExtra("book")).getId());
        activity.findViewById(R.id.readTv).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownBookShowsTheSourceErrorAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 999 with source 0 is unknown. The screen toasts the source's error and finishes
        // instead of staying open empty.
        BookActivity.Companion.createIntent(caller, "999", 0);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(activity::isFinishing);
        assertTrue(TestSupport.lastToast().contains("书籍不存在"));
    }

    @Test
    public void shelfListsBooksOpensThemAndRemovesThroughTheDialog() {
        // Two books give three rows: 1001 first even though it was inserted last, then 5001, then
        // a row of item type 1, which is the add-book entry.
        dao.insertBook(book("5001", 1));
        dao.insertBook(book("1001", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(shelf) == 3);
        assertEquals("书1001", TestSupport.rowText(shelf, 0, R.id.titleTv));
        assertEquals(1, ((com.zalbevo.newnovel.model.BookListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) shelf.getAdapter()).getItem(2)).getItemType());

        // A row click sends the id and the source under "id" and "souceType". The default of -1
        // would show up if the extra were missing.
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("1001", open.getStringExtra("id"));
        assertEquals(0, open.getIntExtra("souceType", -1));

        // Row 1 is 5001 with source 1. Its more button opens a dialog whose look-detail action
        // starts the detail with source 1, so a fresh dialog is opened below for the delete.
        shelf.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreLL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lookDetailTv).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("souceType", -1));

        shelf.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreLL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delTv).performClick();
        // After the delete only 1001 and the add entry remain, and the dao row for 5001 is gone.
        waitFor(() -> rows(shelf) == 2);
        assertNull(dao.getBookById("5001"));
        assertTrue(TestSupport.lastToast().contains("书架已经移除书架"));

        // The last row is the "add book" entry, which opens the boys' store.
        shelf.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle();
        assertTrue(((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_dashboard).isChecked());
    }

    @Test
    public void shelfBindsABookWithoutTitleOrCover() {
        // A book with only an author binds its missing title as empty text.
        dao.insertBook(new BookBean("1002", null, "北岛", null, null, null, null, null, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(shelf) == 2);
        assertEquals("", TestSupport.rowText(shelf, 0, R.id.titleTv));
        assertEquals("北岛", TestSupport.rowText(shelf, 0, R.id.authorTv));
    }

    @Test
    public void longPressOnTheTitleCyclesTheSourcesAndTheShelfFollows() {
        dao.insertBook(book("5001", 1));
        dao.insertBook(book("1001", 0));
        String[] toasts = {"只切换线路一", "只切换线路二", "切换全线路"};
        SourceType[] types = {SourceType.ONLY_ONE, SourceType.ONLY_TWO, SourceType.ALL};
        String[] shelves = {"1001", "5001", "1001"};
        for (int i = 0; i < 3; i++) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.tvTitle).performLongClick();
            assertEquals(types[i], NovelApp.getInstance().getSourceType());
            TestSupport.idle();
            assertTrue(TestSupport.lastToast().contains(toasts[i]));
            assertTrue(activity.isFinishing());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            RecyclerView shelf = restarted.findViewById(R.id.mRecyclerView);
            // The wait needs only the smallest count any round expects, and the exact count for
            // the round is checked next.
            waitFor(() -> rows(shelf) >= 2);
            assertEquals(i == 2 ? 3 : 2, rows(shelf));
            assertEquals("书" + shelves[i], TestSupport.rowText(shelf, 0, R.id.titleTv));
        }
    }

    @Test
    public void sourceOneChaptersSortInMemoryAndOpenTheReader() {
        Intent intent = new Intent(app, ChapterActivity.class).putExtra("book", book("1001", 0));
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 8);
        assertEquals("书1001", text(activity, R.id.titleTv));
        assertEquals("最新章节", text(activity, R.id.updateTitleTv));
        assertEquals("倒序", text(activity, R.id.sortTv));

        ((View) activity.findViewById(R.id.sortTv).getParent()).performClick();
        assertEquals("正序", text(activity, R.id.sortTv));
        TestSupport.idle();
        assertEquals("第8章 归途", TestSupport.rowText(list, 0, R.id.titleTv));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(new BookRecordBean("1001", 6, 0), dao.getBookRecordBean("1001"));
        assertEquals(ReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sourceTwoChaptersLoadPagesAndReloadWhenSorted() {
        Intent intent = new Intent(app, ChapterActivity.class).putExtra("book", book("5001", 1));
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 20);
        list.scrollToPosition(19);
        waitFor(() -> rows(list) == 40);
        list.scrollToPosition(39);
        waitFor(() -> rows(list) == 45);

        ((View) activity.findViewById(R.id.sortTv).getParent()).performClick();
        assertEquals("正序", text(activity, R.id.sortTv));
        waitFor(() -> rows(list) == 20);
        list.scrollToPosition(0);
        TestSupport.idle();
        assertEquals("第45章 下山", TestSupport.rowText(list, 0, R.id.titleTv));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(dao.getBookRecordBean("5001"));
        assertEquals(44, dao.getBookRecordBean("5001").getChapterPosition());
    }
}
