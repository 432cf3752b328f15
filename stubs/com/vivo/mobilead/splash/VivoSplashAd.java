package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.VOpenLog;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class VivoSplashAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    /** Answers later on the main looper: no ad for an empty position id, else presents, then is dismissed. */
    public void loadAd() {
        VOpenLog.d("VivoSplashAd", "loadAd " + params.positionId + " timeout " + params.fetchTimeout
                + " " + params.appTitle + " " + params.appDesc);
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onNoAD(new AdError(402, "empty position id")));
            return;
        }
        handler.post(listener::onADPresent);
        handler.post(listener::onADDismissed);
    }
}
