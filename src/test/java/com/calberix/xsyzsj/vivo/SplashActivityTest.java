/*
 * Checks each startup path of SplashActivity under Robolectric: the first-launch consent dialog
 * and its policy link, declining, accepting, a later launch with no ad, and an ad that ends while
 * the screen is paused. Consent is read from the "newGame" preferences (key "new", set to 1 once
 * accepted) and ad ids from "setting". Tests seed these before launch, and Robolectric gives each
 * test fresh preferences.
 */
package com.calberix.xsyzsj.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.calberix.xsyzsj.vivo.sdk.vivo.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The splash jobs, each from the launcher activity as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * This matches the tag SplashActivity logs under; logged() matches by substring.
     */
    private static final String TAG = "TAG-SplashActivity--";
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        // setup() runs create, start and resume, and idle then delivers the posted ad and init
        // callbacks.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void firstLaunchAsksConsentAndLinksThePolicy() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alert_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.secret_content), shadowOf(dialog).getMessage().toString());

        Spanned link = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        // Looks only at spans touching the first four characters and takes the first one; with
        // none, spans[0] throws.
        ClickableSpan[] spans = link.getSpans(0, 4, ClickableSpan.class);
        // Clicking the link opens the policy dialog, which then becomes the latest dialog.
        spans[0].onClick(shadowOf(dialog).getView());

        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.tt_app_privacy_dialog_title), shadowOf(policy).getTitle().toString());
        assertTrue(shadowOf(policy).getMessage().toString().startsWith("隐私政策\n"));
    }

    @Test
    public void declineFinishesAndTheNextLaunchAsksAgain() {
        SplashActivity activity = launch();
        // In this dialog the positive button declines and the negative button accepts, as the next
        // test shows.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Declining stores nothing, so the consent check fails again on the next launch.
        assertFalse(app.getSharedPreferences("newGame", 0).contains("new"));
        assertNull(nextStarted());

        // Clears the remembered dialog, so the check below sees a dialog from the second launch,
        // not the first.
        ShadowAlertDialog.reset();
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void acceptStoresConsentStartsTheSdksAndOpensTheGame() {
        SplashActivity activity = launch();
        click(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(1, app.getSharedPreferences("newGame", 0).getInt("new", 0));
        // Accepting both starts the union SDK with passPrivacy=true and reports the agreement.
        assertTrue(logged("VivoUnionSDK", "passPrivacy=true"));
        assertTrue(logged("VivoUnionSDK", "onPrivacyAgreed"));
        assertTrue(logged(TAG, "onAdDismissed"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithNoAdStillOpensTheGame() {
        // Stored consent skips the dialog, and the empty splash id makes the ad load fail with
        // onNoAD.
        app.getSharedPreferences("newGame", 0).edit().putInt("new", 1).commit();
        app.getSharedPreferences("setting", 0).edit().putString("splash_position_id", "").commit();
        SplashActivity activity = launch();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(logged(TAG, "onNoAD: AdError{code="));
        // A failed ad still opens the game and closes the splash.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adEndingWhilePausedWaitsForResumeAndBackDoesNothing() {
        app.getSharedPreferences("newGame", 0).edit().putInt("new", 1).commit();
        // Only create() runs, so the activity is never resumed while the posted callbacks deliver
        // onAdDismissed during idle.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(TAG, "onAdDismissed"));
        // Back is consumed (true) but neither opens the game nor finishes the splash.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(nextStarted());
        assertFalse(controller.get().isFinishing());

        // Resuming is what finally opens the game after the ad has already been dismissed.
        controller.start().resume();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
