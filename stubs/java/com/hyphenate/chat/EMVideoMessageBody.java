// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVideoMessageBody, which is
// not served.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailLocalPath;
    private final int length;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int length) {
        super(videoFilePath);
        this.thumbnailLocalPath = thumbPath;
        this.length = length;
    }
}
