/*
 * Stand-in for the Pgyer update SDK (no registry here serves it): a new version's description.
 */
package com.pgyersdk.javabean;

public class AppBean {
    private String releaseNote;
    private String downloadURL;

    public AppBean(String releaseNote, String downloadURL) {
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
