/*
 * Declares the client-detail requests: detail and sign submission by map, SubAuthS by int flag,
 * and an argument-free existence check.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface ClientDetailPresenter {

    void RequestClientSubAuthS(int isSign);

    void RequestClientDetail(HashMap<String, String> map);

    void RequestAddSign(HashMap<String, String> map);

    void RequestSubAuthSExistence();
}
