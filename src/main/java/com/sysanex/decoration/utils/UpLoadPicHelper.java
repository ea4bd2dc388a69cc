/*
 * Uploads compressed copies of local images to one server URL, in one of three modes chosen by the
 * most recent initData overload. Path-list mode reports each item to a listener and shows progress
 * on one shared ProgressIndicator. Bean-list mode writes results into the given ImageBeans and
 * shows per-index ProgressImageView overlays. Single mode uploads one image. Both list modes run
 * one item at a time: StartUpLoadPic posts cursorPosition to the handler, the handler uploads that
 * index, and the item's outcome increments cursorPosition and posts it again, so the next upload
 * starts only after the previous one ends.
 */
package com.sysanex.decoration.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.widget.ProgressImageView;
import com.sysanex.decoration.widget.ProgressIndicator;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class UpLoadPicHelper {

    /**
     * Created lazily by getInstance with a second null check under the class lock; callers share
     * this one helper, so they also share its mode, cursor and listener.
     */
    public static UpLoadPicHelper mInstance;

    private UpLoadPicHelperLisenter lisenter;
    private ProgressIndicator progressindicator;
    private ArrayList<String> locallist;
    private ArrayList<ImageBean> locallistImageBean;
    /**
     * Index of the item being uploaded in the list modes; each initData resets it to 0, and it
     * advances once per finished item whether that item succeeded or failed.
     */
    private int cursorPosition = 0;

    private ProgressImageView imageView ;
    private String LocalPath;

    /**
     * Mode key compared by StartUpLoadPic and the handler; only initData sets it, so initData must
     * run before StartUpLoadPic.
     */
    private String UPMETHOD ;

    /**
     * Maps a list index to the overlay for that item; uploadpicTwo looks it up with
     * cursorPosition.
     */
    private HashMap<Integer,  ProgressImageView> mViewMap;

    private Context mContext;



    public static UpLoadPicHelper getInstance() {
        if (mInstance == null) {
            synchronized (UpLoadPicHelper.class) {
                if (mInstance == null) {
                    mInstance = new UpLoadPicHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the context used as the request tag on every upload and by cancel; while it is null,
     * cancel only sets the flag.
     */
    public void setTag(Context mContext){
        this.mContext = mContext;
    }
    public UpLoadPicHelper() {
    }

    /**
     * Selects path-list mode and clears the cancel flag, so a helper cancelled earlier can run
     * again.
     */
    public void initData(ProgressIndicator progressindicator,ArrayList<String> locallist,UpLoadPicHelperLisenter lisenter){

        cursorPosition = 0;
        this.progressindicator = progressindicator;
        this.locallist = locallist;
        this.lisenter = lisenter;

        UPMETHOD = "uploadpic";

        isCancel = false;

    }
    /**
     * Selects bean-list mode; results go into the beans themselves and no listener is set here.
     */
    public void initData(HashMap<Integer, ProgressImageView> viewMap,ArrayList<ImageBean> locallist){

        cursorPosition = 0;
        this.mViewMap = viewMap;
        this.locallistImageBean = locallist;

        UPMETHOD = "uploadpicTwo";

        isCancel = false;

    }
    /**
     * Selects single mode; unlike the list overloads it leaves isCancel unchanged.
     */
    public void initData(String LocalPath, ProgressImageView imageView, UpLoadPicHelperLisenter lisenter){

        cursorPosition = 0;
        this.lisenter = lisenter;
        this.LocalPath = LocalPath;
        this.imageView = imageView;

        UPMETHOD = "uploadpicThree";

    }

    /**
     * List modes post the current index to the handler and do nothing for a null or empty list;
     * single mode uploads at once.
     */
    public void StartUpLoadPic() {

        if(UPMETHOD.equals("uploadpic")){
            if (locallist != null && locallist.size() > 0) {
                Message message = handle.obtainMessage();
                message.what = cursorPosition; //消息标识
                handle.sendMessage(message);
            }
        }else if(UPMETHOD.equals("uploadpicTwo")){
            if (locallistImageBean != null && locallistImageBean.size() > 0) {
                // Set before posting, so callers see an upload in progress until the handler runs
                // past the end.
                isUpLoading = true;
                Message message = handle.obtainMessage();
                message.what = cursorPosition; //消息标识
                handle.sendMessage(message);
            }
        }else if(UPMETHOD.equals("uploadpicThree")){

            uploadpicThree(LocalPath,imageView);

        }
    }

    private boolean isCancel ;

    /**
     * Marks the batch cancelled and aborts requests tagged with mContext. The handler then starts
     * no further item, and list mode stops calling the listener.
     */
    public void cancel() {
        isCancel = true;
        if(mContext!=null){
            OkHttpUtils.getInstance().cancelTag(mContext);
        }
    }

    /**
     * Uploads one path from locallist. Every branch advances cursorPosition and posts the new
     * value, which starts the next item.
     */
    private void uploadpic(String localurl) {

        final ImageBean imagBean = new ImageBean();
        imagBean.setLocalPath(localurl);
        imagBean.setUri(Uri.fromFile(new File(localurl)));

        // Shows a 1-based counter: with cursorPosition 2 and five paths the text is 3/5.
        progressindicator.setInnerBottomText((cursorPosition + 1)+ "/" + locallist.size());
        File localPicFile = new File(localurl);
        // A missing file is skipped with no toast and no listener call; the queue just moves to
        // the next index.
        if (!localPicFile.exists()) {
            cursorPosition++;
            Message message = handle.obtainMessage();
            message.what = cursorPosition; //消息标识
            handle.sendMessage(message);
        }else{

            // A failed compression is skipped the same way as a missing file.
            File compressFile = FileUtils.ImageCompressToFile(localPicFile);
            if(compressFile==null){
                cursorPosition ++ ;
                Message message = handle.obtainMessage();
                message.what = cursorPosition; //消息标识
                handle.sendMessage(message);
            }else{
                // Tagged with mContext so that cancel can abort this request.
                OkHttpUtils.postFile()
                        .url(NetUtils.UPLOADPICURL)
                        .tag(mContext)
                        .file(compressFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // The handler hides the indicator when a batch ends, so it is
                                // shown again for each request.
                                if (progressindicator.getVisibility()==View.INVISIBLE){
                                    progressindicator.setVisibility(View.VISIBLE);
                                }
                            }
                            @Override
                            public void inProgress(float progress, long total, int id) {
                                // Scales the reported fraction to a percentage, e.g. 0.42 becomes
                                // 42.
                                progressindicator.setProgress((int)(progress * 100));
                            }
                            @Override
                            public void onError(Call call, Exception e, int id) {

                                // The compressed copy is temporary and is removed as soon as the
                                // request ends.
                                if(compressFile.exists()){
                                    compressFile.delete();
                                }
                                imagBean.setIsUpLoadSuccess(0);
                                // cursorPosition is read before the increment below, so the toast
                                // names the 1-based number of the failed image.
                                UtilsToast.getInstance(MyApplication.getContext()).toast("第" + (cursorPosition + 1) + "张上传失败");
                                Message message = handle.obtainMessage();
                                cursorPosition ++ ;
                                message.what = cursorPosition; //消息标识
                                handle.sendMessage(message);
                                if(!isCancel){
                                    // The listener also hears about failures, with isUpLoadSuccess
                                    // set to 0.
                                    lisenter.UpLoadPicResult(imagBean);
                                }

                            }

                            @Override
                            public void onResponse(String response,int id) {

                                if(compressFile.exists()){
                                    compressFile.delete();
                                }
                                // A reply counts as a URL only if it is non-empty and contains
                                // http; anything else is treated as a failed upload.
                                if(StringUtils.isNullOrEmpty(response) || !response.contains("http")){
                                    imagBean.setIsUpLoadSuccess(0);
                                    UtilsToast.getInstance(MyApplication.getContext()).toast("第" + (cursorPosition + 1) + "张上传失败");
                                    Message message = handle.obtainMessage();
                                    cursorPosition ++ ;
                                    message.what = cursorPosition; //消息标识
                                    handle.sendMessage(message);

                                }else{
                                    imagBean.setIsUpLoadSuccess(1);
                                    // The whole response body is stored as the image's network
                                    // URL.
                                    imagBean.setNetUrl(response);

                                    Message message = handle.obtainMessage();
                                    cursorPosition ++ ;
                                    message.what = cursorPosition; //消息标识
                                    handle.sendMessage(message);
                                }
                                // A cancelled batch keeps the result from the listener, and the
                                // handler starts no further item.
                                if(!isCancel){
                                    lisenter.UpLoadPicResult(imagBean);
                                }

                            }
                        });
            }
        }

    }
    /**
     * True from StartUpLoadPic in bean-list mode until the handler runs past the end or sees the
     * cancel flag; an item with an empty local path also sets it false.
     */
    public boolean isUpLoading = false;
    private void uploadpicTwo(final ImageBean imagebean) {

        // An empty local path ends the run, because nothing is posted and later items are not
        // started.
        if(StringUtils.isNullOrEmpty(imagebean.getLocalPath())){
            isUpLoading = false;
        }else if(imagebean.getIsUpLoadSuccess()==1){
            cursorPosition++;
            Message message = handle.obtainMessage();
            message.what = cursorPosition; //消息标识
            handle.sendMessage(message);
        }else{
            // Null when the map has no entry for this index; every use checks for that.
            final ProgressImageView progressImageView = mViewMap.get(cursorPosition);
            final File compressFile = FileUtils.ImageCompressToFile(new File(imagebean.getLocalPath()));
            if(compressFile==null){
                // A failed compression counts as a failed upload and the queue moves on.
                if(progressImageView!=null){
                    progressImageView.Failure();
                }
                // An empty net URL with flag 0 marks the bean as failed, so a later run will try
                // it again.
                imagebean.setNetUrl("");
                imagebean.setIsUpLoadSuccess(0);
                cursorPosition ++ ;
                Message message = handle.obtainMessage();
                message.what = cursorPosition; //消息标识
                handle.sendMessage(message);
                return;
            }
            OkHttpUtils.postFile()
                    .url(NetUtils.UPLOADPICURL)
                    .tag(mContext)
                    .file(compressFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                        }
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            if(progressImageView!=null){
                                // Scales the fraction to a percentage for this item's overlay.
                                progressImageView.setProgress((int)(progress * 100));
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            if(compressFile.exists()){
                               compressFile.delete();
                            }

                            if(progressImageView!=null){
                                progressImageView.Failure();
                            }

                            imagebean.setNetUrl("");
                            imagebean.setIsUpLoadSuccess(0);
                            Message message = handle.obtainMessage();
                            cursorPosition ++ ;
                            message.what = cursorPosition; //消息标识
                            handle.sendMessage(message);

                        }

                        @Override
                        public void onResponse(String response,int id) {

                            if(compressFile.exists()){
                                compressFile.delete();
                            }

                            // Same success test as in path-list mode: the reply must be non-empty
                            // and contain http.
                            if(StringUtils.isNullOrEmpty(response) || !response.contains("http")){
                                if(progressImageView!=null){
                                    progressImageView.Failure();
                                }
                                imagebean.setNetUrl("");
                                imagebean.setIsUpLoadSuccess(0);
                                Message message = handle.obtainMessage();
                                cursorPosition ++ ;
                                message.what = cursorPosition; //消息标识
                                handle.sendMessage(message);

                            }else{

                                if(progressImageView!=null){
                                    // Success sets the overlay to 100, its finished state.
                                    progressImageView.Success();
                                }

                                imagebean.setNetUrl(response);
                                imagebean.setIsUpLoadSuccess(1);

                                Message message = handle.obtainMessage();
                                cursorPosition ++ ;

                                UtilsLog.i("str","网络="+response);

                                message.what = cursorPosition; //消息标识
                                handle.sendMessage(message);
                            }

                        }
                    });

        }

    }

    /**
     * Uploads one image and reports a new ImageBean to the listener from each outcome handled
     * here. Its net URL is the response on success and empty otherwise. This method never sets
     * isUpLoadSuccess.
     */
    private void uploadpicThree(String LocalPath, final ProgressImageView imageView) {
        final ImageBean imagebean = new ImageBean();
        final File compressFile = FileUtils.ImageCompressToFile(new File(LocalPath));
        if(compressFile==null){
            // Here the view is used without a null check, so the caller must pass a real view.
            imageView.Failure();
            imagebean.setNetUrl("");
            lisenter.UpLoadPicResult(imagebean);
            return;
        }
        OkHttpUtils.postFile()
                .url(NetUtils.UPLOADPICURL)
                .tag(mContext)
                .file(compressFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        imageView.setProgress((int)(progress * 100));
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if(compressFile.exists()){
                            compressFile.delete();
                        }

                        imageView.Failure();
                        imagebean.setNetUrl("");
                        lisenter.UpLoadPicResult(imagebean);

                    }

                    @Override
                    public void onResponse(String response,int id) {

                        if(compressFile.exists()){
                            compressFile.delete();
                        }

                        if(StringUtils.isNullOrEmpty(response) || !response.contains("http")){
                            imageView.Failure();
                            imagebean.setNetUrl("");
                            lisenter.UpLoadPicResult(imagebean);
                        }else{
                            imageView.Success();
                            imagebean.setNetUrl(response);
                            lisenter.UpLoadPicResult(imagebean);
                        }

                    }
                });
    }

/**
 * The no-argument Handler binds to the looper of the thread that creates the helper, so each
 * queued item starts on that thread, one after another.
 */
Handler handle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int position = msg.what;
        if(UPMETHOD.equals("uploadpic")){
            // Each index is checked against the list size and the cancel flag before its upload
            // starts.
            if (position<locallist.size() && !isCancel) {
                uploadpic(locallist.get(position));
            }else{
                // Past the last index, or once cancelled, the batch is over, so the shared indicator
                // is hidden.
                progressindicator.setVisibility(View.INVISIBLE);
            }
        }else if(UPMETHOD.equals("uploadpicTwo")){
            if (position<locallistImageBean.size() && !isCancel) {
                uploadpicTwo(locallistImageBean.get(position));
            }else{
                // The batch is finished or cancelled, and callers read isUpLoading to know that.
                isUpLoading = false;
            }
        }
    }
};

/**
 * Gets one ImageBean per finished upload in path-list and single modes.
 */
public interface UpLoadPicHelperLisenter{
    public void UpLoadPicResult(ImageBean imagBean);
}

}
