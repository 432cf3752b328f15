package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class VivoAdError extends AdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }
}
