/*
 * Confirms logout from a dialog-style screen. The exit button stops the chat service, finishes
 * this and the activities the manager tracks, clears the stored user and opens the login screen.
 * It then logs out of the Hyphenate chat client, whose outcome is only logged. Back does not
 * dismiss the screen on its first press.
 */
package com.sysanex.decoration.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.utils.ActivityManager;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.UtilsLog;

public class ExitDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn_exit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitdialogactivity_layout);
        initializeView();
        initializeLisenter();
    }

    private void initializeView() {
        btn_exit = (Button) findViewById(R.id.btn_exit);
    }

    private void initializeLisenter() {
        btn_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                stopService(new Intent(ExitDialogActivity.this, ChatService.class));
                finish();
                ActivityManager.getActivityManager().exitAllActivity();
                MyApplication.getSelf().clearUserInfo();
                IntentUtils.ToActivity(ExitDialogActivity.this, LogInActivity.class, true);
                //退出环信
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        UtilsLog.i("str", "退出成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        UtilsLog.i("str", "退出失败");
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press (repeat count 0) is consumed, so it does not close the
        // dialog. Repeated key events and every other key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
