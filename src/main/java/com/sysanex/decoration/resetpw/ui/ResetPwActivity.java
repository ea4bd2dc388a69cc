/*
 * Lets the user reset a password by phone: they enter a phone number, request a verification code,
 * then submit the code with a new password. Text watchers and the countdown timer post messages to
 * the handler, which switches the code and submit buttons between a dark, disabled look and a
 * bright, enabled one. Click handlers build parameter maps and pass them to the presenter, which
 * calls back into the Result methods. A successful code request starts a 60-second countdown that
 * keeps the code button disabled, and a successful reset closes the screen.
 */
package com.sysanex.decoration.resetpw.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.resetpw.presenter.ResetPresenterImpl;
import com.sysanex.decoration.resetpw.view.ResetView;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.HashMap;

public class ResetPwActivity extends BaseActivity implements View.OnClickListener, ResetView {
    private Button btnregistnext;
    private EditText etauthcode, etphone;
    private TextView tvauthcode, tvphone;
    private TextView tv_showcode;
    private EditText et_newpw;
    /**
     * True from a successful code request until the countdown finishes; the phone watcher reads it
     * so that typing cannot re-enable the code button mid-countdown.
     */
    private boolean countDowning;
    private CodeTimer codeTimer;
    private ResetPresenterImpl resetPresenterImpl;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.resetpwactivity_layout);
        setHeadTitle(getResources().getString(R.string.login_tv_register));
        setLeftBack();
        loadSuccess();
        initializeView();
        // Listeners are attached only after initializeView has created the views, the timer and
        // the presenter, because their callbacks use all of them.
        initializeLisenter();
    }
    private void initializeView() {
        // 60000 ms in total with a tick every 1000 ms; each tick shows the whole seconds left, so
        // about 59999 ms remaining displays as 59.
        codeTimer = new CodeTimer(60000,1000);
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        resetPresenterImpl = new ResetPresenterImpl(this);
        btnregistnext = (Button)findViewById(R.id.btn_regist_next);
        etauthcode =(EditText)findViewById(R.id.et_authcode);
        tvauthcode =(TextView)findViewById(R.id.tv_authcode);
        etphone = (EditText)findViewById(R.id.et_phone);
        tvphone = (TextView)findViewById(R.id.tv_phone);
        et_newpw = (EditText)findViewById(R.id.et_newpw);
        tv_showcode = (TextView)findViewById(R.id.tv_showcode);
    }

    private void initializeLisenter() {
        tv_showcode.setOnClickListener(this);
        btnregistnext.setOnClickListener(this);
        // Both buttons start disabled and are enabled only through handler messages, once the
        // watchers or the timer see valid input.
        tv_showcode.setEnabled(false);
        tv_showcode.setClickable(false);
        btnregistnext.setEnabled(false);
        btnregistnext.setClickable(false);
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String phonestr = s.toString();
                // A valid phone enables only the code button, and not while the resend countdown
                // runs; submit also needs a code.
                if(!StringUtils.isNullOrEmpty(phonestr) && StringUtils.validatePhoneNumber(phonestr)){
                    handle.sendEmptyMessage(countDowning ? ConstantValues.showcodedark : ConstantValues.showcodebright);
                }else{
                    // An empty or invalid phone also disables submit, even when a code was already
                    // typed.
                    handle.sendEmptyMessage(ConstantValues.showcodedark);
                    handle.sendEmptyMessage(ConstantValues.btn_next_dark);
                }
            }
        });
        etauthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String codestr = s.toString();
                // Submit is enabled only when the phone is non-empty and valid and the code is
                // non-empty; the new password field takes no part in this decision.
                if(!StringUtils.isNullOrEmpty(etphone.getText().toString()) && StringUtils.validatePhoneNumber(etphone.getText().toString()) && !StringUtils.isNullOrEmpty(codestr)){
                    handle.sendEmptyMessage(ConstantValues.btn_next_bright);
                }else{
                    handle.sendEmptyMessage(ConstantValues.btn_next_dark);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The code button can only be clicked while enabled, that is, with a valid phone and
            // no countdown running, so the phone text is sent as typed.
            case R.id.tv_showcode :
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", etphone.getText().toString());
                resetPresenterImpl.RequestAuthCode(NetUtils.getMapParamer("SendVerificationCode", map));
                break;
            // Submit is reachable only after the code watcher has accepted both phone and code, so
            // all three fields are read as they stand.
            case R.id.btn_regist_next :
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("mobile", etphone.getText().toString());
                map1.put("checkcode", etauthcode.getText().toString());
                map1.put("newpassword", et_newpw.getText().toString());
                resetPresenterImpl.RequestResetPw(NetUtils.getMapParamer("GetNewPwd", map1));
                break;
        }
    }
    @Override
    public void ResultauthCodeSuccess(BaseResultInfo info) {
        UtilsToast.getInstance(this).toast("验证码发送成功");
        // The countdown starts only after the server confirms the send, so a failed request leaves
        // the button usable for an immediate retry.
        codeTimer.start();
        countDowning = true;
    }

    @Override
    public void ResultauthCodeFailure(String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void showProgress() {
        // Called from the presenter's reset-start callback; both reset outcomes dismiss it again.
        progressDialog.show();
    }

    @Override
    public void ResultResetSuccess(BaseResultInfo info) {
        progressDialog.dismiss();
        // Closes the screen after a successful reset and returns to the activity below it.
        finish();
    }

    @Override
    public void ResultResetFailure(String failureStr) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(failureStr);
    }

    private class CodeTimer extends CountDownTimer {
        // 构造方法：参数1为总时长，单位为毫秒；参数2为间隔时间，单位为毫秒
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //每隔countDownInterval毫秒会回调一次onTick()方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Repeated on every tick so the button stays disabled until the countdown ends.
            tv_showcode.setBackgroundResource(R.drawable.bg_getauthcode_dark);
            handle.sendEmptyMessage(ConstantValues.showcodedark);
            // Integer division truncates, so 4500 ms remaining shows 4.
            tv_showcode.setText(millisUntilFinished / 1000+"秒");

        }
        //计时完毕时触发
        @Override
        public void onFinish() {
            // Cleared first so that later phone edits and the check below may bring the code
            // button back.
            countDowning=false;
            // The code button comes back only for a valid phone.
            if(StringUtils.validatePhoneNumber(etphone.getText().toString())){
                handle.sendEmptyMessage(ConstantValues.showcodebright);
            }
            // Restores the label that the per-second text replaced.
            tv_showcode.setText(R.string.reset_tv_showcode);
        }
    }
    //定义handle改变页面状态
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message sets one button's background, enabled and clickable state together:
            // dark means disabled, and bright means enabled with btn_selector.
            switch (msg.what) {
                case ConstantValues.showcodedark:
                    tv_showcode.setBackgroundResource(R.drawable.bg_getauthcode_dark);
                    tv_showcode.setEnabled(false);
                    tv_showcode.setClickable(false);
                    break;
                case ConstantValues.showcodebright:
                    tv_showcode.setBackgroundResource(R.drawable.btn_selector);
                    tv_showcode.setEnabled(true);
                    tv_showcode.setClickable(true);
                    break;
                case ConstantValues.btn_next_dark:
                    btnregistnext.setBackgroundResource(R.drawable.bg_getauthcode_dark);
                    btnregistnext.setEnabled(false);
                    btnregistnext.setClickable(false);
                    break;
                case ConstantValues.btn_next_bright:
                    btnregistnext.setBackgroundResource(R.drawable.btn_selector);
                    btnregistnext.setEnabled(true);
                    btnregistnext.setClickable(true);
                    break;
            }
        }

    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep updating views of the
        // finished screen.
        codeTimer.cancel();
        codeTimer = null;
    }
}
