package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
