/*
 * Drives the reading screen under Robolectric with native graphics, so PageView lays out pages
 * from real text measurements. Most tests open ReadActivity through the intent the app itself
 * builds, wait until a chapter heading shows, and then tap the page or click menu and dialog
 * views. They then check the PageView state and the reading record that BookDao holds. The
 * pagination test instead builds a bare PageView and sizes it by hand. The helpers keep no state
 * of their own: tap sends a touch and idles the looper, firstLine reads the shown page, and open
 * starts a reader from a plain caller Activity.
 */
package com.zalbevo.newnovel;

import static com.zalbevo.newnovel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevo.newnovel.db.BookDao;
import com.zalbevo.newnovel.model.BookBean;
import com.zalbevo.newnovel.model.BookRecordBean;
import com.zalbevo.newnovel.tools.PageView;
import com.zalbevo.newnovel.tools.SAX;
import com.zalbevo.newnovel.ui.BookActivity;
import com.zalbevo.newnovel.ui.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The reader: pages, chapters, the record and the settings; real text measuring needs native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    /**
     * Fetched again in setUp for each test, after useServer has run, so the record checks read the
     * app's current database.
     */
    private BookDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        dao = NovelApp.getInstance().bookDB.getDao();
    }

    /**
     * Sends a down and an up with the same time stamp and point, with y fixed at 100, so there is
     * no movement between them. The x value picks the zone as the tests use it: width - 5 turns
     * forward, 5 turns back, and width / 2 shows the menus. Idling afterwards lets posted work
     * finish before the caller asserts.
     */
    private static void tap(PageView page, float x) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
        TestSupport.idle();
    }

    /** The current page's first line; "" before anything is laid out. */
    private static String firstLine(PageView page) {
        // getPage indexes into getPages, so the empty check must run first; calling get on an
        // empty list would throw before any layout has happened.
        return page.getPages().isEmpty() ? "" : page.getPages().get(page.getPage()).get(0);
    }

    /**
     * lunch only starts an activity from the caller, so the intent is taken from the caller's
     * shadow and a ReadActivity is built from it. The reader therefore gets exactly the extras
     * that lunch puts in.
     */
    private static ReadActivity open(BookBean book) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReadActivity.Companion.lunch(book, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    @Test
    public void readsFromTheDetailAcrossPagesAndChaptersAndReopensWhereLeft() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With no id given, the detail screen loads the book 4315789421, which the record checks
        // below look up.
        BookActivity.Companion.createIntent(caller);
        BookActivity detail = Robolectric.buildActivity(BookActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.getViewModel().getBook().getValue() != null);
        detail.findViewById(R.id.readTv).performClick();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        PageView page = reader.findViewById(R.id.read_pv_page);
        // Waiting for the chapter-1 heading means the chapter has loaded and been paged before the
        // page count is read.
        waitFor(() -> firstLine(page).startsWith("第1章"));
        assertTrue(page.getPages().size() > 1);

        // A tap at the right edge turns one page. The record is then (id, chapter 0, page 1), in
        // the field order that BookRecordBean is built with here.
        tap(page, page.getWidth() - 5);
        assertEquals(1, page.getPage());
        assertEquals(new BookRecordBean("4315789421", 0, 1), dao.getBookRecordBean("4315789421"));

        // showPage jumps to the last page of chapter 1, so the next right tap has to cross into
        // chapter 2. The record then resets to page 0.
        page.showPage(page.getPages().size() - 1, 0);
        tap(page, page.getWidth() - 5);
        waitFor(() -> firstLine(page).startsWith("第2章"));
        assertEquals(new BookRecordBean("4315789421", 1, 0), dao.getBookRecordBean("4315789421"));

        // From page 0 of chapter 2, a left tap goes back to the last page of chapter 1. The wait
        // also requires page > 0, because with a single laid-out page 0 == size - 1 would pass too
        // early.
        tap(page, 5);
        waitFor(() -> reader.getChapter() == 0 && page.getPage() == page.getPages().size() - 1 && page.getPage() > 0);
        int lastPage = page.getPage();
        assertEquals(new BookRecordBean("4315789421", 0, lastPage), dao.getBookRecordBean("4315789421"));

        // A second reader for the same book must restore the saved page instead of starting at 0.
        // The wait checks the heading on page 0 so the right chapter is paged before getPage is
        // compared.
        ReadActivity again = open(detail.getViewModel().getBook().getValue());
        PageView reopened = again.findViewById(R.id.read_pv_page);
        waitFor(() -> !reopened.getPages().isEmpty() && reopened.getPages().get(0).get(0).startsWith("第1章"));
        assertEquals(lastPage, reopened.getPage());
        assertTrue(reopened.getPages().get(0).get(0).startsWith("第1章"));
    }

    @Test
    public void menusDrawerAndNightMode() {
        ReadActivity reader = open(new BookBean("1001", null, null, "星落长河", null, null, null, null, 0));
        PageView page = reader.findViewById(R.id.read_pv_page);
        waitFor(() -> firstLine(page).startsWith("第1章"));
        View bottom = reader.findViewById(R.id.read_ll_bottom_menu);
        assertEquals(View.GONE, bottom.getVisibility());
        // A tap in the middle shows both the bottom and the top menu instead of turning the page.
        tap(page, page.getWidth() / 2f);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_abl_top_menu).getVisibility());

        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> firstLine(page).startsWith("第2章"));
        reader.findViewById(R.id.read_tv_pre_chapter).performClick();
        waitFor(() -> firstLine(page).startsWith("第1章"));

        reader.findViewById(R.id.read_tv_category).performClick();
        // The drawer slides while it is drawn; no frame is drawn here, so settle it by hand.
        DrawerLayout drawer = reader.findViewById(R.id.read_dl_slide);
        shadowOf(reader.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        TestSupport.idle();
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        ListView catalog = reader.findViewById(R.id.read_iv_category);
        // The catalog lists the book's eight chapters. Clicking position 4 opens the fifth, whose
        // heading is then awaited.
        assertEquals(8, catalog.getAdapter().getCount());
        catalog.performItemClick(null, 4, 4);
        waitFor(() -> firstLine(page).startsWith("第5章"));

        // The night button toggles. The first click sets the dark background and relabels the
        // button for day. The second click restores the first entry of BACKGROUNDS.
        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertEquals("日间", ((TextView) reader.findViewById(R.id.read_tv_night_mode)).getText().toString());
        assertEquals(Color.parseColor("#1E1E1E"), page.getBackColor());
        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertEquals("夜间", ((TextView) reader.findViewById(R.id.read_tv_night_mode)).getText().toString());
        assertEquals(ReadActivity.Companion.getBACKGROUNDS()[0], page.getBackColor());
    }

    @Test
    public void paginationFitsTheViewAndLosesNoText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageView page = new PageView(activity, null);
        // A 300 x 400 view with padding 10 on each side leaves 280 px of width and 380 px of
        // height, which are the bounds asserted below.
        page.setPadding(10, 10, 10, 10);
        page.getPaint().setTextSize(20);
        StringBuilder text = new StringBuilder("第1章 标题");
        for (int i = 0; i < 40; i++) {
            text.append("\n　　第").append(i).append("段，风从谷底吹上来，带着潮湿的草木气味，远处传来几声鸟鸣。");
        }
        // Integer.MAX_VALUE asks for a page past the end. The assert after layout requires the
        // view to end up on its last page.
        page.setText(text.toString(), Integer.MAX_VALUE);
        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 300, 400);

        List<List<String>> pages = page.getPages();
        assertTrue(pages.size() > 3);
        assertEquals(pages.size() - 1, page.getPage());
        StringBuilder joined = new StringBuilder();
        // A page of n lines takes n * lineHeight of the 380 px available. For example, 10 lines at
        // 35 px each would need 350 px.
        float lineHeight = page.getPaint().getFontSpacing() * page.getLineSpacing();
        for (List<String> lines : pages) {
            assertTrue(lines.size() * lineHeight <= 380);
            for (String line : lines) {
                assertTrue(page.getPaint().measureText(line) <= 280);
                joined.append(line);
            }
        }
        // Joining every line of every page must give back the text minus its newlines, so nothing
        // is dropped or repeated at page or line breaks.
        assertEquals(text.toString().replace("\n", ""), joined.toString());

        // A bigger font keeps the text whole over more pages.
        int before = pages.size();
        page.getPaint().setTextSize(30);
        page.relayout();
        assertTrue(page.getPages().size() > before);
    }

    @Test
    public void aChapterThatCannotLoadShowsAMessageAndKeepsTheRecord() {
        ReadActivity reader = open(new BookBean("1001", null, null, "星落长河", null, null, null, null, 0));
        PageView page = reader.findViewById(R.id.read_pv_page);
        waitFor(() -> firstLine(page).startsWith("第1章"));
        // SAX.baseUrl is static and shared across tests, so it is restored in finally even if the
        // wait fails. Pointing it at port 1 on loopback makes the next chapter's request fail, as
        // the awaited failure message shows.
        String working = SAX.baseUrl;
        SAX.baseUrl = "http://127.0.0.1:1/one";
        try {
            reader.findViewById(R.id.read_tv_next_chapter).performClick();
            waitFor(() -> firstLine(page).startsWith("章节加载失败"));
        } finally {
            SAX.baseUrl = working;
        }
        // The failed load leaves the record at chapter 0 rather than advancing it to the chapter
        // that could not be shown.
        assertEquals(0, dao.getBookRecordBean("1001").getChapterPosition());
    }

    @Test
    public void settingsApplyAtOnceAndAreKept() {
        BookBean book = new BookBean("1001", null, null, "星落长河", null, null, null, null, 0);
        ReadActivity reader = open(book);
        PageView page = reader.findViewById(R.id.read_pv_page);
        waitFor(() -> firstLine(page).startsWith("第1章"));
        reader.findViewById(R.id.read_tv_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.read_setting_tv_more).getVisibility());

        int pagesBefore = page.getPages().size();
        // The dialog label shows sp while the paint holds pixels, so the expected size is 19 sp
        // converted with the reader's display metrics.
        dialog.findViewById(R.id.read_setting_tv_font_plus).performClick();
        assertEquals("19", ((TextView) dialog.findViewById(R.id.read_setting_tv_font)).getText().toString());
        float px19 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, reader.getResources().getDisplayMetrics());
        assertEquals(px19, page.getPaint().getTextSize(), 0.01);
        // The check is >= rather than >, because a larger font may still fit the chapter on the
        // same number of pages.
        assertTrue(page.getPages().size() >= pagesBefore);

        dialog.findViewById(R.id.reader_icon_line_spacing_big).performClick();
        assertEquals(1.8f, page.getLineSpacing(), 0.001);
        dialog.findViewById(R.id.read_setting_rb_none).performClick();
        assertEquals(PageView.Mode.NONE, page.getPageMode());
        RecyclerView backgrounds = dialog.findViewById(R.id.read_setting_rv_bg);
        // The list is laid out first so that a holder exists at position 2 to click.
        TestSupport.layout(backgrounds);
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ReadActivity.Companion.getBACKGROUNDS()[2], page.getBackColor());
        // Brightness plus also unticks automatic brightness, and it sets the window brightness to
        // 138 / 255.
        dialog.findViewById(R.id.read_setting_iv_brightness_plus).performClick();
        assertFalse(((android.widget.CheckBox) dialog.findViewById(R.id.read_setting_cb_brightness_auto)).isChecked());
        assertEquals(138 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001);

        // A new reader for the same book must come up with all four settings, so they are stored
        // and not only applied to the first view.
        PageView kept = open(book).findViewById(R.id.read_pv_page);
        assertEquals(px19, kept.getPaint().getTextSize(), 0.01);
        assertEquals(1.8f, kept.getLineSpacing(), 0.001);
        assertEquals(PageView.Mode.NONE, kept.getPageMode());
        assertEquals(ReadActivity.Companion.getBACKGROUNDS()[2], kept.getBackColor());
    }
}
