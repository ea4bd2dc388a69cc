// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVoiceMessageBody, which is
// not served.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile.getAbsolutePath());
        this.length = length;
    }
}
