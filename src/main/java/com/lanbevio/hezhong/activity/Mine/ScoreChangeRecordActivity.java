/*
 * Lists the customer's redemption records page by page. onResume resets to page 1 and fetches. On
 * pull-down the handler refetches page 1; on pull-up it asks for the next page while the server's
 * IsMore flag allows. getScoreChangeRecordList posts customerId and pageIndex. For page 1 it
 * replaces the list and adapter; for later pages it appends to the shared
 * scoreChangeProductRecordBeans and notifies the adapter. Tapping a record whose Status is above
 * zero opens ScoreChangeTraceActivity with its Id.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.ScoreChangeRecordAdapter;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ScoreChangeProductRecord;
import com.lanbevio.hezhong.entity.ScoreChangeProductRecordBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreChangeRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    private CustomerInfo customerInfo;
    /**
     * Last IsMore value from the server, which gates pull-up in checkCanDoLoadMore; it starts
     * false, so there is no load-more before the first reply.
     */
    private boolean isMore = false;
    /**
     * 1-based page number sent to the server; onResponse also uses it to decide whether the reply
     * replaces the list or extends it.
     */
    private int pageIndex = 1;
    private ScoreChangeRecordAdapter adapter;
    /**
     * The same list object the adapter holds, so addAll on later pages shows up after
     * notifyDataSetChanged.
     */
    private List<ScoreChangeProductRecordBean> scoreChangeProductRecordBeans;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_score_change_record);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        // The header is installed as the header view and also added as a UI handler, so it follows
        // the pull progress.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                //判断是否显示上拉加载更多
                if (isMore == true) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Increments before the request, so with pages 1 and 2 loaded, a pull-up asks for
                // page 3.
                pageIndex++;
                getScoreChangeRecordList();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when lv is at its top; lv and the frame are passed in
                // place of the content and header arguments.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageIndex = 1;
                // Hides the no-data image while page 1 is fetched again.
                iv_nodata.setVisibility(View.GONE);
                getScoreChangeRecordList();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on every return to the screen, so the list always restarts at
        // page 1, for example after coming back from ScoreChangeTraceActivity.
        pageIndex = 1;
        getScoreChangeRecordList();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //获取换购记录
    private void getScoreChangeRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", String.valueOf(customerInfo.Id));
        params.put("pageIndex", String.valueOf(pageIndex));

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetScoreChangeRecordList", params, new BaseActivity.MyResultCallback<ScoreChangeProductRecord>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ScoreChangeProductRecord model) {
                Log.i(className, model.toString());
                if (model.Code == 0) { //获取换购记录成功
                    isMore = model.IsMore;
                    // An empty list on page 1 shows the no-data image, while an empty later page
                    // leaves the current list as it is.
                    if (model.List.size() > 0) {
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        // Page 1 builds a new adapter on the reply's own list, and later pages
                        // append to that same list.
                        if (pageIndex == 1) {
                            scoreChangeProductRecordBeans = model.List;
                            adapter = new ScoreChangeRecordAdapter(mContext, scoreChangeProductRecordBeans);
                            lv.setAdapter(adapter);
                        } else {
                            scoreChangeProductRecordBeans.addAll(model.List);
                            adapter.notifyDataSetChanged();
                        }

                        // The listener is reattached on each non-empty reply. It reads
                        // scoreChangeProductRecordBeans at tap time, so positions map onto the
                        // merged list. Records with Status 0 or below do nothing when tapped.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ScoreChangeProductRecordBean scoreChangeProductRecordBean = scoreChangeProductRecordBeans.get(position);
                                if(scoreChangeProductRecordBean.Status>0){
                                    Intent intent=new Intent(mContext, ScoreChangeTraceActivity.class);
                                    intent.putExtra("ScoreChangeRecordId",scoreChangeProductRecordBean.Id);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else if (pageIndex == 1) {
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    showToast("获取数据失败");
                }
            }

        });
    }


}
