/*
 * Robolectric tests for the main screen's navigation and for Util. One test selects each bottom
 * tab in turn and checks which fragment the navigation host makes current. The others check the
 * md5 output's length and padding, and the dp and sp conversions against the display metrics. They
 * also check the file cache's round trip and its null answer for missing or unreadable files, the
 * cache folders, and the system bar heights.
 */
package com.zalbevo.newnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbevo.newnovel.tools.Util;
import com.zalbevo.newnovel.ui.ClassifyFragment;
import com.zalbevo.newnovel.ui.DashboardFragment;
import com.zalbevo.newnovel.ui.HomeFragment;
import com.zalbevo.newnovel.ui.NotificationsFragment;
import com.zalbevo.newnovel.ui.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedList;

/** The main screen's tabs, and the helpers in Util that rest on NovelApp. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        TestSupport.useServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // tabs[i] must bring up screens[i], so the two arrays keep the same order.
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_woman, R.id.navigation_notifications,
                R.id.navigation_Search, R.id.navigation_home};
        Class<?>[] screens = {DashboardFragment.class, NotificationsFragment.class, ClassifyFragment.class,
                SearchFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            TestSupport.idle();
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
            // The current destination of a NavHost is the primary navigation fragment of its child
            // manager.
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(screens[i], shown.getClass());
            assertTrue(nav.getMenu().findItem(tabs[i]).isChecked());
        }
    }

    @Test
    public void md5IsPaddedTo32HexDigits() throws Exception {
        // Find a text whose digest starts with a zero byte nibble, which BigInteger drops.
        String text = null;
        String expected = null;
        // Tries k0, k1 and so on until a digest's first hex digit is 0. For such a digest a plain
        // BigInteger hex string would have only 31 digits, while %032x keeps the leading zero.
        for (int i = 0; text == null; i++) {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("k" + i).getBytes());
            if ((digest[0] & 0xF0) == 0) {
                text = "k" + i;
                expected = String.format("%032x", new BigInteger(1, digest));
            }
        }
        assertEquals(expected, Util.INSTANCE.md5(text));
        assertEquals(32, Util.INSTANCE.md5(text).length());
        // A fixed, widely known digest checks the lowercase hex form.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Util.INSTANCE.md5("123456"));
    }

    @Test
    public void unitConversionsFollowTheDisplay() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each result is truncated to an int; at a density of 1.5, 10 dp gives 15 px and 30 px
        // gives 20 dp.
        assertEquals((int) (10 * metrics.density), Util.INSTANCE.dpToPx(10));
        assertEquals((int) (10 * metrics.scaledDensity), Util.INSTANCE.spToPx(10));
        assertEquals((int) (30 / metrics.density), Util.INSTANCE.pxToDp(30));
        assertEquals((int) (30 / metrics.scaledDensity), Util.INSTANCE.pxToSp(30));
    }

    @Test
    public void cacheSavesAndReadsBackAndFailsSoftly() throws Exception {
        LinkedList<String> history = new LinkedList<>();
        history.add("山河");
        history.add("江湖");
        Util.INSTANCE.saveDataCacheOfFile(context, "hd", history);
        assertEquals(history, Util.INSTANCE.readDataCacheOfFile(context, "hd"));

        // A name with no file reads back as null rather than throwing.
        assertNull(Util.INSTANCE.readDataCacheOfFile(context, "missing"));
        // Plain text written straight into the cache folder is not a serialized object, and
        // reading it must also give null.
        try (FileOutputStream out = new FileOutputStream(new File(Util.INSTANCE.getDiskCachePath(context), "damaged"))) {
            out.write("not an object".getBytes());
        }
        assertNull(Util.INSTANCE.readDataCacheOfFile(context, "damaged"));
    }

    @Test
    public void cacheFoldersAreMadeAndBarHeightsRead() {
        File books = Util.INSTANCE.getCacheDirectory(context, "books");
        // The named folder is created on request.
        assertTrue(books.isDirectory());
        File internal = Util.INSTANCE.getInternalCacheDirectory(context, "pages");
        assertEquals(new File(context.getFilesDir(), "pages"), internal);
        assertTrue(internal.isDirectory());
        // An empty name gives the internal cache directory itself, not a folder under the files
        // directory.
        assertEquals(context.getCacheDir(), Util.INSTANCE.getInternalCacheDirectory(context, ""));

        Resources resources = context.getResources();
        // The platform's own status_bar_height dimension is the expected value.
        int statusBar = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(statusBar, Util.INSTANCE.getStatusBarHeight());
        // Only a non-negative height is required here.
        assertTrue(Util.INSTANCE.getNavigationBarHeight() >= 0);
    }
}
