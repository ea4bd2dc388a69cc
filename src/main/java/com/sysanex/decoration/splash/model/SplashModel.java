package com.sysanex.decoration.splash.model;

import android.content.Context;
import android.view.animation.Animation;

public interface SplashModel {

    Animation getBackgroundImageAnimation(Context context);

    /**
     * The listener may be called more than once for a single request.
     */
    void AdvertiseResponse(SplashModelImpl.OnResultListener lisenter );

    int getBackgroundImageResID();

    String getVersionName(Context context);

    String getCopyright(Context context);

}
