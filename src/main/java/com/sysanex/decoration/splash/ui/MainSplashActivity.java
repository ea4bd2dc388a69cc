/*
 * Shows the splash screen, drives it through SplashPresenterImpl and decides where the app goes
 * next. onCreate builds the presenter with this activity as both Context and SplashView, then
 * calls initialized and ResponseAdvertise. The presenter's results come back through the
 * SplashView methods. Tapping the advertisement, once a link has arrived, opens it in
 * WebViewActivity and sets the static isToWeb flag, which stops TimeFinish from also opening the
 * main or login screen.
 */
package com.sysanex.decoration.splash.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.main.ui.WebViewActivity;
import com.sysanex.decoration.splash.presenter.SplashPresenterImpl;
import com.sysanex.decoration.splash.view.SplashView;
import com.sysanex.decoration.utils.ACacheUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import helper.ChatInfoDaoHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSplashActivity extends BaseActivity implements SplashView {


    private ImageView splash_image;
    /**
     * Static so it outlives this instance's finish; onCreate resets it to false each time the
     * splash opens.
     */
    public static boolean isToWeb;
    /**
     * Stays empty until ResultAdvertiseIntentSuccess stores a link, so taps before that do
     * nothing.
     */
    private String webUrl = "";
    private TextView tv_timeDown;
    SplashPresenterImpl mSplashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsplashactivity_layout);
        splash_image = (ImageView) findViewById(R.id.splash_image);
        tv_timeDown = (TextView) findViewById(R.id.tv_timeDown);
        isToWeb = false;
        mSplashPresenter = new SplashPresenterImpl(this, this);
        mSplashPresenter.initialized();
        mSplashPresenter.ResponseAdvertise();

        initializeListener();
    }

    private void initializeListener() {
        splash_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(webUrl)) {
                    isToWeb = true;
                    // isToWeb is set before the timer is cancelled and the activity finished, so a
                    // TimeFinish call that still arrives skips its navigation.
                    mSplashPresenter.TimerCancle();
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", webUrl);
                    IntentUtils.ToActivity(MainSplashActivity.this, WebViewActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void ResultAdvertiseListSuccess(Bitmap bitmap) {
        splash_image.setImageBitmap(bitmap);
        splash_image.setClickable(true);
        splash_image.setEnabled(true);
    }

    @Override
    public void ResultAdvertiseIntentSuccess(String weburl) {
        this.webUrl = weburl;
    }

    @Override
    public void ResultAdvertiseListFailure(String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void TimerDown(long count) {
        tv_timeDown.setText(getString(R.string.splashtime, String.valueOf(count)));

    }

    @Override
    public void TimeFinish() {
        finish();
        // Routing: a stored login name that has a cached UserInfo leads to MainActivity, while a
        // missing name or missing cache entry leads to login. Each branch skips navigation when
        // isToWeb is set.
        String login_name = (String) SharedPreferencesUtils.getParam(MainSplashActivity.this, ConstantValues.LOGIN_NAME, "");
        if (!StringUtils.isNullOrEmpty(login_name)) {
            UserInfo mUserInfo = (UserInfo) ACacheUtils.get(MainSplashActivity.this).getAsObject(login_name);
            if (mUserInfo != null) {
                // When initializeStickMsg returns an Observable, it is subscribed on an io thread
                // and observed on the main thread with no handlers, so its emitted values are
                // dropped.
                if (ChatInfoDaoHelper.getInstance().initializeStickMsg() != null) {
                    ChatInfoDaoHelper.getInstance().initializeStickMsg().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe();
                }

                // The chat service is started for a cached user even when the advertisement link
                // was opened, because this check sits outside the isToWeb test.
                if (!Utils.isServiceWork(this, "com.sysanex.decoration.chat.ChatService")) {
                    startService(new Intent(this, ChatService.class));
                }
                if (!isToWeb) {
                    IntentUtils.ToActivity(this, MainActivity.class, true);
                }

            } else {
                if (!isToWeb) {
                    IntentUtils.ToLogInActivity(this);
                }
            }
        } else {
            if (!isToWeb) {
                IntentUtils.ToLogInActivity(this);
            }
        }
    }

    @Override
    public void initializeViews(String versionName, String copyright, int backgroundResId) {

    }

    @Override
    public void initializeUmengConfig() {

    }


    @Override
    public void animateBackgroundImage(Animation anim) {

    }

    @Override
    public void navigateToHomePage() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the user cannot leave the splash screen early; other keys
        // get default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
