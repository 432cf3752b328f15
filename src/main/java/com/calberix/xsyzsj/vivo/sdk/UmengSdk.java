/*
 * Wraps the Umeng analytics SDK behind one eagerly created shared instance. preInit and init
 * configure it, and onResume and onPause bracket session timing around the activity lifecycle.
 * onEvent logs a custom event and flattens its JSON payload into a string map before handing it to
 * MobclickAgent.
 */
package com.calberix.xsyzsj.vivo.sdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengSdk {
    private static UmengSdk _my = new UmengSdk();
    public static UmengSdk getInstance(){
        return _my;
    }

    /**
     * Sets the session continuation window to 40 000 ms (1000*40), so a resume within 40 seconds
     * of a pause counts as the same session.
     */
    public void init(Activity mainActivity) {
        /**
         * 初始化友盟SDK
         */
        UMConfigure.init(mainActivity, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,"");

        /**
         * 配置session会话间隔
         */
        MobclickAgent.setSessionContinueMillis(1000*40);

        /**
         * 是否缓存存储日志
         */
        UMConfigure.setProcessEvent(true);
    }

    /**
     * 埋点.
     */
    public void onEvent(Activity activity, String eventid, JSONObject data){
        Log.d(UmengSdk.class.getSimpleName(),"-----traceEvent---eventid："+eventid+"---:"+data);

        // Each key of data becomes a string entry, numbers and booleans as their text; a null data
        // sends the event with an empty map.
        Map<String, String> map = new HashMap<>();
        if (data!=null) {
            Iterator<String> it = data.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    map.put(key, data.getString(key));
                } catch (JSONException e) {
                    // A key whose value can't be read as a string is dropped, and the rest of the
                    // event is still sent.
                    continue;
                }
            }
        }

        MobclickAgent.onEvent(activity,eventid,map);
    }

    /**
     * 暂停计时.
     */
    public void onPause(Activity activity){
        // Must pair with onResume from the same activity so Umeng can time the session.
        MobclickAgent.onPause(activity);
    }
    /**
     * 开始计时.
     */
    public void onResume(Activity mainActivity) {
        MobclickAgent.onResume(mainActivity);
    }

    /**
     * Uses the same app key and channel as init, so both calls must change together.
     */
    public void preInit(Activity activity){
        UMConfigure.preInit(activity, "YOUR_UMENG_APP_KEY", "Umeng");
    }
}
