// Stand-in for the YImagePicker library: why a pick gave no images.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL("取消选择"), MEDIA_NOT_FOUND("没有找到图片"), CAMERA_UNAVAILABLE("无法使用相机");

    private final String message;

    PickerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
