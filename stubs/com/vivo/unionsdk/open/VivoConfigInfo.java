package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (game centre and sign-in), which no registry serves: it logs what it is given. */
public class VivoConfigInfo {
    boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
