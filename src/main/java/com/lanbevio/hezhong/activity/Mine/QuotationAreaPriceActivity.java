/*
 * Lists quotation price rows for the signed-in customer, lets the user enter prices, and submits
 * the new ones. getQuotationPriceClass fetches the rows by customer id, replaces
 * quotationAreaPriceBeans and rebuilds the adapter. The adapter reports edits back through
 * setPrice, which writes the price into the matching bean. addAreaPrice packs every unsubmitted
 * positive price into one request and reloads the list on success, so the HasSubmit flags and the
 * save button come from the server again. The list loads once when the view is ready and again on
 * each pull-down refresh.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.QuotationAreaPriceAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.QuotationAreaPrice;
import com.lanbevio.hezhong.entity.QuotationAreaPriceBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域报价
 */
public class QuotationAreaPriceActivity extends BaseActivity implements QuotationAreaPriceAdapter.QuotationAreaPriceDelegate {
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.iv_save)
  ImageView iv_save;
  @BindView(R.id.iv_nodata)
  ImageView iv_nodata;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.lv)
  ListView lv;
  @BindView(R.id.ptr)
  PtrClassicFrameLayout ptr;

  /**
   * Read in dealLogicBeforeInitView; both requests send its Id as customerId.
   */
  private CustomerInfo customerInfo;
  private QuotationAreaPriceAdapter quotationAreaPriceAdapter;
  /**
   * Holds the rows from the latest successful load. It is replaced wholesale on each load and
   * scanned by addAreaPrice and setPrice.
   */
  private List<QuotationAreaPriceBean> quotationAreaPriceBeans = new ArrayList<>();

  @Override
  public void setContentLayout() {
    setContentView(R.layout.activity_quotation_area_price);
    ButterKnife.bind(this);
  }

  @Override
  public void dealLogicBeforeInitView() {
    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
    StatusBarUtil.setStatusBarDarkTheme(this, true);

    customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
  }

  @Override
  public void initView() {

  }

  @Override
  public void dealLogicAfterInitView() {
    // header serves both as the visible pull header and as a listener for the frame's pull states.
    ptr.setHeaderView(header);
    ptr.addPtrUIHandler(header);
    ptr.setPtrHandler(new PtrHandler2() {
      // Load-more is refused outright and its footer hidden, so only pull-down refresh is
      // possible.
      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        footer.setVisibility(View.GONE);
        return false;
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        frame.refreshComplete();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when lv itself can be pulled down, that is, when it is scrolled
        // to its top.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // The request is asynchronous, so refreshComplete runs right after it is sent and the
        // indicator closes before the rows arrive.
        getQuotationPriceClass();
        frame.refreshComplete();
      }
    });
    // Initial load when the screen opens.
    getQuotationPriceClass();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @OnClick({R.id.iv_back, R.id.iv_save})
  @Override
  public void onClickEvent(View v) {
    switch (v.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_save:
        addAreaPrice();
        break;
    }
  }

  private void getQuotationPriceClass(){
    Map<String, String> map = new HashMap<>();
    map.put("customerId", customerInfo.Id + "");
    OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetQuotationPriceClass", map, new MyResultCallback<QuotationAreaPrice>() {
      @Override
      public void onError(Request request, Exception e) {
        showSystemError();
      }

      @Override
      public void onResponse(QuotationAreaPrice response) {
        Log.i("GetQuotationPriceClass", response.toString());
        if (response.Code == 0){
          quotationAreaPriceBeans = response.List;
          // A new adapter is built on every load, so the delegate must be set again each time for
          // price edits to reach setPrice.
          quotationAreaPriceAdapter = new QuotationAreaPriceAdapter(mContext, quotationAreaPriceBeans);
          lv.setAdapter(quotationAreaPriceAdapter);
          quotationAreaPriceAdapter.setDelegate(QuotationAreaPriceActivity.this);
          // iv_save shows only while a row is not yet submitted.
          iv_save.setVisibility(View.GONE);
          for (QuotationAreaPriceBean bean : quotationAreaPriceBeans) {
            if (!bean.HasSubmit) {
              iv_save.setVisibility(View.VISIBLE);
              break;
            }
          }
          // Shows the empty-state image when the server returns zero rows.
          iv_nodata.setVisibility((response.List.size() > 0) ? View.GONE : View.VISIBLE);
          lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
              // Hides the soft keyboard as soon as the user starts dragging the list, so an open
              // price input does not stay on screen while rows scroll.
              if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                InputMethodManager imm = (InputMethodManager) QuotationAreaPriceActivity.this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
              }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
          });
        }else
          showToast("获取养殖品种失败");
      }
    });
  }

  /**
   * Builds priceInfo as id,price pairs joined by '|'. Unsubmitted rows with Id 3 at 12.5 and Id 7
   * at 8 give 3,12.5|7,8|, and cutting the last '|' leaves 3,12.5|7,8. Submitted rows and prices
   * of zero or less are skipped. If nothing remains, no request is sent and the user is asked to
   * enter a quote.
   */
  private void addAreaPrice() {
    StringBuilder priceInfos = new StringBuilder();
    for (QuotationAreaPriceBean bean : quotationAreaPriceBeans) {
      if (!bean.HasSubmit && bean.PriceInfo.compareTo(BigDecimal.ZERO) > 0) {
        priceInfos.append(bean.Id);
        priceInfos.append(",");
        priceInfos.append(bean.PriceInfo);
        priceInfos.append("|");
      }
    }
    if (priceInfos.length() > 0){
      StringBuilder substring = new StringBuilder(priceInfos.substring(0, priceInfos.length() - 1));
      Map<String,String> map = new HashMap<>();
      map.put("customerId", customerInfo.Id + "");
      map.put("priceInfo", substring.toString());
      OkHttpClientManager.postAsyn("http://api.example/AppService.svc/AddAreaPrice", map, new MyResultCallback<Code>() {
        @Override
        public void onError(Request request, Exception e) {
          showSystemError();
        }

        @Override
        public void onResponse(Code response) {
          Log.i("GetQuotationPriceClass", response.toString());
          if (response.Code == 0){
            showToast("提交成功");
            // Reloading picks up the server's new HasSubmit flags, which hides iv_save once every
            // row is submitted.
            getQuotationPriceClass();
          }else
            showToast("提交失败");
        }
      });

    } else
      showToast("请填写报价");
  }

  @Override
  public void setPrice(int id, BigDecimal price) {
    for (QuotationAreaPriceBean bean : quotationAreaPriceBeans) {
      if (bean.Id == id) {
        bean.PriceInfo = price;
        bean.NowSubmit = price.compareTo(BigDecimal.ZERO) > 0;
        break;
      }
    }
    quotationAreaPriceAdapter.notifyDataSetChanged();
  }
}
