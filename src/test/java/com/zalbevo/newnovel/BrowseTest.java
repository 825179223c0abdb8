/*
 * Drives the store tabs, the category grid, ItemActivity's book list and the search screen through
 * Robolectric. Each test runs against the server that TestSupport.useServer sets up before it. The
 * row counts, titles and ids asserted here are those that server returns. Clicks are checked
 * through the intents Robolectric records instead of opening the next screen. Waits use
 * TestSupport.waitFor on something visible, such as a header or a row count.
 */
package com.zalbevo.newnovel;

import static com.zalbevo.newnovel.TestSupport.rows;
import static com.zalbevo.newnovel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbevo.newnovel.ad.NovalAdFactory;
import com.zalbevo.newnovel.adapter.BookListAapter;
import com.zalbevo.newnovel.model.BookListBean;
import com.zalbevo.newnovel.ui.BookActivity;
import com.zalbevo.newnovel.ui.ItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

/** The store tabs, categories, book lists and search, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
    }

    /**
     * Builds MainActivity through its full lifecycle, selects the tab and lets the main looper run
     * so the tab's fragment is in place.
     */
    private static MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        TestSupport.idle();
        return activity;
    }

    private static Intent nextStarted(Activity activity) {
        // Reads, and takes off the shadow's queue, the next intent passed to startActivity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Used where a test asserts that nothing further changes. It runs the main looper, waits half
     * a second for background work, then runs the looper again.
     */
    private static void settle() {
        TestSupport.idle();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        TestSupport.idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A row has a view holder only once it is laid out, so the list is scrolled there and
        // idled before the click.
        list.scrollToPosition(position);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void boysStoreFillsSectionsAndOpensListsAndBooks() {
        MainActivity activity = openTab(R.id.navigation_dashboard);
        View header = activity.findViewById(R.id.type06LL);
        // The section header turning visible marks that the store data has been shown.
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        RecyclerView first = activity.findViewById(R.id.mRecyclerView01);
        assertEquals(4, rows(first));
        assertEquals("山河旧梦", TestSupport.rowText(first, 0, R.id.titleTv));

        activity.findViewById(R.id.type01LL).performClick();
        Intent list = nextStarted(activity);
        assertEquals(ItemActivity.class.getName(), list.getComponent().getClassName());
        // The first section's link opens ItemActivity with type "2".
        assertEquals("2", list.getStringExtra("type"));

        clickRow(first, 0);
        Intent book = nextStarted(activity);
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("4315789421", book.getStringExtra("id"));
    }

    @Test
    public void girlsStoreUnderSourceTwoShowsRankings() {
        // Switches the store to the second source before the tab is built.
        NovelApp.getInstance().sourceOne = false;
        MainActivity activity = openTab(R.id.navigation_woman);
        View header = activity.findViewById(R.id.type05LL);
        waitFor(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("点击榜", ((TextView) activity.findViewById(R.id.tvTitle01)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.type06LL).getVisibility());
        // Under this source the sixth section stays hidden, and the fifth list holds eight books.
        assertEquals(8, rows(activity.findViewById(R.id.mRecyclerView05)));

        activity.findViewById(R.id.type01LL).performClick();
        Intent list = nextStarted(activity);
        assertEquals("/rk/7/0", list.getStringExtra("id"));
        // Ranking lists are opened with a path-style id and sourceType 1.
        assertEquals(1, list.getIntExtra("sourceType", 0));
    }

    @Test
    public void categoriesShowBothTypesAndOpenTheirList() {
        MainActivity activity = openTab(R.id.navigation_notifications);
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        // The grid is ready once all seven categories are bound.
        waitFor(() -> rows(grid) == 7);
        clickRow(grid, 0);
        Intent list = nextStarted(activity);
        assertEquals("11", list.getStringExtra("id"));
        assertEquals("1", list.getStringExtra("type"));
        assertEquals("玄幻", list.getStringExtra("title"));
    }

    @Test
    public void bookListPagesRefreshesAndOpensBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
                .putExtra("id", "1").putExtra("type", "2").putExtra("title", "书库");
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 6 && !refresh.isRefreshing());
        assertEquals("书库", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

        // Showing the last row asks for the next page, until none follows.
        list.scrollToPosition(5);
        // Scrolling to row 5 loads page two, which adds six rows.
        waitFor(() -> rows(list) == 12);
        list.scrollToPosition(11);
        // The third page adds five rows and sets hasMore to false.
        waitFor(() -> rows(list) == 17 && Boolean.FALSE.equals(activity.getViewModel().getHasMore().getValue()));
        list.scrollToPosition(16);
        // Uses settle rather than waitFor, because the check is that scrolling to row 16 loads
        // nothing more.
        settle();
        assertEquals(17, rows(list));

        // The refresh listener is private, so reflection calls it the way a pull gesture would,
        // and the list drops back to the first page's six rows.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> rows(list) == 6);

        clickRow(list, 1);
        // Row 1 opens BookActivity with that book's id.
        assertEquals("1001", nextStarted(activity).getStringExtra("id"));
    }

    @Test
    public void bookListWithoutIdClosesAndAdsNeverFillButCallBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
                .putExtra("id", "").putExtra("type", "1").putExtra("title", "书库");
        ItemActivity empty = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        // An empty id closes the activity during setup.
        assertTrue(empty.isFinishing());

        boolean[] called = {false};
        // The callback does not run inside show; it runs only after the main looper runs.
        NovalAdFactory.Companion.getInstance().show(empty, () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        assertFalse(called[0]);
        TestSupport.idle();
        assertTrue(called[0]);
    }

    @Test
    public void searchShowsResultsHistoryAndEmptyAnswers() {
        MainActivity activity = openTab(R.id.navigation_Search);
        EditText input = activity.findViewById(R.id.etSearch);
        RecyclerView results = activity.findViewById(R.id.resultRecyclerView);
        RecyclerView tags = activity.findViewById(R.id.tagRecyclerView);
        View history = activity.findViewById(R.id.llHistory);
        View empty = activity.findViewById(R.id.emptyTv);

        input.setText("  ");
        activity.findViewById(R.id.Iv_search).performClick();
        TestSupport.idle();
        // Blank input gives the hint toast and adds no tag.
        assertTrue(TestSupport.lastToast().contains("请输入书名或作者"));
        assertEquals(0, rows(tags));

        input.setText("山");
        activity.findViewById(R.id.Iv_search).performClick();
        waitFor(() -> rows(results) == 3);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, history.getVisibility());

        input.setText("没有这本书");
        // The keyboard's search action takes the same path as the button.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        settle(); // both sources answer before the next search starts
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        // Both keywords are kept, newest first.
        assertEquals(2, rows(tags));
        assertEquals("没有这本书", TestSupport.rowText(tags, 0, R.id.tv_tag));

        // A tag searches again and moves to the front of the history.
        clickRow(tags, 1);
        waitFor(() -> rows(results) == 3 && results.getVisibility() == View.VISIBLE);
        // The tag's text is put back into the input.
        assertEquals("山", input.getText().toString());
        assertEquals("山", ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getItem(0));

        clickRow(results, 0);
        Intent book = nextStarted(activity);
        assertEquals("5002", book.getStringExtra("id"));
        // Search results pass the source under the key souceType.
        assertEquals(1, book.getIntExtra("souceType", 0));

        activity.findViewById(R.id.delInput).performClick();
        assertEquals("", input.getText().toString());
        activity.findViewById(R.id.tvClearAllhistory).performClick();
        TestSupport.idle();
        // Clearing the history empties the tag grid.
        assertEquals(0, rows(tags));
    }

    @Test
    public void bookRowsBindWithoutSubtitleOrCover() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BookListAapter adapter = new BookListAapter();
        list.setAdapter(adapter);
        // A book with null in two of its fields must still bind.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new BookListBean("9", "北岛", null, "星落长河", null))));
        TestSupport.layout(list);
        assertEquals("星落长河", TestSupport.rowText(list, 0, R.id.titleTv));
        // The missing subtitle shows as empty text.
        assertEquals("", TestSupport.rowText(list, 0, R.id.introTv));
    }
}
