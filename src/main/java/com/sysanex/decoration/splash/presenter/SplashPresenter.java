/*
 * Declares the splash presenter: one-time setup and starting the advertisement request.
 */
package com.sysanex.decoration.splash.presenter;

public interface SplashPresenter {

    void initialized();

    void ResponseAdvertise();

}
