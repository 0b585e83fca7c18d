/*
 * Shows the signed-in customer's browsing history as an expandable list of groups, each holding
 * the products viewed in that group. The list is fetched from the server on every resume and on
 * every pull-to-refresh. Each successful response replaces the two parallel lists gData and iData,
 * a new adapter is built over them and all groups are expanded. Load-more is switched off, and an
 * empty result swaps the list for a placeholder image.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.BrowsingHistoryAdapter;
import com.lanbevio.hezhong.entity.BrowsingHistory;
import com.lanbevio.hezhong.entity.BrowsingHistoryBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowsingHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;


    private BrowsingHistoryAdapter browsingHistoryAdapter;
    /**
     * Its Id is the only request parameter of getProductBrowseList, so it must be loaded before
     * the first request is sent.
     */
    private CustomerInfo customerInfo;

    //浏览记录的分组
    private List<BrowsingHistoryBean> gData = new ArrayList<BrowsingHistoryBean>();
    //每组所浏览的商品
    private List<List<ProductBean>> iData = new ArrayList<List<ProductBean>>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        customerInfo= CustomerManager.getInstance(mContext).getCustomerInfo();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The header view comes from the inherited header field; registering it as a UI handler
        // lets it follow the pull progress.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Returning false turns load-more off; the footer is hidden every time this check
                // runs, so it never shows.
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to its top, and the
                // test runs on elv rather than on the content view passed in.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, elv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getProductBrowseList();
                // The request is asynchronous, so the header closes at once, before the new data
                // arrives; the list is redrawn later in onResponse.
                frame.refreshComplete();
            }
        });

        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops groups from collapsing, so the expansion done
                // after loading stays in place.
                return true;
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Loading here refreshes the history each time the screen comes to the foreground,
        // including the first time it is shown.
        getProductBrowseList();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * 加载商品浏览记录
     */
    private void getProductBrowseList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetProductBrowseList", params, new MyResultCallback<BrowsingHistory>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(BrowsingHistory model) {
                Log.i("GetProductBrowseList", model.toString());
                // Code 0 means success; any other code leaves the current list untouched and only
                // shows a toast.
                if (model.Code == 0) {
                    if (model.List.size() > 0) {
                        elv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                        // Both lists are cleared before refilling so they keep the same length and
                        // stay in step: iData.get(i) holds the products of gData.get(i). For
                        // example, three groups from the server give three entries in each list.
                        gData.clear();
                        iData.clear();
                        gData.addAll(model.List);
                        for (BrowsingHistoryBean bean : model.List) {
                            iData.add(bean.ListProduct);
                        }
                        // A new adapter starts with every group collapsed, so the loop below
                        // expands them all after every load.
                        browsingHistoryAdapter = new BrowsingHistoryAdapter(mContext, gData, iData);
                        elv.setAdapter(browsingHistoryAdapter);
                        for (int i = 0; i < browsingHistoryAdapter.getGroupCount(); i++) {
                            elv.expandGroup(i);
                        }
                    }else{
                        // An empty result hides the list and shows the no-data image; gData and
                        // iData keep their old contents.
                        elv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("获取商品浏览记录失败");
                }
            }
        });
    }
}
