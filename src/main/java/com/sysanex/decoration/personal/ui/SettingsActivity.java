/*
 * Runs the settings screen: three message-notification switches kept in shared preferences, the
 * cache size with a clear action, a version label, an update check and logout. onCreate sets the
 * layout and builds the presenter before initializeView, which needs that presenter to request the
 * cache size. Switch and click events reach OnCheckedChanged and onClick through the view binding.
 * ShowClearCacheProgress and ResultCacheSize are the SettingsView callbacks, and they share the
 * CacaheProgress dialog.
 */
package com.sysanex.decoration.personal.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.personal.presenter.SettingsPresenterImpl;
import com.sysanex.decoration.personal.view.SettingsView;
import com.sysanex.decoration.utils.ActivityManager;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsLog;
import com.sysanex.decoration.utils.UtilsToast;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class SettingsActivity extends BaseActivity implements View.OnClickListener,SettingsView{
    @BindView(R.id.sw_receiveMsg)
    SwitchCompat swReceiveMsg;
    @BindView(R.id.sw_msgSound)
    SwitchCompat swMsgSound;
    @BindView(R.id.sw_msgShock)
    SwitchCompat swMsgShock;
    @BindView(R.id.ll_MsgContent)
    LinearLayout llMsgContent;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_VERSION_NAME)
    TextView tvVERSIONNAME;
    @BindView(R.id.rl_upgrade)
    RelativeLayout rlUpgrade;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    /**
     * The clear-cache dialog reuses this one builder. Each click sets the title, message and both
     * buttons again before create(), so nothing from an earlier dialog carries over.
     */
    private AlertDialog.Builder builder;
    private SettingsPresenterImpl settingspresenterimpl;
    /**
     * Only ShowClearCacheProgress assigns this. It stays null until the first clear starts, which
     * is why ResultCacheSize checks it before dismissing.
     */
    private ProgressDialog CacaheProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.settingsactivity_layout);
        loadSuccess();
        setLeftBack();
        setHeadTitle("设置");
        // This must come before initializeView, which calls RequestGetCacheSize on it. Swapping
        // the two lines would throw a NullPointerException.
        settingspresenterimpl=new SettingsPresenterImpl(this);
        initializeView();
    }

    private void initializeView() {
        //创建对象
        builder=new AlertDialog.Builder(this);
        // tvCacheSize is filled only by ResultCacheSize, not here.
        settingspresenterimpl.RequestGetCacheSize();
        //显示版本
        tvVERSIONNAME.setText(getResources().getString(R.string.currentVersion,"2.1.1"));
        //是否有收到同事信息
        Boolean sw_receiveMsg=(Boolean) SharedPreferencesUtils.getParam(this,"sw_receiveMsg",true);
        if(sw_receiveMsg!=null){
            swReceiveMsg.setChecked(sw_receiveMsg);
            // The content block follows the receive switch, shown when receiving is on and gone
            // when it is off, matching what OnCheckedChanged does on a toggle.
            if(sw_receiveMsg)
                llMsgContent.setVisibility(View.VISIBLE);
            else
                llMsgContent.setVisibility(View.GONE);
        }
        //是否有声音提示
        Boolean sw_msgSound = (Boolean) SharedPreferencesUtils.getParam(this, "sw_msgSound",true);
        if(sw_msgSound!=null)
            swMsgSound.setChecked(sw_msgSound);
        //是否有震动提示
        Boolean sw_msgShock = (Boolean) SharedPreferencesUtils.getParam(this, "sw_msgShock",true);
        if(sw_msgShock!=null)
            swMsgShock.setChecked(sw_msgShock);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each toggle is written at once under the same key initializeView reads, so the state
     * survives a restart. Only the receive switch also changes llMsgContent visibility.
     */
    @OnCheckedChanged({R.id.sw_receiveMsg, R.id.sw_msgSound, R.id.sw_msgShock})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_receiveMsg:
                SharedPreferencesUtils.setParam(this,"sw_receiveMsg",isChecked);
                if(isChecked)
                    llMsgContent.setVisibility(View.VISIBLE);
                else
                    llMsgContent.setVisibility(View.GONE);
                break;
            case R.id.sw_msgSound:
                SharedPreferencesUtils.setParam(this,"sw_msgSound",isChecked);
                break;
            case R.id.sw_msgShock:
                SharedPreferencesUtils.setParam(this,"sw_msgShock",isChecked);
                break;
        }
    }

    @Override
    @OnClick({R.id.rl_clear, R.id.rl_exit,R.id.rl_upgrade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clear://清除缓存
                // Only the button labelled 确定, set as the negative button, runs RequestClearCache.
                // The other button has no listener and just closes the dialog.
                builder.setTitle("提示!").setMessage("确定删除缓存？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingspresenterimpl.RequestClearCache();
                    }
                }).setPositiveButton("取消", null).create().show();
                break;
            case R.id.rl_upgrade://用蒲公英平台 升级更新
                // Each tap registers a new update check with the Pgyer SDK. The answer comes back
                // later to one of the two listener methods below.
                PgyUpdateManager.register(SettingsActivity.this, new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {
                        // The raw result is parsed into an AppBean, and its download URL is what
                        // the confirm button hands to startDownloadTask.
                        final AppBean appBean = getAppBeanFromString(result);
                        new android.app.AlertDialog.Builder(SettingsActivity.this).setTitle("更新").setMessage("")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownloadTask(
                                        SettingsActivity.this,
                                        appBean.getDownloadURL());
                            }
                        }).show();
                    }

                    @Override
                    public void onNoUpdateAvailable() {
                        UtilsToast.getInstance(SettingsActivity.this).toast("暂无新版本");
                    }
                });
                break;
            case R.id.rl_exit://退出登录
                // Tracked activities are closed and the stored user is cleared before
                // LogInActivity opens; the chat service is shut down after that.
                ActivityManager.getActivityManager().exitAllActivity();
                MyApplication.getSelf().clearUserInfo();
                IntentUtils.ToActivity(this,LogInActivity.class,true);

//                 关闭通信服务
                Intent stopIntent=new Intent(this,ChatService.class);
                stopService(stopIntent);
                // The chat SDK logout runs only if ChatService recorded a successful chat login.
                // The default false means no logout is attempted when the flag was never written.
                boolean ChatIsLogInSuccess=(boolean)SharedPreferencesUtils.getParam(MyApplication.getContext(),ChatService.ChatIsLogInSuccess, false);
                if(ChatIsLogInSuccess){
                    try{
                        // Logout completes asynchronously and both outcomes are only logged. The
                        // catch keeps an exception thrown by the SDK call from escaping this click
                        // handler.
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                UtilsLog.i("str", "退出成功");
                            }

                            @Override
                            public void onError(int code, String error) {
                                UtilsLog.i("str", "退出失败");
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
                break;
            default:
                break;
        }
    }



    @Override
    public void ShowClearCacheProgress() {
        // Each time clearing starts, a new dialog replaces whatever CacaheProgress held before.
        CacaheProgress= Utils.ProgressDialog(this,"正在清除。。");
        CacaheProgress.show();
    }

    @Override
    public void ResultCacheSize(String size) {
        // Only a showing clear dialog is dismissed. When no clear has started, CacaheProgress is
        // null and only the text is set.
        if(CacaheProgress!=null&&CacaheProgress.isShowing()){
            CacaheProgress.dismiss();
        }
        tvCacheSize.setText(size);
    }
}
