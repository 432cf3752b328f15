/*
 * Starts whatever activity the manifest marks as the launcher, settles the main looper, and prints
 * one line for the result. That line is the latest dialog if one is showing, otherwise the next
 * activity the launcher started, otherwise the launcher itself.
 */
package com.calberix.xsyzsj.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: does the launcher's part under Robolectric and prints what the screen then shows.
 * Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and then the next line
        // throws NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), intent).setup();
        // Runs the callbacks queued on the main looper, so work posted during setup ends before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started: " + launcher.getSimpleName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
        } else {
            Intent next = shadowOf(app).getNextStartedActivity();
            System.out.println("Open: " + (next == null ? launcher.getName() : next.getComponent().getClassName()));
        }
    }
}
