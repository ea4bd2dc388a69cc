/*
 * Declares a single contract-list request built from a string map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface ContractsListPresenter {
    void RequestContractsList(HashMap<String, String> map);
}
