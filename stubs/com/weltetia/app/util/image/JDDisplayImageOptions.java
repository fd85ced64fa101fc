// Host stand-in: display options of the host's image loader.
package com.weltetia.app.util.image;

public class JDDisplayImageOptions {
    /** Image shown for an empty URL (0: none). */
    public int imageForEmptyUri;
    /** Image shown when loading fails (0: none). */
    public int imageOnFail;

    public JDDisplayImageOptions showImageForEmptyUri(int resId) {
        imageForEmptyUri = resId;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int resId) {
        imageOnFail = resId;
        return this;
    }
}
