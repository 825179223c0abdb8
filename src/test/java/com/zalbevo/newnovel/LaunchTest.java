/*
 * Builds MainActivity through its lifecycle against the TestSupport server. It then checks the
 * bottom menu's five labels in order and that the home tab starts checked. It collects every text
 * shown in the window, prints it and expects the shelf's add-book label. Last, it draws the decor
 * view into a bitmap and writes it out as a PNG.
 */
package com.zalbevo.newnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start: launches the app as Android does, prints the first screen and saves it as target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void startsOnTheShelfWithFiveLabelledTabs() throws Exception {
        TestSupport.useServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(5, menu.size());
        String[] labels = {"书架", "男生", "女生", "分类", "搜索"};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], menu.getItem(i).getTitle().toString());
        }
        // The app starts on the shelf tab, navigation_home.
        assertTrue(menu.findItem(R.id.navigation_home).isChecked());

        StringBuilder shown = new StringBuilder();
        // Walks the decor view and appends each shown text to shown.
        TestSupport.texts(root, shown);
        System.out.println("First screen shows: " + shown);
        assertTrue(shown.toString().contains("添加书籍"));

        // The bitmap takes the decor view's laid-out size, and real pixels depend on the class's
        // NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory. The target folder must already exist, or the
        // stream fails to open.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
