// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessageBody, which is not
// served.
package com.hyphenate.chat;

import java.io.Serializable;

/** Base of the message bodies; EMMessage.getBody() returns one and callers cast it. */
public abstract class EMMessageBody implements Serializable {
}
