/*
 * Declares the home screen's requests for advertisements, menu entries and the message count.
 */
package com.sysanex.decoration.main.presenter;

public interface MainPresenter {

    //获取广告条数据
    void AdvertiseRequest();

    void loadAuths();
    void RequestMsgCount();
}
