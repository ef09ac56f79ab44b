/*
 * Finds the app's launcher activity by querying the package manager for MAIN/LAUNCHER activities
 * in this package, launches it and lets it run against the backend for three seconds. If it
 * started another activity in that time, that activity is launched with the intent it was given
 * and becomes the screen reported. The run then prints the screen's class name and, for each
 * window view, every non-empty text of the visible TextViews beneath it. Subtrees that are not
 * visible are skipped whole.
 */
package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Instant;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric against
 * the backend replacement and prints what the screen shows. Not a test; surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; an empty result would throw IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        long end = Instant.now().toEpochMilli() + 3000;
        // waitFor keeps pumping the main looper while the three seconds pass, so delayed work and
        // network replies get handled.
        TestBackend.waitFor(() -> Instant.now().toEpochMilli() > end);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A condition that is already true idles the looper exactly once, which runs what the
            // new activity posted at startup.
            TestBackend.waitFor(() -> true);
        }
        System.out.println("== screen " + activity.getClass().getSimpleName());
        // Walks every root view Robolectric's window manager holds, so popups and dialogs are
        // printed alongside the activity.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            print(window.getClass().getSimpleName(), window);
        }
    }

    private static void print(String name, View root) {
        System.out.println("-- window " + name);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden parent ends the walk, so the children of an invisible group print nothing even
        // if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
