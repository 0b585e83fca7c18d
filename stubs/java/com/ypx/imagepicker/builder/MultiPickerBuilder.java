// Stand-in for the YImagePicker library: the picker's settings chain; pick() shows the device's images in a grid dialog.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final Set<MimeType> types = MimeType.ofAll();
    private int maxCount = 9, columnCount = 4;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        types.retainAll(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... mimeTypes) {
        for (MimeType type : mimeTypes) types.remove(type);
        return this;
    }

    // The settings below belong to the library's own full-screen picker (original-size toggle, preview,
    // video, camera button, crop); the grid dialog here has none of them, so they only keep the chain.

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int mode) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean onlyInAllMediaSet) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean singlePick) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean imageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long ms) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long ms) {
        return this;
    }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean needTop) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> list) {
        return this;
    }

    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> list) {
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean saveInDCIM) {
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        return this;
    }

    public MultiPickerBuilder cropAsCircle() {
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        return this;
    }

    /** Lists the images under Pictures and DCIM, newest first, and hands back the ones ticked, at most maxCount. */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        if (files.isEmpty()) {
            ImagePicker.fail(activity, listener, PickerError.MEDIA_NOT_FOUND);
            return;
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int size = activity.getResources().getDisplayMetrics().widthPixels / Math.max(1, columnCount);
        GridView grid = new GridView(activity);
        grid.setNumColumns(columnCount);
        grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(activity);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(grid.isItemChecked(position) ? 0.4f : 1f);
                presenter.displayImage(view, item(files.get(position)), size, false);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (grid.getCheckedItemCount() > maxCount) {
                grid.setItemChecked(position, false);
                presenter.tip(activity, "最多选择" + maxCount + "张图片");
            }
            view.setAlpha(grid.isItemChecked(position) ? 0.4f : 1f);
        });
        new AlertDialog.Builder(activity)
                .setView(grid)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<ImageItem> items = new ArrayList<>();
                    SparseBooleanArray checked = grid.getCheckedItemPositions();
                    for (int i = 0; i < files.size(); i++) if (checked.get(i)) items.add(item(files.get(i)));
                    if (items.isEmpty()) ImagePicker.fail(activity, listener, PickerError.CANCEL);
                    else listener.onImagePickComplete(items);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> ImagePicker.fail(activity, listener, PickerError.CANCEL))
                .setOnCancelListener(dialog -> ImagePicker.fail(activity, listener, PickerError.CANCEL))
                .show();
    }

    private void scan(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) scan(file, out);
            } else {
                for (MimeType type : types) {
                    if (type.matches(file.getName())) {
                        out.add(file);
                        break;
                    }
                }
            }
        }
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }
}
