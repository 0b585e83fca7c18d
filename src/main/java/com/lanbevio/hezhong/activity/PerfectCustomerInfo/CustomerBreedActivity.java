/*
 * Lets the user enter a quantity per breed and returns the full list. Each resume or pull-down
 * fetches the dictionary list. Quantities passed in under CustomerBreedList are copied onto
 * fetched rows with the same Id. The adapter reports edits through setQuantity, which writes into
 * those same bean objects. The save button returns the list with result code 101. Pull-up loading
 * is turned off.
 */
package com.lanbevio.hezhong.activity.PerfectCustomerInfo;

import android.content.Intent;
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
import com.lanbevio.hezhong.adapter.CustomerBreedAdapter;
import com.lanbevio.hezhong.entity.DataDictionary;
import com.lanbevio.hezhong.entity.DataDictionaryBean;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerBreedActivity extends BaseActivity implements CustomerBreedAdapter.CustomerDelegate {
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
     * Replaced by each successful response. The adapter, setQuantity and the save button all work
     * on the current list.
     */
    private List<DataDictionaryBean> dataDictionaryBeans = new ArrayList<>();
    /**
     * Replaced in dealLogicBeforeInitView by the caller's extra. Each fetch iterates it to seed
     * quantities, so the extra must be present.
     */
    private List<DataDictionaryBean> selectedCustomerBreeds = new ArrayList<>();
    private CustomerBreedAdapter customerBreedAdapter;


    @Override
    public void initView() {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_breed);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(CustomerBreedActivity.this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(CustomerBreedActivity.this, true);

        selectedCustomerBreeds = (List<DataDictionaryBean>) getIntent().getSerializableExtra("CustomerBreedList");
    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is hidden and false is returned, so pull-up never starts.
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refetch rebuilds the rows from the server and reapplies only the quantities
                // from selectedCustomerBreeds.
                getDataDictionaryList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch runs on every resume, including the first, so the list loads without a pull.
        getDataDictionaryList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save: {
                Intent intent = new Intent();
                // Every fetched row is returned, including rows the user left unchanged, together
                // with the quantities written through setQuantity.
                intent.putExtra("DataDictionaryBeanList", (Serializable) dataDictionaryBeans);
                // The caller receives result code 101 together with the DataDictionaryBeanList
                // extra.
                setResult(101, intent);
                finish();
            }
            break;
        }
    }

    /**
     * 喂养品种
     */
    private void getDataDictionaryList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "9");
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/GetDataDictionaryList", params, new MyResultCallback<DataDictionary>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(DataDictionary model) {
                Log.i("GetDataDictionaryList", model.toString());
                if (model.Code == 0) {
                    dataDictionaryBeans = model.List;

                    // Each selected breed is copied onto the first fetched row with an equal Id.
                    // For example, a selected Id 3 with Quantity 20 sets Quantity 20 on fetched
                    // row 3. Selected Ids that are absent from the response are skipped.
                    for (DataDictionaryBean selectedCustomerBreed : selectedCustomerBreeds) {
                        for (DataDictionaryBean dataDictionaryBean : dataDictionaryBeans) {
                            if (selectedCustomerBreed.Id == dataDictionaryBean.Id) {
                                dataDictionaryBean.Quantity = selectedCustomerBreed.Quantity;
                                break;
                            }
                        }
                    }

                    customerBreedAdapter = new CustomerBreedAdapter(mContext, dataDictionaryBeans);
                    lv.setAdapter(customerBreedAdapter);
                    // The delegate is set after the adapter is created, so quantity edits reach
                    // setQuantity.
                    customerBreedAdapter.setDelegate(CustomerBreedActivity.this);

                    lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {
                            // The soft keyboard is closed as soon as the user starts dragging the
                            // list.
                            if (i == SCROLL_STATE_TOUCH_SCROLL) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(lv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        @Override
                        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                        }
                    });
                } else
                    showToast("获取养殖品种失败");
            }
        });
    }

    @Override
    public void setQuantity(int id, int quantity) {
        // The first row with a matching Id is updated, and an unknown id changes nothing. Both the
        // list and its beans are replaced on the next fetch.
        for (DataDictionaryBean dataDictionaryBean : dataDictionaryBeans) {
            if (dataDictionaryBean.Id == id) {
                dataDictionaryBean.Quantity = quantity;
                break;
            }
        }
    }
}
