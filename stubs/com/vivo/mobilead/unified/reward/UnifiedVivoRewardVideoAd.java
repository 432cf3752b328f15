package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Fails for an empty position id; else is ready, later on the main looper. */
    public void loadAd() {
        VOpenLog.d("UnifiedVivoRewardVideoAd", "loadAd " + params.positionId);
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(402, "empty position id")));
        } else {
            handler.post(listener::onAdReady);
        }
    }

    /** A plain dialog stands for the video: "看完" watches it to the end, "关闭" closes it early. */
    public void showAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        new AlertDialog.Builder(activity)
                .setTitle("激励视频")
                .setMessage("视频广告播放中")
                .setPositiveButton("看完", (dialog, which) -> {
                    if (mediaListener != null) {
                        mediaListener.onVideoCompletion();
                    }
                    listener.onRewardVerify();
                    listener.onAdClose();
                })
                .setNegativeButton("关闭", (dialog, which) -> listener.onAdClose())
                .setCancelable(false)
                .show();
    }
}
