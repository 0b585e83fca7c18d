/*
 * Shows the signed-in customer's score balance and a paged list of score records fetched from a
 * web service, with pull-down to reload and pull-up to fetch the next page. The cached
 * customerInfo is read in dealLogicBeforeInitView and must be set before initView and before any
 * request, since both read its Score and Id. onResume, pull-to-refresh and load-more all set
 * pageIndex and then call getScoreWaterList. Its callback either replaces the list with page 1 or
 * appends a later page, and it stores isMore, which gates the pull-up footer.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.ScoreWaterAdapter;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ScoreWater;
import com.lanbevio.hezhong.entity.ScoreWaterBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreWaterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    private CustomerInfo customerInfo;
    private List<ScoreWaterBean> scoreWaterBeans;
    private ScoreWaterAdapter scoreWaterAdapter;

    //网络请求参数
    private boolean isMore = false;
    /**
     * One-based page number sent to the server; 1 tells the response handler to rebuild the list,
     * any higher value tells it to append.
     */
    private int pageIndex = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_score_water);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void initView() {
        //积分控件
        tv_score.setText(""+customerInfo.Score);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The list view lv is checked for scroll position on both edges, so the content argument
        // the library passes in is not used.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                //没有更多数据则gone
                footer.setVisibility(isMore?View.VISIBLE:View.GONE);

                // Load-more runs only when the last response said more pages exist, the list is
                // scrolled to its bottom and no pull-down refresh is in progress.
                return isMore &&
                        PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer)
                        && !frame.isRefreshing();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request so the response handler appends instead
                // of replacing; for example, after page 1 this asks for page 2.
                pageIndex++;
                getScoreWaterList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the response replace the data and create a fresh adapter.
                pageIndex = 1;
                getScoreWaterList();
                frame.refreshComplete();
            }
        });

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to this screen reloads page 1, so pages appended earlier are dropped and
        // the list starts over.
        pageIndex = 1;
        getScoreWaterList();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 加载积分流水列表
     */
    private void getScoreWaterList(){
        Map<String, String> params = new HashMap<String, String>();

        // Both values are sent as strings; the Id is turned into text by concatenation with an
        // empty string.
        params.put("customerId", ""+customerInfo.Id);
        params.put("pageIndex", String.valueOf(pageIndex));

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetScoreWaterList", params, new MyResultCallback<ScoreWater>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ScoreWater model) {
                Log.i(className, model.toString());

                // A Code of 0 means success; any other code shows a failure toast and leaves the
                // list as it was.
                if (model.Code == 0) {//成功

                    //是否还有更多分页数据
                    isMore = model.IsMore;

                    if(model.List.size()>0){
                        if(pageIndex==1){
                            // Page 1 keeps the server's list object as the adapter's data, so
                            // later pages added to that same list appear after
                            // notifyDataSetChanged.
                            scoreWaterBeans = model.List;

                            scoreWaterAdapter = new ScoreWaterAdapter(mContext, scoreWaterBeans);
                            lv.setAdapter(scoreWaterAdapter);
                        }else{
                            // Relies on scoreWaterBeans and scoreWaterAdapter having been set by
                            // an earlier page-1 response.
                            scoreWaterBeans.addAll(model.List);
                        }

                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        scoreWaterAdapter.notifyDataSetChanged();
                    }else if(pageIndex==1){
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    showToast("获取积分流水失败");
                }
            }
        });
    }
}
