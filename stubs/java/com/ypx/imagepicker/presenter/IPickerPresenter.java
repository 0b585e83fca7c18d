// Stand-in for the YImagePicker library: what the app supplies to the picker: thumbnails and tips.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public interface IPickerPresenter {
    /** Loads item.path into view (an ImageView), size pixels wide, or at full size. */
    void displayImage(View view, ImageItem item, int size, boolean fullSize);

    void tip(Context context, String msg);
}
