package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
