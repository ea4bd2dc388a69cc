/*
 * Callbacks a screen implements to show progress and receive the about-app result or a failure
 * message.
 */
package com.sysanex.decoration.personal.view;

import com.sysanex.decoration.beans.BaseResultInfo;

public interface AboutAppView {

    public void ShowPreogress();
    public void ResultAboutAppSuccess(BaseResultInfo mAboutAppInfo);
    public void ResultAboutAppFailure(String msg);
}
