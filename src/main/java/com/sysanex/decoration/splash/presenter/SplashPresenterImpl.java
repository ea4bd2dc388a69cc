package com.sysanex.decoration.splash.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.sysanex.decoration.splash.model.SplashModel;
import com.sysanex.decoration.splash.model.SplashModelImpl;
import com.sysanex.decoration.splash.view.SplashView;

/**
 * Runs the splash countdown and relays the model's advertisement callbacks to the view.
 */
public class SplashPresenterImpl implements SplashPresenter, SplashModelImpl.OnResultListener {

    /**
     * The splash shows for three seconds, counting down once a second.
     */
    private static final long SPLASH_TIME = 3000;
    /**
     * Interval of onTick calls.
     */
    private static final long SPLASH_INTERVAL = 1000;

    private Context mContext;
    private SplashView mSplashView;
    private SplashModel mSplashModel;
    /**
     * Null until initialized runs, which TimerCancle checks for.
     */
    private CountDownTimer mTimer;

    public SplashPresenterImpl(Context context, SplashView splashView) {
        this.mContext = context;
        this.mSplashView = splashView;
        mSplashModel = new SplashModelImpl();
    }

    @Override
    public void initialized() {
        mSplashView.initializeUmengConfig();
        mSplashView.initializeViews(mSplashModel.getVersionName(mContext), mSplashModel.getCopyright(mContext),
                mSplashModel.getBackgroundImageResID());
        mSplashView.animateBackgroundImage(mSplashModel.getBackgroundImageAnimation(mContext));
        // CountDownTimer calls onTick first right at start, so with 3000 ms left the view shows 3
        // at once.
        mTimer = new CountDownTimer(SPLASH_TIME, SPLASH_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded up: 2300 ms left shows 3.
                mSplashView.TimerDown((millisUntilFinished + SPLASH_INTERVAL - 1) / SPLASH_INTERVAL);
            }

            @Override
            public void onFinish() {
                // Not reached when TimerCancle stops the timer first.
                mSplashView.TimeFinish();
            }
        };
        mTimer.start();
    }

    @Override
    public void ResponseAdvertise() {
        // The model answers through onAdvertiseSuccess, onIntentUrlSuccess or onAdvertiseFailure
        // on this presenter.
        mSplashModel.AdvertiseResponse(this);
    }

    /**
     * Stops the countdown, so TimeFinish is not called.
     */
    public void TimerCancle() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onAdvertiseSuccess(Bitmap bitmap) {
        mSplashView.ResultAdvertiseListSuccess(bitmap);
    }

    @Override
    public void onIntentUrlSuccess(String weburl) {
        mSplashView.ResultAdvertiseIntentSuccess(weburl);
    }

    @Override
    public void onAdvertiseFailure(String failureStr) {
        mSplashView.ResultAdvertiseListFailure(failureStr);
    }
}
