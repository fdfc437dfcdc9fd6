/*
 * Stand-in for the Pgyer update SDK (com.pgyersdk): the description of a newer build.
 */
package com.pgyersdk.update.javabean;

public class AppBean {
    private String versionName;
    private String releaseNote;
    private String downloadURL;

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
