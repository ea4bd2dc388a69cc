package com.sysanex.decoration.chat.utils;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.chat.ChatConstant;

import java.io.File;

/**
 * Names and places the recorded chat videos.
 */
public class ChatFileCacheManager {
    private static ChatFileCacheManager instance;

    private ChatFileCacheManager() {
    }

    public static synchronized ChatFileCacheManager getInstance() {
        if (instance == null) {
            instance = new ChatFileCacheManager();
        }
        return instance;
    }

    /**
     * A new video file name, unique by time, e.g. "1700000000000.mp4".
     */
    public String createVideoFile() {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * The directory videos are recorded into, under the app's external files directory.
     */
    public String getVideoPath() {
        File base = MyApplication.getContext().getExternalFilesDir(null);
        if (base == null) {
            base = MyApplication.getContext().getFilesDir();
        }
        return new File(base, ChatConstant.MM_VIDEO_CACHE_DIR_PATH).getAbsolutePath();
    }

    public void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
