package com.sysanex.okhttps;

import android.os.Handler;
import android.os.Looper;

import com.sysanex.okhttps.builder.GetBuilder;
import com.sysanex.okhttps.builder.HeadBuilder;
import com.sysanex.okhttps.builder.PostFileBuilder;
import com.sysanex.okhttps.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient and hands out request builders. Callbacks run on the main thread.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private volatile OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Makes okHttpClient the client of every later request.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            if (mInstance == null) {
                mInstance = new OkHttpUtils(okHttpClient);
            } else {
                mInstance.mOkHttpClient = okHttpClient;
            }
        }
        return mInstance;
    }

    /**
     * Uses a default client when initClient was never called.
     */
    public static OkHttpUtils getInstance() {
        synchronized (OkHttpUtils.class) {
            if (mInstance == null) {
                mInstance = new OkHttpUtils(new OkHttpClient());
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the task at once when already on the main thread, else posts it there.
     */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static HeadBuilder head() {
        return new HeadBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
