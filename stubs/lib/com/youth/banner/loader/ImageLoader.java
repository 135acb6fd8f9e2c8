// Stand-in for the banner library (com.youth.banner): the loader the Banner calls to draw each
// image into its page. Own code written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
