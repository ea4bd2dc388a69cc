/*
 * Declares the sign-order request, reported through ToSignUpDialogModelImpl's nested listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface ToSignUpDialogModel {

    //转签约
    void SignOrderRequest(HashMap<String, String> params, ToSignUpDialogModelImpl.OnResultListener lisenter);
}
