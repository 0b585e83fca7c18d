// Stand-in for the YImagePicker library: one picked image file.
package com.ypx.imagepicker.bean;

public class ImageItem {
    public String path;

    /** This picker doesn't crop, so the cropped image is the file itself. */
    public String getCropUrl() {
        return path;
    }
}
