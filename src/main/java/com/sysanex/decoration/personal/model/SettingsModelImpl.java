/*
 * Measures and clears Glide's photo cache directory on AsyncTask background threads and reports to
 * an OnResultListener. Getting the size runs one task, whose size string is delivered on the main
 * thread. Clearing runs in a fixed order. First comes a start callback, then the directory's files
 * are deleted in the background. Back on the main thread, Glide's memory and disk caches are
 * cleared and a fresh size task is started, so a clear ends with an onGetCacheSizeSuccess call
 * rather than a dedicated completion callback.
 */
package com.sysanex.decoration.personal.model;

import android.os.AsyncTask;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.utils.Utils;

import java.io.IOException;

public class SettingsModelImpl implements SettingsModel {

    @Override
    public void GetCacheSizeRequest(OnResultListener listener) {
        new GetCacheSizeAsyncTask(listener).execute();
    }

    @Override
    public void ClearCacheSizeRequest(OnResultListener listener) {
        new ClearCacheAsyncTask(listener).execute();
    }


    // 获取缓存大小
    private class GetCacheSizeAsyncTask extends AsyncTask<Void, Void, String> {
        private OnResultListener listener;

        public GetCacheSizeAsyncTask(OnResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty if resolving the canonical path throws, so the listener then receives an
            // empty string rather than a size.
            String cacheSize = "";
            try {
                // A missing directory short-circuits to "0" without asking Utils for a size;
                // otherwise the path is resolved again for the size call.
                if (Utils.FileIsExists(Glide.getPhotoCacheDir(MyApplication.getContext())
                        .getCanonicalPath())) {
                    cacheSize = Utils.getCacheSize(
                            Glide.getPhotoCacheDir(MyApplication.getContext())
                                    .getCanonicalPath());
                } else {
                    cacheSize = "0";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return cacheSize;
        }

        @Override
        protected void onPostExecute(String cacheSize) {
            super.onPostExecute(cacheSize);
            // onPostExecute runs on the main thread, so the listener may update views directly.
            listener.onGetCacheSizeSuccess(cacheSize);
        }
    }


    // 清空缓存
    private class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {
        private OnResultListener listener;

        public ClearCacheAsyncTask(OnResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Called on the main thread before doInBackground starts, so the start signal precedes
            // any deletion.
            listener.onClearCacheStart();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // If resolving the path throws, the deletion is skipped, but the post-execute
                // steps below still run.
                Utils.deleteFolderFile(Glide.getPhotoCacheDir(
                        MyApplication.getContext())
                        .getCanonicalPath(), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, which is the only thread where
            // clearImageMemoryCache acts.
            clearImageMemoryCache();
            clearImageDiskCache();
            // A new task reports the post-clear size through onGetCacheSizeSuccess, which also
            // serves as the clear-complete signal.
            new GetCacheSizeAsyncTask(listener).execute();
        }
    }

    // Glide only allows clearing the disk cache off the main thread
    public void clearImageDiskCache() {
        try {
            // On the main thread the clear moves to a new thread and this method returns before it
            // finishes; on any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    public void run() {
                        Glide.get(MyApplication.getSelf()).clearDiskCache();
                    }
                }).start();
            } else
                Glide.get(MyApplication.getSelf()).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearImageMemoryCache() {
        try {
            // The memory cache is cleared only when called on the main thread; from any other
            // thread this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(MyApplication.getSelf()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both callbacks arrive on the main thread because they are invoked from onPreExecute or
     * onPostExecute.
     */
    public interface OnResultListener {
        void onClearCacheStart();

        void onGetCacheSizeSuccess(String cacheSize);
    }
}
