/*
 * Tests the two sources and the shelf through the view models and the dao directly, without
 * screens. Each test builds a view model, calls its load method and waits on the LiveData it
 * fills, because results arrive after the call returns. The NovelApp flags sourceOne and sourceTwo
 * are changed before a view model is created, and the results shift with them. The shelf test
 * calls the dao's per-source queries directly.
 */
package com.zalbevo.newnovel;

import static com.zalbevo.newnovel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.zalbevo.newnovel.db.BookDao;
import com.zalbevo.newnovel.model.BookBean;
import com.zalbevo.newnovel.model.BookChapterBean;
import com.zalbevo.newnovel.model.BookClassifyBean;
import com.zalbevo.newnovel.model.BookListBean;
import com.zalbevo.newnovel.ui.BookViewModel;
import com.zalbevo.newnovel.ui.ChapterViewModel;
import com.zalbevo.newnovel.ui.ClassifyViewModel;
import com.zalbevo.newnovel.ui.DashboardViewModel;
import com.zalbevo.newnovel.ui.NotificationsViewModel;
import com.zalbevo.newnovel.ui.SearchViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The two sources and the shelf, through the view models and the dao as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SourcesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
    }

    private static List<String> ids(List<BookListBean> books) {
        return books.stream().map(BookListBean::getId).collect(Collectors.toList());
    }

    /**
     * Waits until every given list holds a non-empty value. A list that is never set keeps it
     * waiting, so the source-two test passes only five lists.
     */
    private static void waitFilled(List<MutableLiveData<List<BookListBean>>> lists) {
        waitFor(() -> lists.stream().allMatch(l -> l.getValue() != null && !l.getValue().isEmpty()));
    }

    @Test
    public void storePagesFillSixSectionsPerChannel() {
        DashboardViewModel boys = new DashboardViewModel();
        boys.loadeData(1);
        waitFilled(Arrays.asList(boys.getList01(), boys.getList02(), boys.getList03(), boys.getList04(), boys.getList05(), boys.getList06()));
        // The ranks section of page 1 is flattened: two ranks of three books.
        assertEquals(6, boys.getList02().getValue().size());
        // The first book of list 01 is 4315789421, with its score as the subtitle.
        assertEquals("4315789421", boys.getList01().getValue().get(0).getId());
        assertEquals("9.6分", boys.getList01().getValue().get(0).getSubTitle());

        // The fragment observes the lists before it loads them, which creates them on the main thread.
        NotificationsViewModel girls = new NotificationsViewModel();
        List<MutableLiveData<List<BookListBean>>> lists = Arrays.asList(girls.getList01(), girls.getList02(),
                girls.getList03(), girls.getList04(), girls.getList05(), girls.getList06());
        girls.loadeData(1);
        waitFilled(lists);
        // Every book in the girls' list 01 has an id starting with 2, which keeps it apart from
        // the boys' channel.
        assertTrue(girls.getList01().getValue().stream().allMatch(b -> b.getId().startsWith("2")));
    }

    @Test
    public void storeUnderSourceTwoShowsFiveRankingsOfEight() {
        // With source one off, the store comes from source two: five rankings of eight books each,
        // and list 06 is never set, so it stays null.
        NovelApp.getInstance().sourceOne = false;
        DashboardViewModel boys = new DashboardViewModel();
        boys.loadeData(1);
        waitFilled(Arrays.asList(boys.getList01(), boys.getList02(), boys.getList03(), boys.getList04(), boys.getList05()));
        assertEquals(8, boys.getList01().getValue().size());
        assertEquals("5001", boys.getList01().getValue().get(0).getId()); // most clicks
        assertEquals("5002", boys.getList02().getValue().get(0).getId()); // most reads
        assertEquals(1, boys.getList05().getValue().get(0).getSourceType());
        assertNull(boys.getList06().getValue());

        NotificationsViewModel girls = new NotificationsViewModel();
        List<MutableLiveData<List<BookListBean>>> lists = Arrays.asList(girls.getList01(), girls.getList02(),
                girls.getList03(), girls.getList04(), girls.getList05(), girls.getList06());
        girls.loadeData(1);
        waitFilled(lists.subList(0, 5));
        assertEquals("5003", girls.getList05().getValue().get(0).getId()); // /rk/13/0: most heat
        // The girls' list 06 was created by its getter before loading, so it ends up empty rather
        // than null like the boys' one.
        assertTrue(girls.getList06().getValue().isEmpty());
    }

    @Test
    public void categoriesFollowTheSourceType() {
        // With both sources there are 7 categories, the first of type 1 and the last of type 2.
        // Source two alone gives 3, with path-like ids and sourceType 1.
        ClassifyViewModel all = new ClassifyViewModel();
        all.loadData();
        waitFor(() -> all.getList().getValue() != null);
        List<BookClassifyBean> one = all.getList().getValue();
        assertEquals(7, one.size());
        assertEquals("1", one.get(0).getCategory_type());
        assertEquals("2", one.get(6).getCategory_type());

        NovelApp.getInstance().sourceOne = false;
        ClassifyViewModel two = new ClassifyViewModel();
        two.loadData();
        waitFor(() -> two.getList().getValue() != null);
        assertEquals(3, two.getList().getValue().size());
        assertEquals("/fl/1/0", two.getList().getValue().get(0).getCategory_id());
        assertEquals(1, two.getList().getValue().get(0).getSourceType());
    }

    @Test
    public void searchInterleavesBothSourcesAndOnlyOneUnderOnlyOne() {
        // Searching both sources gives 5002, 4315789421 and 5008, that is source 1, then 0, then
        // 1, interleaved rather than grouped. With sourceTwo off, only the source-0 hit is left.
        SearchViewModel both = new SearchViewModel();
        both.search("山");
        waitFor(() -> both.getResultList().getValue() != null && both.getResultList().getValue().size() == 3);
        assertEquals(Arrays.asList("5002", "4315789421", "5008"), ids(both.getResultList().getValue()));
        assertEquals(1, both.getResultList().getValue().get(0).getSourceType());
        assertEquals(0, both.getResultList().getValue().get(1).getSourceType());

        NovelApp.getInstance().sourceTwo = false;
        SearchViewModel one = new SearchViewModel();
        one.search("山");
        waitFor(() -> one.getResultList().getValue() != null);
        assertEquals(Arrays.asList("4315789421"), ids(one.getResultList().getValue()));
    }

    @Test
    public void bookDetailFromEachSourceAndUnknownIds() {
        BookViewModel one = new BookViewModel();
        one.loadeData("4315789421", 0);
        waitFor(() -> one.getBook().getValue() != null);
        BookBean book = one.getBook().getValue();
        assertEquals("山河旧梦", book.getTitle());
        assertEquals("最新：第12章 夜雨", book.getLastUpdateDesc());
        assertEquals(0, book.getSourceType());

        BookViewModel two = new BookViewModel();
        two.loadeData("5001", 1);
        waitFor(() -> two.getBook().getValue() != null);
        assertEquals("苍穹之上", two.getBook().getValue().getTitle());
        assertEquals(1, two.getBook().getValue().getSourceType());

        // Each source reports an unknown id with its own message in errors rather than setting a
        // book.
        BookViewModel missingOne = new BookViewModel();
        missingOne.loadeData("999", 0);
        waitFor(() -> missingOne.getErrors().getValue() != null);
        assertEquals("书籍不存在", missingOne.getErrors().getValue());

        BookViewModel missingTwo = new BookViewModel();
        missingTwo.loadeData("999", 1);
        waitFor(() -> missingTwo.getErrors().getValue() != null);
        assertEquals("没有找到你需要的图书", missingTwo.getErrors().getValue());
    }

    @Test
    public void chapterListsOfBothSources() {
        // Source 0 returns all 8 chapters at once, with zero-based positions, so the last one is
        // 7.
        ChapterViewModel one = new ChapterViewModel();
        one.loadeData(new BookBean("1001", null, null, null, null, null, null, null, 0), 0, 1);
        waitFor(() -> one.getList().getValue() != null);
        List<BookChapterBean> chapters = one.getList().getValue();
        assertEquals(8, chapters.size());
        assertEquals(7, chapters.get(7).getPosition());

        BookBean book = new BookBean("5001", null, null, null, null, null, null, null, 1);
        // The second argument is the sort order and the third the page. Ascending page 1 gives 20
        // chapters with maxPage 3, and page 2 appends to 40, where position 39 is 第40章. Descending
        // page 1 restarts at 20 with 第45章 at position 44, and page 3 appends the last 5 to reach
        // 25, ending at position 0.
        ChapterViewModel two = new ChapterViewModel();
        two.loadeData(book, 0, 1);
        // loadingCache turning false marks the end of a load, including a failed one, as the
        // unknown book below shows.
        waitFor(() -> Boolean.FALSE.equals(two.getLoadingCache().getValue()));
        assertEquals(20, two.getList().getValue().size());
        assertEquals(3, two.getList().getValue().get(0).getMaxPage());
        two.loadeData(book, 0, 2);
        waitFor(() -> two.getList().getValue().size() == 40);
        assertEquals(39, two.getList().getValue().get(39).getPosition());
        assertEquals("第40章 晨光", two.getList().getValue().get(39).getTitle());

        two.loadeData(book, 1, 1);
        waitFor(() -> two.getList().getValue().size() == 20);
        assertEquals("第45章 下山", two.getList().getValue().get(0).getTitle());
        assertEquals(44, two.getList().getValue().get(0).getPosition());
        two.loadeData(book, 1, 3);
        waitFor(() -> two.getList().getValue().size() == 25);
        assertEquals(0, two.getList().getValue().get(24).getPosition());

        ChapterViewModel missing = new ChapterViewModel();
        missing.loadeData(new BookBean("999", null, null, null, null, null, null, null, 1), 0, 1);
        waitFor(() -> Boolean.FALSE.equals(missing.getLoadingCache().getValue()));
        // An unknown source-1 book ends its load with a network failure toast.
        assertTrue(TestSupport.lastToast().contains("网络访问失败"));
    }

    @Test
    public void shelfAddsRemovesAndListsPerSource() {
        // bookshelf returns every book, bookshelfONLY_ONE only source 0 and bookshelfONLY_TWO only
        // source 1.
        BookDao dao = NovelApp.getInstance().bookDB.getDao();
        dao.insertBook(new BookBean("1001", null, "北岛", "星落长河", null, null, null, null, 0));
        dao.insertBook(new BookBean("5001", null, "云起", "苍穹之上", null, null, null, null, 1));
        assertEquals(2, dao.bookshelf().size());
        assertEquals("1001", dao.bookshelfONLY_ONE().get(0).getId());
        assertEquals("5001", dao.bookshelfONLY_TWO().get(0).getId());
        assertEquals(1, dao.bookshelfONLY_TWO().size());

        // The bean passed carries source 0, yet 5001 is still deleted and 1001 stays, so the
        // delete matches the id.
        dao.delBook(new BookBean("5001", null, null, null, null, null, null, null, 0));
        assertNull(dao.getBookById("5001"));
        assertEquals("星落长河", dao.getBookById("1001").getTitle());
        assertTrue(dao.bookshelfONLY_TWO().isEmpty());
    }
}
