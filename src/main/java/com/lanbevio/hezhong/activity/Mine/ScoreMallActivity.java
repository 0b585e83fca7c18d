/*
 * Lists the products that can be bought with points and lets the customer start an exchange. On
 * each resume it posts a request for the product list and another for the current customer record.
 * The list reply either fills the ListView through a ScoreMallAdapter or swaps in the no-data
 * image. The customer reply replaces the cached CustomerInfo and writes it back to
 * CustomerManager. Tapping a product runs scoreChange, which checks stock and the cached point
 * balance before opening ConfirmScoreChangeActivity with that product.
 */
package com.lanbevio.hezhong.activity.Mine;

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
import com.lanbevio.hezhong.adapter.ScoreMallAdapter;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ScoreChangeProduct;
import com.lanbevio.hezhong.entity.ScoreChangeProductBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换
 */
public class ScoreMallActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_scoreChangeRecord)
    TextView tv_scoreChangeRecord;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;

    private ScoreMallAdapter adapter;
    /**
     * Cached customer: first read from CustomerManager, then replaced by each successful
     * GetCustomerById reply; scoreChange compares its Score with product prices.
     */
    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_score_mall);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        // White status bar with dark icons, so the icons stay visible against it.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // getCustomerById reads customerInfo.Id, so this cached value has to be loaded before the
        // first resume.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();

    }

    @Override
    public void dealLogicAfterInitView() {
        // Registers the inherited header both as the visible header and as a UI handler, so it
        // follows the pull state.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getScoreChangeProductList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // refreshComplete runs as soon as the asynchronous request is queued, so the
                // indicator closes before the reply arrives.
                getScoreChangeProductList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are asynchronous, so their replies can come back in either order.
        getScoreChangeProductList();
        getCustomerById();

    }

    @OnClick({R.id.iv_back, R.id.tv_scoreChangeRecord})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_scoreChangeRecord:
                startActivity(new Intent(mContext, ScoreChangeRecordActivity.class));
                break;
        }
    }

    private void getScoreChangeProductList() {
        Map<String, String> map = new HashMap<String, String>();

        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetScoreChangeProductList", map, new MyResultCallback<ScoreChangeProduct>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(final ScoreChangeProduct model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    // A successful but empty reply hides the ListView and shows only the no-data
                    // image.
                    if (model.List.size() > 0) {
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        adapter = new ScoreMallAdapter(mContext, model.List);
                        lv.setAdapter(adapter);
                        // The listener captures this reply's list, so position indexes the same
                        // list the adapter was built from.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                            {
                                scoreChange(model.List.get(position));
                            }
                        });
                    } else {
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Warns that an exchange cannot be returned; the positive button runs scoreChange and the
     * negative button just closes the dialog.
     */
    private void popScoreChange(final ScoreChangeProductBean model)
    {
        new AlertDialog(mContext).builder().setCancelable(true)
                .setMsg("兑换后无法退还，确认兑换？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scoreChange(model);
            }
        }).show();
    }


    private void scoreChange(ScoreChangeProductBean model)
    {
        // A quantity of 0 stops the exchange with an out-of-stock toast.
        if(model.Quantity==0)
        {
            showToast("商品数量不足");
            return;
        }
        // Uses the cached balance: 300 points against a 500-point product shows the
        // insufficient-points toast, while a balance equal to the price passes.
        if(customerInfo.Score<model.Score)
        {
            showToast("积分不足");
            return;
        }

        Intent intent = new Intent(mContext, ConfirmScoreChangeActivity.class);
        // The product goes whole into the Intent, which requires ScoreChangeProductBean to be
        // Serializable or Parcelable.
        intent.putExtra("ScoreChangeProductBean", model);
        startActivity(intent);

    }


    private void getCustomerById()
    {
        Map<String, String> map = new HashMap<String, String>();
        // The id is sent as a string, platform is fixed at "1", and the device model and app
        // version are sent with it.
        map.put("id", customerInfo.Id+"");
        map.put("platform", "1");
        map.put("mobileType", AppUtils.getSystemModel());
        map.put("version", AppUtils.getVersionName(mContext));

        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetCustomerById", map, new MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(final CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                if (model.Code == 0) {
                    // Only a Code 0 reply updates the cache; any other code is ignored without a
                    // message and the old balance stays.
                    customerInfo = model;
                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                }
            }
        });

    }



}
