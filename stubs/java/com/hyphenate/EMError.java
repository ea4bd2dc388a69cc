// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMError (error codes), which is not
// served. Only the codes the in-process replacement reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int FILE_DOWNLOAD_FAILED = 404;
}
