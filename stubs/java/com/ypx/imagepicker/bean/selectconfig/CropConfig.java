// Stand-in for the YImagePicker library: crop settings; this stand-in has no camera to crop from, so they are not kept.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig {
    public void setCropRatio(int x, int y) {
    }

    public void setCropRectMargin(int margin) {
    }

    public void setCircle(boolean circle) {
    }

    public void setCropStyle(int style) {
    }

    public void setCropGapBackgroundColor(int color) {
    }
}
