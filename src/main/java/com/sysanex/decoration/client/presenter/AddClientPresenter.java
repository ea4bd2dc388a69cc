/*
 * One-method contract through which a view submits a string map to add a client.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface AddClientPresenter {
    void RequestAddClient(HashMap<String, String> map);
}
