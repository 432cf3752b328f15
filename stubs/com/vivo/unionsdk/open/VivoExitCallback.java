package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (game centre and sign-in), which no registry serves: it logs what it is given. */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
