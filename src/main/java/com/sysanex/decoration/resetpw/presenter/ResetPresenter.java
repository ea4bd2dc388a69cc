/*
 * Two requests: send a verification code, and reset a password.
 */
package com.sysanex.decoration.resetpw.presenter;

import java.util.HashMap;

public interface ResetPresenter {
    void RequestAuthCode(HashMap<String, String> map);
    void RequestResetPw(HashMap<String, String> map);
}
