/*
 * Declares the contract-list request: query parameters plus a result listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

/**
 * 合同列表
 */
public interface ContractsListModel {
    void ContractsListRequest(HashMap<String,String> map, ContractsListModelImpl.OnResultListener lisenter);
}
