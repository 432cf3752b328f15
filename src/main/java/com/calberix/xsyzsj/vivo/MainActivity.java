/*
 * Runs the game screen: onCreate shows the layout, builds the GameEngine, routes each message from
 * the game's JS to onJsMessage, and then starts Umeng (preInit before init) and the vivo
 * controller. onResume and onPause forward to Umeng. The back key is handed to the vivo
 * controller's exit dialog. Replies go back to the JS through sendToJs as JSON text.
 */
package com.calberix.xsyzsj.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.calberix.xsyzsj.vivo.sdk.UmengSdk;
import com.calberix.xsyzsj.vivo.sdk.vivo.VivoSdkController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import game.engine.GameEngine;

/**
 * The game screen: hosts the game engine and carries messages between the game's JS and the SDKs.
 * Both ways a message is a JSON object whose "key" names the action.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    /** 游戏引擎 **/
    public GameEngine nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nativeAndroid = new GameEngine(this);
        // The listener is set before any SDK starts, so no JS message arrives with no handler.
        nativeAndroid.setJsListener(new GameEngine.JsListener() {
            @Override
            public void onMessage(String message) {
                onJsMessage(message);
            }
        });
        UmengSdk.getInstance().preInit(this);
        UmengSdk.getInstance().init(this);
        VivoSdkController.getMy().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengSdk.getInstance().onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键询问是否退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoSdkController.getMy().exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送消息给js.
     */
    public void sendToJs(Map<String, Object> data) {
        // Keys come out in the map's iteration order, so a HashMap gives no fixed order; for
        // example, the tests see {"reward":"reward","key":"showVideoAd"}.
        nativeAndroid.sendToJs(new JSONObject(data).toString());
    }

    /**
     * js发来的消息.
     */
    private void onJsMessage(String message) {
        Log.d(TAG, "onJsMessage: " + message);
        VivoSdkController sdk = VivoSdkController.getMy();
        try {
            JSONObject json = new JSONObject(message);
            // getString throws JSONException when "key" is missing, and so does a message that is
            // not JSON; both end in the catch below and run no action.
            switch (json.getString("key")) {
                case "showVideoAd":
                    sdk.showRewardAd();
                    break;
                case "showBanner":
                    sdk.showBanner();
                    break;
                case "hideBanner":
                    sdk.setNativeAdHide();
                    break;
                case "moreGame":
                    sdk.moreGame();
                    break;
                case "traceEvent":
                    // A missing "eventid" throws and drops the whole message; "data" is optional,
                    // because optJSONObject gives null when it is absent or not an object.
                    UmengSdk.getInstance().onEvent(this, json.getString("eventid"), json.optJSONObject("data"));
                    break;
                default:
                    Log.d(TAG, "unknown key: " + message);
            }
        } catch (JSONException e) {
            Log.d(TAG, "bad message: " + message, e);
        }
    }
}
