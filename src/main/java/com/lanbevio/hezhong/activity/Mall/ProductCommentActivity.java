/*
 * Lists a product's comments with filter tabs, pull-to-refresh and paging. Each onResume reloads
 * the per-filter counts shown on the tabs and page 1 of the list. A tab click sets the numeric
 * comment filter and reloads page 1, and pulling up raises pageIndex and appends the next page
 * while the server reports that more exist. Every list request records its filter and page, and a
 * response whose values no longer match the current fields is dropped, so only the latest request
 * repaints the list.
 */
package com.lanbevio.hezhong.activity.Mall;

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
import com.lanbevio.hezhong.adapter.ProductCommentAdapter;
import com.lanbevio.hezhong.entity.ProductComment;
import com.lanbevio.hezhong.entity.ProductCommentBean;
import com.lanbevio.hezhong.entity.ProductCommentCountBean;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCommentActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_all) TextView tv_all;
    @BindView(R.id.tv_hasImage) TextView tv_hasImage;
    @BindView(R.id.tv_highOpinion) TextView tv_highOpinion;
    @BindView(R.id.tv_mediumOpinion) TextView tv_mediumOpinion;
    @BindView(R.id.tv_negativeOpinion) TextView tv_negativeOpinion;
    @BindView(R.id.tv_recomment) TextView tv_recomment;
    @BindView(R.id.ptr) PtrClassicFrameLayout ptr;
    @BindView(R.id.lv) ListView lv;
    @BindView(R.id.iv_nodata) ImageView iv_nodata;

    /**
     * Sent with every request; it is 0 when the intent carries no ProductId.
     */
    private int productId = 0;
    /**
     * Filter code sent as "comment", taken from the clicked tab; the all tab uses 0.
     */
    private int comment = 0;
    /**
     * Page number starting at 1; refresh, resume and a tab change reset it to 1, and only pull-up
     * increases it.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last accepted response; it controls the pull-up gesture and whether the
     * footer shows.
     */
    private boolean isMore = false;

    /**
     * Handed to the adapter when page 1 arrives; later pages are appended to this same list so
     * notifyDataSetChanged shows them.
     */
    private List<ProductCommentBean> productCommentBeans;
    private ProductCommentAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_comment);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        productId = getIntent().getIntExtra("ProductId", 0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The same header is both the header view and a UI handler, so it follows the pull state.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Footer visibility is reset from isMore on every check, so the footer hides once
                // the last page is loaded.
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                }else {
                    footer.setVisibility(View.GONE);
                }
                // Load-more needs both a next page reported by the server and a list scrolled to
                // its end.
                return isMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: on page 2 with IsMore true, pulling up sends pageIndex 3 and its
                // results are appended.
                pageIndex++;
                getProductCommentList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and hides the empty image so the new result decides
                // it again.
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getProductCommentList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps counts and list current after returning from another
        // screen; the last chosen filter is kept.
        getProductCommentCount();
        pageIndex = 1;
        getProductCommentList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_hasImage, R.id.tv_highOpinion, R.id.tv_mediumOpinion, R.id.tv_negativeOpinion, R.id.tv_recomment})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                comment = 0;
                clickTab(tv_all);
                break;
            case R.id.tv_hasImage:
                comment = 4;
                clickTab(tv_hasImage);
                break;
            case R.id.tv_highOpinion:
                comment = 1;
                clickTab(tv_highOpinion);
                break;
            case R.id.tv_mediumOpinion:
                comment = 2;
                clickTab(tv_mediumOpinion);
                break;
            case R.id.tv_negativeOpinion:
                comment = 3;
                clickTab(tv_negativeOpinion);
                break;
            case R.id.tv_recomment:
                comment = 5;
                clickTab(tv_recomment);
                break;
        }
    }

    private void clickTab(TextView tv){
        // All six tabs are reset to the unselected look before the clicked one is highlighted, so
        // exactly one tab appears selected.
        tv_all.setTextColor(getResources().getColor(R.color.font_gray));
        tv_all.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv_hasImage.setTextColor(getResources().getColor(R.color.font_gray));
        tv_hasImage.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv_highOpinion.setTextColor(getResources().getColor(R.color.font_gray));
        tv_highOpinion.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv_mediumOpinion.setTextColor(getResources().getColor(R.color.font_gray));
        tv_mediumOpinion.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv_negativeOpinion.setTextColor(getResources().getColor(R.color.font_gray));
        tv_negativeOpinion.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv_recomment.setTextColor(getResources().getColor(R.color.font_gray));
        tv_recomment.setBackground(getResources().getDrawable(R.drawable.bg_comment));

        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackground(getResources().getDrawable(R.drawable.bg_comment_on));

        // A filter change always starts again at page 1, so pages from different filters are not
        // mixed.
        pageIndex = 1;
        getProductCommentList();
    }

    //商品评论数量
    private void getProductCommentCount() {
        Map<String,String> params = new HashMap<>();
        // The all tab keeps its label; only the five filtered tabs show counts.
        params.put("productId",""+productId);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetProductCommentCount", params, new MyResultCallback<ProductCommentCountBean>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductCommentCountBean model) {
                Log.i(className,model.toString());
                // Labels change only when Code is 0; on failure the old labels stay and no message
                // is shown.
                if(model.Code == 0){
                    tv_hasImage.setText("有图("+model.HasPicCount+")");
                    tv_highOpinion.setText("好评("+model.GoodCount+")");
                    tv_mediumOpinion.setText("中评("+model.NormalCount+")");
                    tv_negativeOpinion.setText("差评("+model.BadCount+")");
                    tv_recomment.setText("追评("+model.ReCommentCount+")");
                }
            }
        });
    }

    //商品评论列表
    private void getProductCommentList() {
        Map<String,String> params = new HashMap<>();
        params.put("productId",""+productId);
        params.put("comment",""+comment);
        params.put("pageIndex",""+pageIndex);
        // The values are captured before sending, and the response compares them with the fields
        // as they are when it arrives.
        final int requestComment = comment, requestPageIndex = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetProductCommentList", params, new MyResultCallback<ProductComment>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductComment model) {
                Log.i(className,model.toString());
                // Example: tapping the good-opinion tab (comment 1) and then the all tab (0)
                // before the first reply comes back makes the reply for 1 be discarded here.
                if (requestComment != comment || requestPageIndex != pageIndex) {
                    return;     // 已切换筛选或页码，丢弃过期的结果
                }
                if(model.Code == 0){
                    isMore = model.IsMore;
                    if (model.List.size()>0){
                        // Page 1 replaces the data and builds a new adapter; later pages append to
                        // the list the adapter already holds.
                        if (pageIndex==1){
                            productCommentBeans = model.List;
                            adapter = new ProductCommentAdapter(mContext,productCommentBeans);
                            lv.setAdapter(adapter);
                        }else {
                            productCommentBeans.addAll(model.List);
                        }
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty result hides the list and shows the no-data image.
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }else {
                    // A nonzero Code leaves the list as it was and only shows a toast.
                    showToast("获取评论信息失败");
                }
            }
        });
    }
}
