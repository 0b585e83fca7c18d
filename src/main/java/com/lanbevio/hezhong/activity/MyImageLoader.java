/*
 * Gives the image preview library a loader backed by Glide. displayImage loads the given path into
 * the view through Glide, and clearMemory empties Glide's in-memory cache.
 */
package com.lanbevio.hezhong.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * 图片预览的图片加载器
 */
public class MyImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
