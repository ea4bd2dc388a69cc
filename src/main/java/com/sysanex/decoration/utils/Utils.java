/*
 * Static Android helpers that share no state: a progress dialog that cannot be cancelled, checks
 * on running services and tasks through ActivityManager, dp and px conversion by display density,
 * a coloured span, a view's screen position, and file helpers. getCacheSize walks a folder
 * recursively through getFolderSize and passes the byte total to getFormatSize, which picks B, KB,
 * MB or GB. deleteFolderFile walks the tree the same way and deletes children before their parent.
 */
package com.sysanex.decoration.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class Utils {

    /**
     * An unshown, non-cancelable progress dialog with the message; the caller shows and
     * dismisses it.
     */
    public static ProgressDialog ProgressDialog(Context context, String msg) {
        // With both cancel flags off, neither Back nor a tap outside the dialog closes it, so only
        // the caller's dismiss() does.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Whether a service of this class name is running.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 services the system returns are checked, and the match is on the
        // exact fully qualified class name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a task of this package has activities.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 100 tasks are checked. A task counts when its base activity belongs to
        // packageName.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo info : tasks) {
                if (info.baseActivity != null && info.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding plus or minus 0.5 before the int cast rounds half away from zero. At density 1.5,
        // 3 dp gives 4.5 + 0.5 = 5, and -3 dp gives -4.5 - 0.5 = -5.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.0, 45 px gives 22.5 + 0.5 = 23 after truncation.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The text in the colour given as "#rrggbb" or "#aarrggbb"; null text gives "".
     */
    public static CharSequence getForegroundColorSpan(String text, String color) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        // The span covers the whole text.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The view's {x, y} on screen.
     */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static boolean FileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The size of everything under the folder, e.g. "1.25MB".
     */
    public static String getCacheSize(String dirPath) {
        return getFormatSize(getFolderSize(new File(dirPath)));
    }

    private static long getFolderSize(File file) {
        // A plain file contributes its length. Anything else is treated as a folder and summed
        // recursively, so a missing path counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a path that is not a directory or that cannot be read, and
        // such an entry adds nothing.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each unit is 1024 of the one below. 512 bytes gives "512B", and 1,310,720 bytes is 1280
        // KB, which is 1.25 MB and under 1 GB, so it gives "1.25MB".
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // The value is rounded half up to two decimals, and toPlainString keeps it out of
            // exponent notation.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * Deletes everything under the path, and the path itself when deleteThisPath is set.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (StringUtils.isNullOrEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // Children are deleted first, each with deleteThisPath true, because File.delete removes a
        // directory only once it is empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // With deleteThisPath false the folder itself stays and only its contents are removed.
        if (deleteThisPath) {
            file.delete();
        }
    }
}
