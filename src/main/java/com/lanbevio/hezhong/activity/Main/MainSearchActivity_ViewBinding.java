/*
 * Connects MainSearchActivity to its layout in the form ButterKnife generates. The constructor
 * looks up each annotated view by id, casts it to the field's type and stores it on the activity.
 * It also attaches debounced click listeners to the back arrow and the search box, both forwarding
 * to onClickEvent. unbind undoes this by clearing the activity's view fields and detaching both
 * listeners.
 */
package com.lanbevio.hezhong.activity.Main;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.MyListView;

public class MainSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call throw.
   */
  private MainSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; llSearchView below serves the
   * same purpose.
   */
  private View ivBackView;

  private View llSearchView;

  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised when the id is missing from the
    // layout or the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another before calling
    // onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickEvent'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_key1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tv_key1'", TextView.class);
    target.tv_noPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_noPriceInfo, "field 'tv_noPriceInfo'", TextView.class);
    target.gv_priceInfo = Utils.findRequiredViewAsType(source, R.id.gv_priceInfo, "field 'gv_priceInfo'", GridView.class);
    target.tv_key2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tv_key2'", TextView.class);
    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", ListView.class);
    target.tv_key3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tv_key3'", TextView.class);
    target.mlv_mall = Utils.findRequiredViewAsType(source, R.id.mlv_mall, "field 'mlv_mall'", MyListView.class);
  }

  @Override
  public void unbind() {
    MainSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above instead of
    // running again.
    this.target = null;

    target.iv_back = null;
    target.iv_nodata = null;
    target.ll_search = null;
    target.ll_price = null;
    target.ll_news = null;
    target.ll_product = null;
    target.tv_search = null;
    target.tv_date = null;
    target.tv_key1 = null;
    target.tv_noPriceInfo = null;
    target.gv_priceInfo = null;
    target.tv_key2 = null;
    target.lv_news = null;
    target.tv_key3 = null;
    target.mlv_mall = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
