// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMConnectionListener, which is not
// served.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** error is an EMError code; 206 means the account was logged in on another device. */
    void onDisconnected(int error);
}
