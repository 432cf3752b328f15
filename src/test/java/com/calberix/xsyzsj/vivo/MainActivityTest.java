/*
 * Drives MainActivity under Robolectric as the game would: open() starts it, and js() feeds a
 * message in through the engine's sendFromJs. Results are read from what the code leaves behind:
 * Logcat lines for the GameEngine and VivoUnionSDK tags, the banner container's children and
 * visibility, and the Umeng events that ShadowMobclickAgent records. Every helper that acts also
 * idles the main looper, because the ad and init callbacks arrive as posted tasks.
 */
package com.calberix.xsyzsj.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calberix.xsyzsj.vivo.sdk.vivo.VivoSdkController;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game screen's jobs, driven from the engine stand-in's JS side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowMobclickAgent.class)
public class MainActivityTest {
    /** Records the events that reach Umeng. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static, so it outlives a single test; resetController clears it before each one.
         */
        static final List<Map<String, String>> events = new ArrayList<>();

        @Implementation
        public static void onEvent(Context context, String eventId, Map<String, String> map) {
            // The record is a copy of the map with the event id stored under "@id", so a data
            // field named "@id" would be overwritten. A null map would throw here, so the
            // traceEvent test with no data proves that an empty map arrives.
            Map<String, String> event = new HashMap<>(map);
            event.put("@id", eventId);
            events.add(event);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void resetController() {
        // Clears the static controller, so each test gets one built for its own new activity
        // instead of one left over from an earlier test.
        VivoSdkController._my = null;
        ShadowMobclickAgent.events.clear();
    }

    private void open() {
        Intent intent = new Intent(app, MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void js(String message) {
        activity.nativeAndroid.sendFromJs(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int which) {
        // Clicks a button on the most recent dialog, so a dialog must have just opened; with none,
        // this throws NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean logged(String tag, String text) {
        // Needs an exact match of the whole message, unlike the substring match in
        // SplashActivityTest.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(text));
    }

    private FrameLayout banner() {
        return activity.findViewById(R.id.banner_container);
    }

    @Test
    public void startMakesEngineStartsSdksAndLoadsHiddenBanner() {
        open();
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(logged("VivoUnionSDK", "login MainActivity"));
        assertTrue(logged("VivoUnionSDK", "getRealNameInfo callback=null"));
        // One ad view is already loaded during open, but the container stays GONE until
        // showBanner.
        assertEquals(1, banner().getChildCount());
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void rewardVideoWatchedGivesRewardAndClosedEarlyGivesClose() {
        open();
        js("{\"key\":\"showVideoAd\"}");
        click(DialogInterface.BUTTON_POSITIVE);
        // Watching to the end sends "reward", while the early close below sends "close"; both
        // carry "key":"showVideoAd".
        assertTrue(logged("GameEngine", "toJs: {\"reward\":\"reward\",\"key\":\"showVideoAd\"}"));

        js("{\"key\":\"showVideoAd\"}");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("GameEngine", "toJs: {\"close\":\"close\",\"key\":\"showVideoAd\"}"));
    }

    @Test
    public void rewardVideoWithoutPositionIdFails() {
        // The "setting" file is written before open(), so the controller reads the empty id when
        // it starts; commit() writes it at once.
        app.getSharedPreferences("setting", 0).edit().putString("video_position_id", "").commit();
        open();
        js("{\"key\":\"showVideoAd\"}");
        assertTrue(ShadowLog.getLogsForTag("GameEngine").stream()
                .anyMatch(l -> l.msg.startsWith("toJs: {\"fail\":\"请求视频广告失败. code:VivoAdError{code=")));
    }

    @Test
    public void bannerShowsHidesAndClosesOnTap() {
        open();
        js("{\"key\":\"showBanner\"}");
        assertEquals(View.VISIBLE, banner().getVisibility());
        js("{\"key\":\"hideBanner\"}");
        assertEquals(View.GONE, banner().getVisibility());

        js("{\"key\":\"showBanner\"}");
        View ad = banner().getChildAt(0);
        // A tap on the ad view closes the banner: the container hides and the JS is told
        // closeBannerAd.
        ad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(logged("GameEngine", "toJs: {\"key\":\"closeBannerAd\"}"));

        js("{\"key\":\"showBanner\"}");
        assertEquals(View.VISIBLE, banner().getVisibility());
        // After a close, the next show puts in a new view instead of the tapped one.
        assertFalse(ad == banner().getChildAt(0));
    }

    @Test
    public void failedBannerIsLoadedAgainOnNextShow() {
        app.getSharedPreferences("setting", 0).edit().putString("banner_position_id", "").commit();
        open();
        js("{\"key\":\"showBanner\"}");
        // Counts exactly two failures: one load during open and one more load when showBanner
        // finds no banner ready.
        assertEquals(2, ShadowLog.getLogsForTag("vSdkController---").stream()
                .filter(l -> l.msg.startsWith("banner--onAdFailed")).count());
    }

    @Test
    public void moreGameJumpsToTheForum() {
        open();
        js("{\"key\":\"moreGame\"}");
        assertTrue(logged("VivoUnionSDK", "jumpTo FORUM"));
    }

    @Test
    public void backAsksToExitAndOnlyConfirmEndsTheGame() {
        open();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Cancel leaves the game running, and exitGame is never called.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(logged("GameEngine", "exitGame MainActivity"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("GameEngine", "exitGame MainActivity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void traceEventSendsItsDataOrAnEmptyMap() {
        open();
        js("{\"key\":\"traceEvent\",\"eventid\":\"level_up\",\"data\":{\"level\":\"3\",\"hero\":\"knight\"}}");
        js("{\"key\":\"traceEvent\",\"eventid\":\"start\"}");
        // Numbers and booleans reach Umeng as strings: 100 becomes "100" and true becomes "true".
        js("{\"key\":\"traceEvent\",\"eventid\":\"buy\",\"data\":{\"gold\":100,\"vip\":true}}");
        Map<String, String> withData = Map.of("@id", "level_up", "level", "3", "hero", "knight");
        Map<String, String> withNumbers = Map.of("@id", "buy", "gold", "100", "vip", "true");
        // Events are recorded in the order they were sent, and the message without data yields
        // only its "@id" entry.
        assertEquals(List.of(withData, Map.of("@id", "start"), withNumbers), ShadowMobclickAgent.events);
    }
}
