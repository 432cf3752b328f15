package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    /** An empty media id fails; any other succeeds. The answer comes later on the main looper. */
    public void init(Context context, String mediaId, VInitCallback callback) {
        VOpenLog.d("VivoAdManager", "init " + mediaId);
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(mediaId)) {
            handler.post(() -> callback.failed(new VivoAdError(401, "empty media id")));
        } else {
            handler.post(callback::suceess);
        }
    }

    public void repairNavigationBar(boolean repair) {
        VOpenLog.d("VivoAdManager", "repairNavigationBar " + repair);
    }
}
