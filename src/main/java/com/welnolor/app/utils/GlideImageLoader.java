/*
 * Loads banner images with Glide when the banner library calls back. A path whose text contains
 * ".gif" is decoded as an animated GIF and any other path as a bitmap, and both show the same
 * default drawable while loading and on error.
 */
package com.welnolor.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnolor.app.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义图片加载器
 */
public class GlideImageLoader extends  ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other type throws ClassCastException here.
        String filePath = (String) path;
        if(filePath.contains(".gif")){

            Glide.with(context).asGif().load(path).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.mipmap.baner_moren)
                    .error(R.mipmap.baner_moren).into(imageView);
        }else{

            Glide.with(context).asBitmap().load(path).placeholder(R.mipmap.baner_moren).error(R.mipmap.baner_moren).into(imageView);
        }

    }
}
