/*
 * Paged list callbacks, in which showProgress and both outcomes each carry the page number of the
 * request.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.DynamicListBean;

/**
 * 装修动态的视图
 */
public interface DecDynamicView {
    void showProgress(int page);

    void showNoData();

    void ResultDecDynamicListSuccess(int page, DynamicListBean dynamicListBean);

    void ResultDecDynamicListFailure(int page, String errorMsg);
}
