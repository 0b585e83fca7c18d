/*
 * Attaches the views of a ProductDetailActivity layout to the activity's fields and sends clicks
 * from ten of them to its onClickEvent method. The constructor searches one root view and fills
 * the fields strictly in the order written, casting each view to the field's declared class. For
 * the clickable views it also stores the view in a view7f... field, so unbind can later remove the
 * listener. unbind can run once; it nulls the same fields in the same order and then detaches each
 * stored listener. Any change to the activity's bound fields or the layout ids must be matched in
 * both methods.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.ProgressWebView;
import com.lanbevio.hezhong.widgets.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and a second unbind call detects that
   * null.
   */
  private ProductDetailActivity target;

  /**
   * The ten View fields below each keep one view that received a click listener. They exist only
   * so unbind can detach that listener.
   */
  private View view7f0800cf;

  private View view7f0800d2;

  private View view7f0802ac;

  private View view7f0802c8;

  private View view7f0802c4;

  private View view7f0802c9;

  private View view7f0802cc;

  private View view7f0802b1;

  private View view7f0802af;

  private View view7f0802ae;

  /**
   * Searches from the window's decor view, so the activity's content must already be inflated, or
   * the first required lookup throws.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any required id is missing or has the wrong class, an IllegalStateException is thrown at
   * that point. Fields bound earlier in the constructor stay set, and no listener is attached to
   * views found after the failure.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call, and only the activity's field
    // keeps a reference to them.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // iv_back_gray and iv_back both route to the same onClickEvent, as do the eight other
    // clickable views. The handler must therefore tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "field 'iv_back_gray' and method 'onClickEvent'");
    target.iv_back_gray = Utils.castView(view, R.id.iv_back_gray, "field 'iv_back_gray'", ImageView.class);
    view7f0800cf = view;
    // The debouncing listener ignores a click arriving before it has re-enabled itself. This stops
    // a quick double tap from calling onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_favor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'iv_favor'", ImageView.class);
    target.iv_thumbPic = Utils.findRequiredViewAsType(source, R.id.iv_thumbPic, "field 'iv_thumbPic'", ImageView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    // rl_title is bound as a LinearLayout. The cast checks the view's class, so the layout element
    // with this id must be a LinearLayout or a subclass, otherwise binding fails here.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellPrice, "field 'tv_sellPrice'", TextView.class);
    target.tv_marketPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketPrice, "field 'tv_marketPrice'", TextView.class);
    target.tv_hasSale = Utils.findRequiredViewAsType(source, R.id.tv_hasSale, "field 'tv_hasSale'", TextView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_productDescription = Utils.findRequiredViewAsType(source, R.id.tv_productDescription, "field 'tv_productDescription'", TextView.class);
    target.item_productCode = Utils.findRequiredViewAsType(source, R.id.item_productCode, "field 'item_productCode'", TextView.class);
    target.item_packSpecification = Utils.findRequiredViewAsType(source, R.id.item_packSpecification, "field 'item_packSpecification'", TextView.class);
    target.item_orderSpecification = Utils.findRequiredViewAsType(source, R.id.item_orderSpecification, "field 'item_orderSpecification'", TextView.class);
    target.item_productUnit = Utils.findRequiredViewAsType(source, R.id.item_productUnit, "field 'item_productUnit'", TextView.class);
    target.item_expirationDate = Utils.findRequiredViewAsType(source, R.id.item_expirationDate, "field 'item_expirationDate'", TextView.class);
    target.item_upcCode = Utils.findRequiredViewAsType(source, R.id.item_upcCode, "field 'item_upcCode'", TextView.class);
    target.item_approvalNum = Utils.findRequiredViewAsType(source, R.id.item_approvalNum, "field 'item_approvalNum'", TextView.class);
    target.item_standardNum = Utils.findRequiredViewAsType(source, R.id.item_standardNum, "field 'item_standardNum'", TextView.class);
    target.tv_productDetail = Utils.findRequiredViewAsType(source, R.id.tv_productDetail, "field 'tv_productDetail'", TextView.class);
    target.tv_customerComment = Utils.findRequiredViewAsType(source, R.id.tv_customerComment, "field 'tv_customerComment'", TextView.class);
    target.tv_productKindCount = Utils.findRequiredViewAsType(source, R.id.tv_productKindCount, "field 'tv_productKindCount'", TextView.class);
    // tv_addCart and tv_goBuy are both clickable and share the common handler.
    view = Utils.findRequiredView(source, R.id.tv_addCart, "field 'tv_addCart' and method 'onClickEvent'");
    target.tv_addCart = Utils.castView(view, R.id.tv_addCart, "field 'tv_addCart'", TextView.class);
    view7f0802ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goBuy, "field 'tv_goBuy' and method 'onClickEvent'");
    target.tv_goBuy = Utils.castView(view, R.id.tv_goBuy, "field 'tv_goBuy'", TextView.class);
    view7f0802c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_buhuo = Utils.findRequiredViewAsType(source, R.id.tv_buhuo, "field 'tv_buhuo'", TextView.class);
    target.fl_marketPrice = Utils.findRequiredViewAsType(source, R.id.fl_marketPrice, "field 'fl_marketPrice'", FrameLayout.class);
    target.ll_standardNum = Utils.findRequiredViewAsType(source, R.id.ll_standardNum, "field 'll_standardNum'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    // Here the LinearLayout containers themselves get the click listener. iv_favor and iv_cart,
    // bound earlier, have no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_customerService, "field 'll_customerService' and method 'onClickEvent'");
    target.ll_customerService = Utils.castView(view, R.id.ll_customerService, "field 'll_customerService'", LinearLayout.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "field 'll_favor' and method 'onClickEvent'");
    target.ll_favor = Utils.castView(view, R.id.ll_favor, "field 'll_favor'", LinearLayout.class);
    view7f0802c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'll_cart' and method 'onClickEvent'");
    target.ll_cart = Utils.castView(view, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // wv must be a ProgressWebView in the layout, not a plain WebView, because the cast is to that
    // exact project class.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", ProgressWebView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_commentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tv_commentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commentMore, "field 'tv_commentMore' and method 'onClickEvent'");
    target.tv_commentMore = Utils.castView(view, R.id.tv_commentMore, "field 'tv_commentMore'", TextView.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_noComment = Utils.findRequiredViewAsType(source, R.id.tv_noComment, "field 'tv_noComment'", TextView.class);
    target.item_weight = Utils.findRequiredViewAsType(source, R.id.item_weight, "field 'item_weight'", TextView.class);
    target.item_minOrderCount = Utils.findRequiredViewAsType(source, R.id.item_minOrderCount, "field 'item_minOrderCount'", TextView.class);
    target.ll_customerComment = Utils.findRequiredViewAsType(source, R.id.ll_customerComment, "field 'll_customerComment'", LinearLayout.class);
    // The comment head image must likewise be a RoundImageView in the layout for this cast to
    // succeed.
    target.iv_commentHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_commentHeadImage, "field 'iv_commentHeadImage'", RoundImageView.class);
    target.tv_commentCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_commentCustomerName, "field 'tv_commentCustomerName'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    // gv_commentImage is a GridView. tabLayout and mFlowLayout below come from the Material and
    // flow-layout libraries, and the layout must use those classes.
    target.gv_commentImage = Utils.findRequiredViewAsType(source, R.id.gv_commentImage, "field 'gv_commentImage'", GridView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ll_upcCode = Utils.findRequiredViewAsType(source, R.id.ll_upcCode, "field 'll_upcCode'", LinearLayout.class);
    target.ll_approvalNum = Utils.findRequiredViewAsType(source, R.id.ll_approvalNum, "field 'll_approvalNum'", LinearLayout.class);
    // view_cover is stored without a cast because its field is a plain View, so any view class
    // under this id satisfies it. It is still clickable and shares the handler.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.ll_chooseProductOrderProperty = Utils.findRequiredViewAsType(source, R.id.ll_chooseProductOrderProperty, "field 'll_chooseProductOrderProperty'", LinearLayout.class);
    // The last clickable view. Because the ids are bound in order, a failure earlier in the
    // constructor leaves this listener unattached.
    view = Utils.findRequiredView(source, R.id.iv_closeChooseProductOrderProperty, "field 'iv_closeChooseProductOrderProperty' and method 'onClickEvent'");
    target.iv_closeChooseProductOrderProperty = Utils.castView(view, R.id.iv_closeChooseProductOrderProperty, "field 'iv_closeChooseProductOrderProperty'", ImageView.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled in the same order, which drops the activity's
    // hold on the view tree. Reading any of these after unbind gives null.
    target.sv = null;
    target.banner = null;
    target.iv_back_gray = null;
    target.iv_back = null;
    target.iv_favor = null;
    target.iv_thumbPic = null;
    target.iv_cart = null;
    target.rl_title = null;
    target.tv_title = null;
    target.tv_sellPrice = null;
    target.tv_marketPrice = null;
    target.tv_hasSale = null;
    target.tv_productName = null;
    target.tv_productDescription = null;
    target.item_productCode = null;
    target.item_packSpecification = null;
    target.item_orderSpecification = null;
    target.item_productUnit = null;
    target.item_expirationDate = null;
    target.item_upcCode = null;
    target.item_approvalNum = null;
    target.item_standardNum = null;
    target.tv_productDetail = null;
    target.tv_customerComment = null;
    target.tv_productKindCount = null;
    target.tv_addCart = null;
    target.tv_goBuy = null;
    target.tv_buhuo = null;
    target.fl_marketPrice = null;
    target.ll_standardNum = null;
    target.ll_comment = null;
    target.ll_customerService = null;
    target.ll_favor = null;
    target.ll_cart = null;
    target.wv = null;
    target.rl = null;
    target.tv_commentCount = null;
    target.tv_commentMore = null;
    target.tv_noComment = null;
    target.item_weight = null;
    target.item_minOrderCount = null;
    target.ll_customerComment = null;
    target.iv_commentHeadImage = null;
    target.tv_commentCustomerName = null;
    target.tv_commentContent = null;
    target.gv_commentImage = null;
    target.tabLayout = null;
    target.ll_upcCode = null;
    target.ll_approvalNum = null;
    // view_cover is nulled like the others, even though it was never cast.
    target.view_cover = null;
    target.mFlowLayout = null;
    target.ll_chooseProductOrderProperty = null;
    target.iv_closeChooseProductOrderProperty = null;

    // Detaches the ten stored listeners, each of which captured target. Once this runs, the views
    // no longer reference the activity through them and later clicks do nothing.
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0802ac.setOnClickListener(null);
    view7f0802ac = null;
    view7f0802c8.setOnClickListener(null);
    view7f0802c8 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
