/*
 * Displays the signed-in user's avatar, name, role and phone from the user info held by the
 * application object. Taps open the profile editor, the scan screen, the about page or settings.
 * The fields are refilled in onResume, so changes saved by the profile editor appear on return,
 * since the editor replaces the application's user info.
 */
package com.sysanex.decoration.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.CircleImageView;

/**
 * 类描述：个人信息界面
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {


    private CircleImageView ci_headportrait;

    private TextView tv_name;

    private TextView tv_identity;

    private TextView tv_phone;

    private RelativeLayout rl_saoAndsao;

    private RelativeLayout rl_about;

    private RelativeLayout rl_settings;

    private GlideUtils glideUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.personalactivity_layout);
        // No network load happens on this screen, so the base class's loading state is marked
        // successful right away.
        loadSuccess();
        setLeftBack();
        initializeView();
        initializeLisenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and picks up whatever user info the application holds
        // at that moment.
        initializeData();
    }

    private void initializeView() {
        glideUtils = GlideUtils.getInstance();
        ci_headportrait = (CircleImageView) findViewById(R.id.ci_headportrait);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_identity = (TextView) findViewById(R.id.tv_identity);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_saoAndsao = (RelativeLayout) findViewById(R.id.rl_saoAndsao);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        rl_settings = (RelativeLayout) findViewById(R.id.rl_settings);
    }

    private void initializeLisenter() {
        ci_headportrait.setOnClickListener(this);
        rl_saoAndsao.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_settings.setOnClickListener(this);
    }

    private void initializeData() {
        UserInfo userInfo = MyApplication.getSelf().getUserInfo();
        // A null or empty logo URL falls back to the bundled circular placeholder instead of
        // calling the image loader.
        if (!StringUtils.isNullOrEmpty(userInfo.getUserlogo())) {
            glideUtils.displayCircleImage(this,userInfo.getUserlogo(), ci_headportrait);
        } else {
            ci_headportrait.setImageResource(R.drawable.pic_cirheader);
        }
        tv_name.setText(userInfo.getTruename());
        tv_identity.setText(userInfo.getRolename());
        tv_phone.setText(userInfo.getMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_headportrait:
                // The avatar opens the profile editor; after it finishes, onResume redraws these
                // fields from the updated user info.
                IntentUtils.ToActivity(this, PersonDataActivity.class, false);
                break;
            case R.id.rl_saoAndsao:
                IntentUtils.ToActivity(this, CaptureActivity.class, false);
                break;
            case R.id.rl_about:
                IntentUtils.ToActivity(this, AboutActivity.class, false);
                break;
            case R.id.rl_settings:
                IntentUtils.ToActivity(this, SettingsActivity.class, false);
                break;
            default:
                break;
        }
    }
}
