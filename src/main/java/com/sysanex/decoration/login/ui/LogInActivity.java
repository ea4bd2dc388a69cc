/*
 * Login screen: checks that a name and password were entered, sends them through
 * LoginPresenterImpl, and handles the results as a LoginView. On success it stores the user on the
 * application, subscribes to ChatInfoDaoHelper's initializeStickMsg in the background, logs into
 * the chat client with credentials derived from the user's passid, and opens MainActivity. On
 * failure it dismisses the progress dialog and shows the message. The register and forgot-password
 * links both open ResetPwActivity.
 */
package com.sysanex.decoration.login.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.login.presenter.LoginPresenterImpl;
import com.sysanex.decoration.login.view.LoginView;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.resetpw.ui.ResetPwActivity;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsLog;
import com.sysanex.decoration.utils.UtilsToast;

import helper.ChatInfoDaoHelper;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogInActivity extends BaseActivity implements View.OnClickListener, LoginView {


    private TextView tvloginregister,tvloginforget;

    private Button btnlogin;

    private LinearLayout llloginpassword;

    private EditText etloginpassword;

    private LinearLayout llloginname;

    private EditText etloginname;

    private ProgressDialog progressDialog;

    /**
     * Created in initializeView with this activity as its view, so it exists before any click
     * reaches onClick.
     */
    private LoginPresenterImpl loginPresenterImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity_layout);
        // initializeView must run first, because initializeLisenter attaches listeners to the
        // views it looks up, which would still be null otherwise.
        initializeView();
        initializeLisenter();
    }


    private void initializeView() {
        loginPresenterImpl = new LoginPresenterImpl(this);
        // Built once and reused: ShowLoginProgress shows it and both result callbacks dismiss it.
        progressDialog = Utils.ProgressDialog(this,"正在登陆");
        tvloginregister = (TextView) findViewById(R.id.tv_login_register);
        tvloginforget = (TextView) findViewById(R.id.tv_login_forget);
        btnlogin = (Button) findViewById(R.id.btn_confirm);
        llloginpassword = (LinearLayout) findViewById(R.id.ll_login_password);
        etloginpassword = (EditText) findViewById(R.id.et_login_password);
        llloginname = (LinearLayout) findViewById(R.id.ll_login_name);
        etloginname = (EditText) findViewById(R.id.et_login_name);
    }

    private void initializeLisenter() {
        btnlogin.setOnClickListener(this);
        tvloginregister.setOnClickListener(this);
        tvloginforget.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // The name is checked before the password, so with both empty only the name prompt
                // appears and no request is sent.
                if(StringUtils.isNullOrEmpty(etloginname.getText().toString())){
                    UtilsToast.getInstance(this).toast("请输入用户名或者手机号");
                }else if(StringUtils.isNullOrEmpty(etloginpassword.getText().toString())){
                    UtilsToast.getInstance(this).toast("请输入密码");
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    map.put("username",etloginname.getText().toString());
                    map.put("password",etloginpassword.getText().toString());
                    // NetUtils.getMapParamer combines the action name "Login" with the credentials
                    // into the parameters LoginModelImpl sends.
                    loginPresenterImpl.RequestLogin(NetUtils.getMapParamer("Login",map));
                }
                break;
            case R.id.tv_login_forget:
                IntentUtils.ToActivity(this,ResetPwActivity.class,false);
                break;
            case R.id.tv_login_register:
                IntentUtils.ToActivity(this,ResetPwActivity.class,false);
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowLoginProgress() {
        progressDialog.show();
    }

    @Override
    public void LogInSuccess(UserInfo userInfo) {
        progressDialog.dismiss();
        // The user is stored on the application object before navigating away, making it available
        // to later screens.
        MyApplication.getSelf().setUserInfo(userInfo);
        // When initializeStickMsg returns null this step is skipped; otherwise the observable runs
        // on the IO scheduler, is observed on the main thread, and is subscribed with no handlers.
        if(ChatInfoDaoHelper.getInstance().initializeStickMsg()!=null){
            ChatInfoDaoHelper.getInstance().initializeStickMsg().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        // Any exception from deriving chat credentials or starting the chat login is caught and
        // printed, so it does not stop the move to MainActivity.
        try {
            LoginIM(ChatUtils.getChatName(userInfo.getPassid()),ChatUtils.getChatPassWord(userInfo.getPassid()));
        } catch (Exception e){
            e.printStackTrace();
        } 
        // The chat login reports back asynchronously, so navigation and finish happen without
        // waiting for its outcome.
        IntentUtils.ToActivity(this, MainActivity.class,true);
        finish();
    }

    @Override
    public void LogInFailure(String failureStr) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(failureStr);
    }
    
    /**
     * Logs into the chat client and records the outcome under ChatService.ChatIsLogInSuccess in
     * shared preferences, true on success and false on error; ChatService is started in both
     * cases.
     */
    public void LoginIM(String name, String passWord){
        EMClient.getInstance().login(name,passWord,new EMCallBack() {
            @Override
            public void onSuccess() {
                SharedPreferencesUtils.setParam(LogInActivity.this,ChatService.ChatIsLogInSuccess,true);
                startService(new Intent(LogInActivity.this, ChatService.class));
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                SharedPreferencesUtils.setParam(LogInActivity.this,ChatService.ChatIsLogInSuccess,false);
                startService(new Intent(LogInActivity.this, ChatService.class));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UtilsLog.d("str","聊天="+message);
                    }
                });

            }
        });
    }
}
