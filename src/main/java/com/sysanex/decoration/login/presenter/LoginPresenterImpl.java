/*
 * Presenter between LoginView and LoginModelImpl: it creates its own model, registers itself as
 * the model's listener, and forwards requestStart, onSuccess and onFailure unchanged to the view's
 * progress, success and failure methods.
 */
package com.sysanex.decoration.login.presenter;

import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.login.model.LoginModelImpl;
import com.sysanex.decoration.login.view.LoginView;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter, LoginModelImpl.OnLoginListener {
    
    private LoginView loginview;
    private LoginModelImpl loginmodelimpl;
    
    public LoginPresenterImpl(LoginView loginview){
        this.loginview = loginview;
        loginmodelimpl = new LoginModelImpl();
    }

    @Override
    public void RequestLogin(HashMap<String, String> params) {
        // Passing this routes the reply callbacks back to this presenter and so to the view given
        // at construction.
        loginmodelimpl.LoginRequest(params,this);
    }

    @Override
    public void requestStart() {
        loginview.ShowLoginProgress();
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        loginview.LogInSuccess(userInfo);
    }

    @Override
    public void onFailure(String failureStr) {
        loginview.LogInFailure(failureStr);
    }
}
