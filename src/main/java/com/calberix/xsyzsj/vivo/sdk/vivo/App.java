/*
 * Application subclass that stores itself as a static instance in onCreate and, when initSdk is
 * called, starts the vivo ad SDK and the vivo union SDK. initSdk reads the ad media id from
 * SettingSp, falling back to a default string. Ad-init success or failure is reported only to the
 * ad log, which onCreate disables. getInstance returns null until onCreate has run.
 */
package com.calberix.xsyzsj.vivo.sdk.vivo;

import android.app.Application;
import android.content.Context;

import com.calberix.xsyzsj.vivo.sdk.vivo.util.SettingSp;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class App extends Application
{
    private static App app;
    public static App getInstance(){
        return app;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化sdk.
     */
    public void initSdk(){
        SettingSp settingSp = SettingSp.getInstance();

        /**
         * 媒体id
         */
        VivoAdManager.getInstance().init(this, settingSp.getStringValue("media_id","YOUR_VIVO_MEDIA_ID"), new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit","suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                VOpenLog.e("SDKInit", "failed: " + error.toString());
            }
        });
        VivoAdManager.getInstance().repairNavigationBar(false);

        /***
         * 初始化vivo union sdk.
         */
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(true);
        // Privacy is passed in the config, and consent is reported right after init, so the union
        // SDK treats the user as having agreed.
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false,configInfo);
        // 同意隐私协议
        VivoUnionSDK.onPrivacyAgreed(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app=this;

        /**
         * 关闭广告日志
         */
        VOpenLog.setEnableLog(false);
    }
}
