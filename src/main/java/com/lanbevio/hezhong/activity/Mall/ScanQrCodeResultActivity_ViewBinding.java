/*
 * Connects the scan result screen's views to its activity. It looks up five views by id and stores
 * them in the activity's fields, and it sends clicks on the back button and on the save-picture
 * text to the activity's onClickEvent. The two clickable views are also kept here so that unbind
 * can later remove their listeners, and unbind may run only once.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class ScanQrCodeResultActivity_ViewBinding implements Unbinder {
  private ScanQrCodeResultActivity target;

  private View view7f0902a0;

  private View view7f090395;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window and the content view must already be set.
   */
  public ScanQrCodeResultActivity_ViewBinding(ScanQrCodeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeResultActivity_ViewBinding(final ScanQrCodeResultActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this throws an exception that carries the quoted
    // description, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0902a0 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on back does not run onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", ImageView.class);
    target.tv_orderPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tv_orderPrice'", TextView.class);
    target.item_orderNo = Utils.findRequiredViewAsType(source, R.id.item_orderNo, "field 'item_orderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_savePicture, "field 'tv_savePicture' and method 'onClickEvent'");
    target.tv_savePicture = Utils.castView(view, R.id.tv_savePicture, "field 'tv_savePicture'", TextView.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a second unbind hits the check above and
    // throws.
    this.target = null;

    target.iv_back = null;
    target.iv_qrCode = null;
    target.tv_orderPrice = null;
    target.item_orderNo = null;
    target.tv_savePicture = null;

    // Removing the listeners also releases the anonymous classes' captured reference to the
    // activity.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
