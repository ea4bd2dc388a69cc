/*
 * Callbacks the login screen implements: a progress notice, then the logged-in user or a failure
 * message.
 */
package com.sysanex.decoration.login.view;

import com.sysanex.decoration.beans.UserInfo;

public interface LoginView {


    public void ShowLoginProgress();

    public void LogInSuccess(UserInfo userInfo);

    public void LogInFailure(String failureStr);
}
