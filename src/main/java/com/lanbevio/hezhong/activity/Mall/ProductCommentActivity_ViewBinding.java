/*
 * Attaches the views of a ProductCommentActivity layout to the activity's fields and sends clicks
 * from seven of them to its onClickEvent method. The constructor looks up each view by id under a
 * root view and casts it to the field's type. For each clickable view it also keeps the reference
 * in one of the view7f... fields, so the listener can be removed later. unbind can be called once
 * after construction; it nulls the activity's fields and detaches every listener the constructor
 * attached.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private ProductCommentActivity target;

  /**
   * Each of these View fields holds one view that received a click listener. They are kept only so
   * that unbind can clear that listener again.
   */
  private View view7f0800d2;

  private View view7f0802c6;

  private View view7f080294;

  private View view7f0802cd;

  private View view7f0802cf;

  private View view7f0802d0;

  private View view7f0802d1;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  public ProductCommentActivity_ViewBinding(ProductCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each lookup is required: a missing id, or a view of
   * the wrong class, throws IllegalStateException naming the field in its description, and binding
   * stops at that view.
   */
  public ProductCommentActivity_ViewBinding(final ProductCommentActivity target, View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View and then cast for the field, because the same
    // untyped reference is also stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0800d2 = view;
    // A debouncing listener drops a further click that arrives before it re-enables itself, so a
    // fast double tap reaches onClickEvent once. All seven clickable views share that one handler,
    // which must tell them apart by the view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are found and cast in one step. No extra reference is kept for
    // them, because unbind only has to null the activity's field.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClickEvent'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f0802c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hasImage, "field 'tv_hasImage' and method 'onClickEvent'");
    target.tv_hasImage = Utils.castView(view, R.id.tv_hasImage, "field 'tv_hasImage'", TextView.class);
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_highOpinion, "field 'tv_highOpinion' and method 'onClickEvent'");
    target.tv_highOpinion = Utils.castView(view, R.id.tv_highOpinion, "field 'tv_highOpinion'", TextView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mediumOpinion, "field 'tv_mediumOpinion' and method 'onClickEvent'");
    target.tv_mediumOpinion = Utils.castView(view, R.id.tv_mediumOpinion, "field 'tv_mediumOpinion'", TextView.class);
    view7f0802cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_negativeOpinion, "field 'tv_negativeOpinion' and method 'onClickEvent'");
    target.tv_negativeOpinion = Utils.castView(view, R.id.tv_negativeOpinion, "field 'tv_negativeOpinion'", TextView.class);
    view7f0802d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recomment, "field 'tv_recomment' and method 'onClickEvent'");
    target.tv_recomment = Utils.castView(view, R.id.tv_recomment, "field 'tv_recomment'", TextView.class);
    view7f0802d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductCommentActivity target = this.target;
    // A second unbind call fails loudly here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order, so any use of a view field after
    // unbind raises a NullPointerException.
    target.iv_back = null;
    target.iv_nodata = null;
    target.ptr = null;
    target.lv = null;
    target.tv_all = null;
    target.tv_hasImage = null;
    target.tv_highOpinion = null;
    target.tv_mediumOpinion = null;
    target.tv_negativeOpinion = null;
    target.tv_recomment = null;

    // The listeners are anonymous classes that capture target. Detaching them ensures the views no
    // longer reach back to the activity through them.
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0802c6.setOnClickListener(null);
    view7f0802c6 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
    view7f0802d0.setOnClickListener(null);
    view7f0802d0 = null;
    view7f0802d1.setOnClickListener(null);
    view7f0802d1 = null;
  }
}
