/*
 * Shows the logged-in customer's saved addresses and, when opened for choosing, returns the tapped
 * one to the caller. The IsChoose and ChoosedAddressId extras are read before the views are set
 * up. The list is then fetched from the server on every onResume and on each pull-down, and each
 * successful reply replaces the adapter. A reply code of zero means success, and an empty list
 * swaps the list for a no-data image. The add icon opens CustomerAddressAddActivity; coming back
 * from it runs onResume again, which fetches a fresh list.
 */
package com.lanbevio.hezhong.activity.CustomerAddress;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CustomerAddressAdapter;
import com.lanbevio.hezhong.entity.CustomerAddress;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class CustomerAddressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    private CustomerInfo customerInfo;
    private CustomerAddressAdapter customerAddressAdapter;
    /**
     * True when the caller asked for a selection; only then do list taps return an address.
     */
    private boolean isChoose;
    /**
     * Id passed to the adapter together with the list; it stays 0 when the extra is absent.
     */
    private int choosedAddressId = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_address);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }
    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        isChoose = getIntent().getBooleanExtra("IsChoose", false);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        choosedAddressId = getIntent().getIntExtra("ChoosedAddressId", 0);
    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // Load-more is switched off: checkCanDoLoadMore always hides the footer and returns false.
        ptr.setPtrHandler(new PtrHandler2() {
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
                    // Whether a pull-down may start is decided from the list view's scroll state.
                    return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The request is asynchronous, so the refresh indicator closes right away
                    // rather than when the reply arrives.
                    getCustomerAddressList();
                    frame.refreshComplete();
                }
            });
    }

    @Override
    public void onResume() {
        // Fetching here covers both the first display and the return from the add screen, since
        // onResume runs in both cases.
        super.onResume();
        getCustomerAddressList();
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    @Override
    public void onClickEvent(View view) {
        // Only the back and add icons are bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext,CustomerAddressAddActivity.class));
                break;
        }
    }


    private void getCustomerAddressList() {
        Map<String, String> params = new HashMap<> ();
        // customerInfo is read in dealLogicBeforeInitView, which runs before any fetch can start.
        params.put("customerId", String.valueOf(customerInfo.Id));

        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetCustomerAddressList",
            params,
            new MyResultCallback <CustomerAddress> () {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(final CustomerAddress model) {
                Log.i(className, model.toString());
                // A non-zero code leaves the list, its adapter and the visibility of both views
                // unchanged.
                if (model.Code == 0) {
                    if (model.List.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every successful reply, so the list shows the
                    // latest server data; choosedAddressId is handed in each time.
                    customerAddressAdapter = new CustomerAddressAdapter(mContext, model.List, choosedAddressId);
                    lv.setAdapter(customerAddressAdapter);
                    if(isChoose){
                        // The listener reads model.List from this reply, so a later fetch installs
                        // a new listener in place of the old one.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MyApplication.isRefreshAddress = false;
                                Intent intent = new Intent();
                                // The tapped entry goes back as the CustomerAddressBean extra with
                                // result code 102.
                                intent.putExtra("CustomerAddressBean",model.List.get(position));
                                setResult(102, intent);
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }
}
