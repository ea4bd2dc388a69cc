/*
 * Turns an OkHttpRequest into an enqueued OkHttp call and moves each callback step to the main
 * thread through OkHttpUtils.runOnMain. execute builds the okhttp3 Request first, so a bad url or
 * a missing file ends in onError and onAfter without any network call. Otherwise onBefore is
 * posted, the call is enqueued, and its outcome goes through deliverError or deliverResponse.
 */
package com.sysanex.okhttps.request;

import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a request asynchronously. onBefore, then onResponse or onError, then onAfter, all on the
 * main thread. A reply outside 2xx, a cancelled call or a failed parse is onError.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final int id = okHttpRequest.getId();
        final Request request;
        try {
            request = okHttpRequest.generateRequest(callback);
        } catch (final RuntimeException e) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        Call call = utils.getOkHttpClient().newCall(request);
        // onBefore is posted before the call is enqueued and gets the same Request object that is
        // sent.
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its reply arrived is still reported as an error, not
                    // as a response.
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled"), id);
                    } else if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code is " + response.code()), id);
                    } else {
                        // parseNetworkResponse runs here on OkHttp's thread. Any exception it
                        // throws is caught below and becomes onError.
                        deliverResponse(callback, callback.parseNetworkResponse(response, id), id);
                    }
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    // The response is closed on every path, so parseNetworkResponse must finish
                    // reading the body before it returns.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Callback callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // onError and onAfter run in one runnable, so onAfter always follows the error
                // directly.
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliverResponse(final Callback callback, final Object result, final int id) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The cast to the callback's type is unchecked. The result is whatever
                // parseNetworkResponse returned, including null.
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }
}
