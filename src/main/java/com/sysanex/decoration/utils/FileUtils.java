/*
 * Static helpers for files and bitmaps: choosing cache and photo directories, copying streams to
 * disk, turning bitmaps into streams and files, and downsampling images. The directory helpers
 * only build File paths, and getPhotoDir_pic is the one that creates a missing parent folder.
 * ImageCompressToFile and BitmapCompressToBitmap both decode twice: first they read only the
 * bounds, then they decode with a sample size worked out from those bounds. Several methods catch
 * exceptions and report failure through a false, null or unchanged return value.
 */
package com.sysanex.decoration.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * 文件和文件夹的操作工具类
 */
public class FileUtils {

    /**
     * The external cache is chosen when storage is mounted or built in; otherwise the internal
     * cache is used. The directory itself is not created here. For example, uniqueName "thumbs"
     * gives <cache dir>/thumbs.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {

        String cachePath;
        //外部存储可用时使用外部缓存目录，否则使用内部缓存目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {

            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        UtilsLog.i("str", "图片缓存--" + cachePath);
        return new File(cachePath + File.separator + uniqueName);
    }

    public static File getPhotoDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // Returns the nhouse_pic folder on shared external storage, or null under the same
            // condition that sends getDiskCacheDir to internal storage.
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/nhouse_pic");
        } else {
            return null;
        }
    }

    public static File getPhotoDir_pic() {
        if (getPhotoDir() == null) {
            return null;
        }
        // The name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond get the same path. Only the parent folder is created, not the file.
        File tempFile = new File(getPhotoDir(), System.currentTimeMillis() + ".jpg");
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        return tempFile;
    }

    /**
     * 文件缓存到硬盘
     *
     * @param inputstream
     * @param outputStream
     * @return
     */
    public static boolean cacheTodisk(InputStream inputstream,
                                      OutputStream outputStream) {

        BufferedOutputStream out = null;
        try {
            //加入读写缓存区提高速度
            out = new BufferedOutputStream(outputStream, 8192);
            int b;
            while ((b = inputstream.read()) != -1) {
                out.write(b);
            }
            out.flush();
            // Returns true only when the whole input was copied and flushed; an IOException gives
            // false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            UtilsLog.i("str", "硬盘缓存失败");
        } finally {
            // Both streams are closed here on success and on failure, so the caller's output
            // stream is also closed through the wrapper.
            try {
                if (out != null) {
                    out.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * 将bitmap转化为Inputstream
     *
     * @param bitmap
     * @return
     */
    public static InputStream BitmapToInputStream(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //参数1表示压缩格式，参数2为压缩质量，参数3为存放的输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        return new ByteArrayInputStream(baos.toByteArray());
    }

    //将bitmap写到指定路径中
    public static void saveBitmap(Bitmap bitmap, File f) {
        // An existing file is deleted and rewritten as PNG, and the quality value 90 has no effect
        // on PNG output. Errors are printed and the method returns normally.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查SD卡是否存在
     *
     * @return
     */
    public static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    public static File ImageCompressToFile(File file) {

        File outFile;
        try {
            final int REQUIRED_SIZE = 75;//设置图片最短边多少时进行比例压缩

            // Decode image size  
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;//设置仅仅返回bitmap的边框高宽
            o.inSampleSize = 6;//设置缩放比,1表示原比例,2表示原来的四分之一....
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);//获取bitmap的大小，但是返回都是null
            inputStream.close();

            // Find the correct scale value. It should be the power of 2.  
            int width_tmp = o.outWidth, height_tmp = o.outHeight;

            // Halves the size while both halves stay at least REQUIRED_SIZE. For example, bounds
            // of 1200x900 become 600x450, then 300x225, then 150x112, and stop there because 112/2
            // is under 75, giving a scale of 8.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Decode with inSampleSize  
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream inputStream1 = new FileInputStream(file);
            Bitmap selectedBitmap = null;
            selectedBitmap = BitmapFactory.decodeStream(inputStream1, null, o2);
            inputStream1.close();
            // The result goes to a new timestamped file in the photo folder, not over the input.
            // Any exception along the way, including a missing photo folder, makes the method
            // return null.
            outFile = getPhotoDir_pic();

            FileOutputStream outputStream = new FileOutputStream(outFile);
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            outFile = null;
        }
        return outFile;

    }

    public static Observable<Bitmap> BitmapCompressToBitmap(final Activity context, final Bitmap bitmap) {
        // Observable.create defers the work until subscription, and the work runs on the
        // subscribing thread unless a scheduler is applied.
        return Observable.create(
                new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> sub) {

                        //检测图片如果要比例缩放，则要找到图片的宽和高
                        try {
                            int[] windowSize = WindowUtils.getInstance(context).getWindowSize();
                            BitmapFactory.Options mOptions = new BitmapFactory.Options();
                            mOptions.inJustDecodeBounds = true;//设置仅仅返回bitmap的边框高宽
                            BitmapFactory.decodeStream(FileUtils.BitmapToInputStream(bitmap), null, mOptions);

                            //图片超出屏幕尺寸时按比例缩放解码
                            int rawWidth = mOptions.outWidth;
                            int rawHeight = mOptions.outHeight;
                            if (rawWidth <=windowSize[0] && rawHeight <= windowSize[1]) {
                                sub.onNext(bitmap);
                            } else {
                                //得到图片缩放比例
                                float ratioHeight = (float) rawHeight / windowSize[1];
                                float ratioWidth = (float) rawWidth / windowSize[0];

                                //返回比例较大的那个
                                int inSampleSize = (int) Math.max(ratioWidth, ratioHeight);
                                mOptions.inSampleSize = inSampleSize;
                                mOptions.inJustDecodeBounds = false;//设置为false图片才不会为空
                                // The decoder rounds inSampleSize down to a power of two, so a
                                // ratio of 3 samples by 2.
                                sub.onNext(BitmapFactory.decodeStream(FileUtils.BitmapToInputStream(bitmap), null, mOptions));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any exception the original bitmap is emitted instead, and
                            // onCompleted follows on both paths.
                            sub.onNext(bitmap);

                        }
                        sub.onCompleted();
                    }
                }
        );

    }
    public static String ImagePathResult(Intent data, File file) {

        Bitmap b = null;
        try {

            Bundle extras = data.getExtras();
            if (extras != null) {
                b = extras.getParcelable("data");
            }

            if (b != null) {
                FileOutputStream fos = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // The path is returned whether or not anything was written, including when data is null or
        // carries no bitmap, so the return value does not show that the file holds an image.
        return file.getAbsolutePath();
    }

}
