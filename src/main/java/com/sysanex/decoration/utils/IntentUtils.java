package com.sysanex.decoration.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.photopicker.ImagesDetailActivityNew;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts the app's screens and the system camera, crop and dial screens.
 */
public class IntentUtils {

    /**
     * A caller that is not an Activity starts the screen in a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void ToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * finishCurrent true finishes the calling activity: used when leaving it for good.
     */
    public static void ToActivity(Context context, Class<?> cls, boolean finishCurrent) {
        start(context, new Intent(context, cls));
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void ToActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The logged-out route: opens the login screen and finishes the caller.
     */
    public static void ToLogInActivity(Activity activity) {
        ToActivity(activity, LogInActivity.class, true);
    }

    public static void ToImagesDetailActivityNew(Context context, ArrayList<String> urls, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ImagesDetailActivityNew.INTENT_IMAGE_LIST, urls);
        bundle.putInt(ImagesDetailActivityNew.INTENT_IMAGE_CURRENTPOSITION, position);
        ToActivity(context, ImagesDetailActivityNew.class, bundle);
    }

    public static void ToChatImagesDetailActivity(Context context, Bundle bundle) {
        ToActivity(context, com.sysanex.decoration.chat.ui.ImagesDetailActivity.class, bundle);
    }

    /**
     * The camera writes the picture to out; the caller starts it for result 106.
     */
    public static Intent TakePhoto(File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        return intent;
    }

    /**
     * Square crop of uri; the cropped bitmap comes back inline as the "data" extra of result 107.
     */
    public static void TakePhoto_Cut(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, ConstantValues.TAKE_PHOTO_CUT);
    }

    public static void CallPhone(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
