/*
 * Looks up the views of FarmCertificationActivity in a given root view and stores them into the
 * activity's fields. It also routes clicks on five of those views to the activity's single
 * onClickEvent handler. The constructor does all the work at once, so every listed id must exist
 * in the layout with the matching view type, or construction fails. The plain View references kept
 * here exist only so unbind can later detach their listeners, and unbind may run once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FarmCertificationActivity_ViewBinding implements Unbinder {
  private FarmCertificationActivity target;

  /**
   * These are kept apart from the activity's typed fields because unbind nulls those first and
   * still needs these to clear the click listeners.
   */
  private View ivBackView;

  private View tvSaveView;

  private View llFarmImageView;

  private View llCustomerAndFarmImageView;

  private View llFarmPanoramicImageView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required lookups find nothing and fail.
   */
  public FarmCertificationActivity_ViewBinding(FarmCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FarmCertificationActivity_ViewBinding(final FarmCertificationActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.fl_farmImage = Utils.findRequiredViewAsType(source, R.id.fl_farmImage, "field 'fl_farmImage'", FrameLayout.class);
    target.fl_customerAndFarmImage = Utils.findRequiredViewAsType(source, R.id.fl_customerAndFarmImage, "field 'fl_customerAndFarmImage'", FrameLayout.class);
    target.fl_farmPanoramicImage = Utils.findRequiredViewAsType(source, R.id.fl_farmPanoramicImage, "field 'fl_farmPanoramicImage'", FrameLayout.class);
    View view;
    // Clickable views are first found as a plain View and then cast, so that a lookup error can
    // name both the field and the onClickEvent method tied to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that comes before the main thread re-enables
    // clicks. All five views share onClickEvent, so the handler gets the clicked view and has to
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickEvent'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_farmImage = Utils.findRequiredViewAsType(source, R.id.iv_farmImage, "field 'iv_farmImage'", ImageView.class);
    target.iv_customerAndFarmImage = Utils.findRequiredViewAsType(source, R.id.iv_customerAndFarmImage, "field 'iv_customerAndFarmImage'", ImageView.class);
    target.iv_farmPanoramicImage = Utils.findRequiredViewAsType(source, R.id.iv_farmPanoramicImage, "field 'iv_farmPanoramicImage'", ImageView.class);
    target.iv_approval1 = Utils.findRequiredViewAsType(source, R.id.iv_approval1, "field 'iv_approval1'", ImageView.class);
    target.iv_approval2 = Utils.findRequiredViewAsType(source, R.id.iv_approval2, "field 'iv_approval2'", ImageView.class);
    target.iv_approval3 = Utils.findRequiredViewAsType(source, R.id.iv_approval3, "field 'iv_approval3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_farmImage, "field 'll_farmImage' and method 'onClickEvent'");
    target.ll_farmImage = Utils.castView(view, R.id.ll_farmImage, "field 'll_farmImage'", LinearLayout.class);
    llFarmImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customerAndFarmImage, "field 'll_customerAndFarmImage' and method 'onClickEvent'");
    target.ll_customerAndFarmImage = Utils.castView(view, R.id.ll_customerAndFarmImage, "field 'll_customerAndFarmImage'", LinearLayout.class);
    llCustomerAndFarmImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_farmPanoramicImage, "field 'll_farmPanoramicImage' and method 'onClickEvent'");
    target.ll_farmPanoramicImage = Utils.castView(view, R.id.ll_farmPanoramicImage, "field 'll_farmPanoramicImage'", LinearLayout.class);
    llFarmPanoramicImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    FarmCertificationActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the view tree. Any activity code that
    // touches these fields after unbind gets null.
    target.fl_farmImage = null;
    target.fl_customerAndFarmImage = null;
    target.fl_farmPanoramicImage = null;
    target.iv_back = null;
    target.tv_save = null;
    target.iv_farmImage = null;
    target.iv_customerAndFarmImage = null;
    target.iv_farmPanoramicImage = null;
    target.iv_approval1 = null;
    target.iv_approval2 = null;
    target.iv_approval3 = null;
    target.ll_farmImage = null;
    target.ll_customerAndFarmImage = null;
    target.ll_farmPanoramicImage = null;
    target.ptr = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llFarmImageView.setOnClickListener(null);
    llFarmImageView = null;
    llCustomerAndFarmImageView.setOnClickListener(null);
    llCustomerAndFarmImageView = null;
    llFarmPanoramicImageView.setOnClickListener(null);
    llFarmPanoramicImageView = null;
  }
}
