/*
 * Starts the app from its launcher intent, saves a drawn picture of the first screen, then clicks
 * through the bottom tabs to check fragment switching. Tabs and fragment classes are paired by
 * index, so tabs[i] must show pages[i]. Each click is followed by idling the main looper, so
 * fragment transactions commit before the fragment manager is read. NATIVE graphics mode is what
 * lets drawing into the bitmap produce real pixels.
 */
package com.evlalia.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evlalia.demo.MainApplication;
import com.evlalia.demo.ui.fragment.HomePageFragment;
import com.evlalia.demo.ui.fragment.IMFragment;
import com.evlalia.demo.ui.fragment.LuLuZhuanFragment;
import com.evlalia.demo.ui.fragment.MineFragment;
import com.evlalia.demo.ui.fragment.MinesFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app starts as the launcher starts it, and each tab shows its own fragment. Also the
 * README's start command: it saves the first screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsFromLauncherAndShowsOneFragmentPerTab() throws Exception {
        // The application object must be MainApplication, which shows the manifest's application
        // class is the one in use.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // Resolved from the manifest's launcher entry, so the next assertion checks that
        // MainActivity is that entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs pending posts so the first screen is laid out before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        saveScreen(activity.getWindow().getDecorView(), new File("target", "main-screen.png"));

        View[] tabs = {activity.homePage, activity.publish, activity.services, activity.message, activity.mine};
        Class<?>[] pages = {HomePageFragment.class, LuLuZhuanFragment.class, IMFragment.class,
                MineFragment.class, MinesFragment.class};
        FragmentManager manager = activity.getSupportFragmentManager();
        // Only the home tab's fragment exists until another tab is clicked.
        assertEquals(1, manager.getFragments().size());
        // Visits every other tab once, then home, then tab 2 a second time; after each click
        // exactly one fragment may be visible, and it must be the class paired with that tab.
        for (int tab : new int[]{1, 2, 3, 4, 0, 2}) {
            tabs[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment fragment : manager.getFragments()) {
                if (!fragment.isHidden()) {
                    assertNull("one fragment shown", shown);
                    shown = fragment;
                }
            }
            assertNotNull(shown);
            assertSame(pages[tab], shown.getClass());
        }
        // Shown again, never added twice.
        assertEquals(5, manager.getFragments().size());
        // The last click was tab 2, services, so only that tab is checked.
        assertFalse(activity.homePage.isChecked());
        assertTrue(activity.services.isChecked());
    }

    private static void saveScreen(View root, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder if it is missing; for PNG the quality value 100 has no effect
        // because the format is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
