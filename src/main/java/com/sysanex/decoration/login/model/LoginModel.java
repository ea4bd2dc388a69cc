/*
 * Contract for sending a login request whose outcome arrives through an OnLoginListener.
 */
package com.sysanex.decoration.login.model;

import java.util.HashMap;

public interface LoginModel {
    
    public void LoginRequest(HashMap<String,String> params, LoginModelImpl.OnLoginListener lisenter);

}
