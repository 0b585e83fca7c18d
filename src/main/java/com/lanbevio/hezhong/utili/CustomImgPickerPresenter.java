/*
 * Hooks the image picker up to Picasso for showing local files, and to ToastUtils for its
 * messages.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;

/**
 * 图片选择器：加载本地图片和提示
 */
public class CustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fullSize) {
        RequestCreator creator = Picasso.with(view.getContext()).load(new File(item.path));
        // A full-size request, or a size of 0 or less, loads the file at its natural size.
        // Otherwise it is resized to a size-by-size square and centre-cropped.
        if (!fullSize && size > 0) {
            creator.resize(size, size).centerCrop();
        }
        // The cast requires the picker to pass an ImageView.
        creator.into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        ToastUtils.showShortToast(context, msg);
    }
}
