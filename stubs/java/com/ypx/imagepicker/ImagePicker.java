// Stand-in for the YImagePicker library: entry points; picking lists the device's image files, the camera is not there.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static void takePhoto(Activity activity, String imageName, boolean saveInDCIM, OnImagePickCompleteListener listener) {
        fail(activity, listener, PickerError.CAMERA_UNAVAILABLE);
    }

    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        fail(activity, listener, PickerError.CAMERA_UNAVAILABLE);
    }

    /** Tells a listener that can hear failures; shows the others' users a toast. */
    public static void fail(Context context, OnImagePickCompleteListener listener, PickerError error) {
        if (listener instanceof OnImagePickCompleteListener2) ((OnImagePickCompleteListener2) listener).onPickFailed(error);
        else Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
