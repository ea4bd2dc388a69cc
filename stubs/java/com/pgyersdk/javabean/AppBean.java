// Stand-in for the Pgyer app-update SDK's com.pgyersdk.javabean.AppBean (an app-update service).
package com.pgyersdk.javabean;

public class AppBean {
    private final String downloadURL;

    public AppBean(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
