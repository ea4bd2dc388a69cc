/*
 * Loads a full-size picture for a URL, checking an in-memory ImageCache before the network. On a
 * miss it downloads a Bitmap through OkHttpUtils and passes it through
 * FileUtils.BitmapCompressToBitmap off the main thread. It then caches the result under the URL
 * and reports it on the main thread. Listener calls run as start, then success or failure. A cache
 * hit skips start and reports success synchronously.
 */
package com.sysanex.decoration.photopicker.model;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sysanex.decoration.utils.FileUtils;
import com.sysanex.decoration.utils.ImageCache;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.BitmapCallback;

import okhttp3.Call;
import okhttp3.Request;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImagesDetailFragmentModelImpl implements ImagesDetailFragmentModel {

    @Override
    public void ImagesDetailRequest(final Activity context, String picUrl, final OnResultListener lisenter) {
        // A null or empty URL returns without any listener call.
        if(!StringUtils.isNullOrEmpty(picUrl)) {
            Bitmap bitmap = ImageCache.getInstance().get(picUrl);
            if(bitmap == null) {
                // On a miss the download runs asynchronously. The callback keeps the URL so the
                // result can be cached under the same key.
                OkHttpUtils.get().url(picUrl).build().execute(new PictureResponseCallback(context,picUrl,lisenter));
            }else {
                lisenter.onImagesDetailSuccess(bitmap);
            }

        }
    }

    /**
     * These are the callbacks the presenter implements; OnImagesDetailStart fires only for a
     * network load.
     */
    public interface OnResultListener{
        void OnImagesDetailStart();
        void onImagesDetailSuccess(Bitmap bitmap);
        void onImagesDetailFailure(String failureStr);
    }

    private class PictureResponseCallback extends BitmapCallback {
        private OnResultListener onresultlistener;
        private String picUrl;
        private Activity mContext;

        private PictureResponseCallback(Activity context,String picUrl,OnResultListener onresultlistener) {
            this.onresultlistener = onresultlistener;
            this.picUrl = picUrl;
            mContext = context;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request,id);
            // Fires just before the request runs, letting the view show its preview before the
            // bitmap arrives.
            onresultlistener.OnImagesDetailStart();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The exception message may be null; it is passed through unchanged.
            onresultlistener.onImagesDetailFailure(e.getMessage());
        }

        @Override
        public void onResponse(Bitmap response, int id) {
            if(response != null) {
                // Compression runs on the io scheduler and results arrive on the main thread, so
                // the listener may touch views.
                FileUtils.BitmapCompressToBitmap(mContext, response).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onresultlistener.onImagesDetailFailure("原图加载失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Only a non-null bitmap is cached and delivered, so later requests for
                        // this URL hit the cache. A null from onNext reports neither success nor
                        // failure.
                        if(bitmap != null) {
                            ImageCache.getInstance().put(picUrl,bitmap);
                            onresultlistener.onImagesDetailSuccess(bitmap);
                        }
                    }
                });
            }else {
                // A null decoded response is reported with the fixed load-failure message.
                onresultlistener.onImagesDetailFailure("原图加载失败");
            }
        }
    }
}
