// Host stand-in: the host's image loader. Nothing is fetched: the URL asked for each view is kept in
// SHOWN, and an empty URL shows the options' empty-URI image.
package com.weltetia.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;

import java.util.Map;
import java.util.WeakHashMap;

public class JDImageUtils {
    /** The last URL asked for each image view. */
    public static final Map<ImageView, String> SHOWN = new WeakHashMap<>();

    public static void displayImage(String url, ImageView imageView, JDDisplayImageOptions options) {
        SHOWN.put(imageView, url);
        if (TextUtils.isEmpty(url) && options != null && options.imageForEmptyUri != 0) {
            imageView.setImageResource(options.imageForEmptyUri);
        }
    }
}
