package com.zalbevo.newnovel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevo.newnovel.tools.OneQINovel;
import com.zalbevo.newnovel.tools.SAX;

import java.util.function.BooleanSupplier;

import novelserver.NovelServer;

/** Starts the stand-in novel server once, points both sources at it, and waits on the main looper. */
public final class TestSupport {
    /**
     * Set by the first useServer call, so the server starts once per test JVM.
     */
    private static String base;

    private TestSupport() {
    }

    /**
     * Reassigns both base URLs on every call, even when the server is already running.
     */
    public static void useServer() throws Exception {
        if (base == null) {
            base = new NovelServer().start();
        }
        SAX.baseUrl = base + "/one";
        OneQINovel.baseUrl = base + "/two";
    }

    /** Runs the main looper until the condition holds; background work (RxJava io) goes on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds; the condition is checked after each idle pass.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Lets io threads finish and post their results before the next idle pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list at a phone's size so its rows are bound. */
    public static void layout(View view) {
        // EXACTLY forces 1080 by 1920 whatever the layout params, so the rows that fit get bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the row's TextView with that id. */
    public static String rowText(RecyclerView list, int position, int id) {
        // Null for a row that is not laid out, so call layout first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (blankj toasts carry their own view). */
    public static String lastToast() {
        // Null when no toast has been shown.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.toString();
    }

    /** Every visible text under a view, for printing what a screen shows. */
    public static void texts(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
