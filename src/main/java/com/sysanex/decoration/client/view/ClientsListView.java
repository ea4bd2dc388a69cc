/*
 * Callbacks for a paged client list and the four dropdown item lists (level, city, intention
 * process and sign process) delivered with it.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.DropDownAdapter;

import java.util.List;

public interface ClientsListView {
    void showProgress(int page);

    void showNoData();

    /**
     * 请求成功返回数据
     */
    void ResultClientsListSuccess(int sign, CustomersListBean customersListBean);

    /**
     * 请求失败
     *
     * @param errorMsg 错误信息
     */
    void ResultClientsListFailure(int sign, String errorMsg);

    void ResultLevelData(List<DropDownAdapter.Item> mLevels);

    void ResultCityData(List<DropDownAdapter.Item> mCitys);

    void ResultIntentionProcessData(List<DropDownAdapter.Item> mIntentionProcess);

    void ResultSignProcessData(List<DropDownAdapter.Item> mSignProcess);
}
