package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Fails for an empty position id; else is ready with a plain box, and a tap on it closes the banner. */
    public void loadAd() {
        VOpenLog.d("UnifiedVivoBannerAd", "loadAd " + params.positionId);
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(402, "empty position id")));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 12, 24, 12);
        view.setOnClickListener(v -> listener.onAdClose());
        handler.post(() -> {
            if (!destroyed) {
                listener.onAdReady(view);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
