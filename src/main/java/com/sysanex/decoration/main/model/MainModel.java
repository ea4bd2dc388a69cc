/*
 * Declares three requests (permissions, unread message count and adverts) whose results all come
 * back through one OnLoadAuthsListener.
 */
package com.sysanex.decoration.main.model;

/**首页model
 */

public interface MainModel {
    void loadAuths(MainModelImpl.OnLoadAuthsListener lisenter);
    void MessageCountRequest(MainModelImpl.OnLoadAuthsListener lisenter);
    void AdvertiseRequest(MainModelImpl.OnLoadAuthsListener lisenter);

}
