/*
 * Relays requests from a ResetView to ResetModelImpl and carries the model's callbacks back to the
 * view. The presenter passes itself as the OnResultListener on each request, so each success or
 * failure reaches the matching view method. Only the reset flow has a start callback, and it shows
 * the view's progress dialog.
 */
package com.sysanex.decoration.resetpw.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.resetpw.model.ResetModelImpl;
import com.sysanex.decoration.resetpw.view.ResetView;

import java.util.HashMap;

public class ResetPresenterImpl implements ResetPresenter, ResetModelImpl.OnResultListener {
    private ResetView resetview;
    private ResetModelImpl resetmodelimpl;

    public ResetPresenterImpl(ResetView resetview) {
        this.resetview = resetview;
        // One model per presenter, created here, so both requests from this view go through the
        // same instance.
        resetmodelimpl = new ResetModelImpl();
    }

    @Override
    public void RequestAuthCode(HashMap<String, String> map) {
        resetmodelimpl.authCodeRequest(map, this);
    }

    @Override
    public void RequestResetPw(HashMap<String, String> map) {
        resetmodelimpl.resetPwRequest(map, this);
    }

    @Override
    public void onAuthCodeSuccess(BaseResultInfo info) {
        resetview.ResultauthCodeSuccess(info);
    }

    @Override
    public void onAuthCodeFailure(String failureStr) {
        resetview.ResultauthCodeFailure(failureStr);
    }

    @Override
    public void onResetPwStart() {
        resetview.showProgress();
    }

    @Override
    public void onResetPwSuccess(BaseResultInfo info) {
        resetview.ResultResetSuccess(info);
    }

    @Override
    public void onResetPwFailure(String failureStr) {
        resetview.ResultResetFailure(failureStr);
    }
}
