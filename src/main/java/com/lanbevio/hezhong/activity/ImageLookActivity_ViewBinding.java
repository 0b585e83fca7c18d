/*
 * Binds ImageLookActivity's viewPager and tv_index from the given root, the decor view by default;
 * there are no click bindings, and unbind nulls both fields once.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class ImageLookActivity_ViewBinding implements Unbinder {
  private ImageLookActivity target;

  public ImageLookActivity_ViewBinding(ImageLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageLookActivity_ViewBinding(ImageLookActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field named in the
    // message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_index = null;
  }
}
