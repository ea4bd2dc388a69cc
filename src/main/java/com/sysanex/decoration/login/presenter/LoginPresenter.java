/*
 * Contract for starting a login with a prepared parameter map.
 */
package com.sysanex.decoration.login.presenter;

import java.util.HashMap;

public interface LoginPresenter {


    public void RequestLogin(HashMap<String,String> params);
}
