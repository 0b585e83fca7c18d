/*
 * Binder for PhotoViewActivity, created by the ButterKnife.bind call in setContentLayout. The
 * constructor finds the PhotoView by id under the given root, stores it in the activity's field
 * and routes its clicks to onClickEvent. unbind reverses both steps and may run only once.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanbevio.hezhong.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View mPhotoViewView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // With no explicit root it searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPhotoView, "field 'mPhotoView' and method 'onClickEvent'");
    target.mPhotoView = Utils.castView(view, R.id.mPhotoView, "field 'mPhotoView'", PhotoView.class);
    mPhotoViewView = view;
    // The debouncing listener drops clicks that follow in quick succession, so a fast double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;

    mPhotoViewView.setOnClickListener(null);
    mPhotoViewView = null;
  }
}
