package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK, which no registry serves: a plain replacement so that the app runs. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}
