package com.vivo.ad.model;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + msg + "}";
    }
}
