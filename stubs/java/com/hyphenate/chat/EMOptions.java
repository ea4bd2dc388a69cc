// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMOptions, which is not
// served. Only auto-login (on by default, as in the real SDK) changes what the in-process
// replacement does; the other settings are accepted and have no effect.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    boolean getAutoLogin() {
        return autoLogin;
    }
}
