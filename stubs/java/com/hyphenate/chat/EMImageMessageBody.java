// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMImageMessageBody, which is
// not served. The picture itself serves as its thumbnail.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private final String thumbnailUrl;
    private final String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        thumbnailUrl = localUrl;
        thumbnailLocalPath = localUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }
}
