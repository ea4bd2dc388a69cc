/*
 * Callbacks the splash presenter drives on its screen: setup, animation, navigation, the
 * advertisement image, link and failure results, countdown ticks and the end of the countdown.
 */
package com.sysanex.decoration.splash.view;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public interface SplashView {

    void initializeUmengConfig();

    void animateBackgroundImage(Animation anim);

    void navigateToHomePage();

    void initializeViews(String versionName, String copyright, int backgroundResId);

    void ResultAdvertiseListSuccess(Bitmap bitmap);

    void ResultAdvertiseIntentSuccess(String weburl);

    void ResultAdvertiseListFailure(String failureStr);

    void TimerDown(long count);

    void TimeFinish();
}
