/*
 * Callbacks a main screen implements to receive auth lists, a message count, advertisement
 * results, failures, and requests to show or hide progress.
 */
package com.sysanex.decoration.main.view;

import bean.Auths;

import com.sysanex.decoration.beans.AdvertiseInfo;

import java.util.List;

public interface MainView {

    void loadAuths(List<Auths> authsList);

    void loadFail();

    void MessageCount(int msgCount);

    void showProgress();

    void hideProgress();

    /*广告*/
    void ResultAdvertiseSuccess(AdvertiseInfo info);

    void ResultAdvertiseFsilure(String failureStr);

}
