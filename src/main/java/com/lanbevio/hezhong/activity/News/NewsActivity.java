/*
 * Shows a paged news list for the search text in tv_search. onResume and pull-down set pageIndex
 * to 1 and call getNewsList. Pull-up is offered only while the last response's IsMore flag was
 * set, and it advances the page first. getNewsList posts the query and, in its asynchronous
 * callback, either replaces the list (page 1) or appends to it. The pull handler and the callback
 * share isMore, pageIndex, newsBeans and adapter. Tapping a row opens NewsDetailActivity with that
 * row's NewsBean.
 */
package com.lanbevio.hezhong.activity.News;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.NewsAdapter;
import com.lanbevio.hezhong.entity.News;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻信息
 */
public class NewsActivity extends BaseActivity
{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Set from each successful response's IsMore and read by checkCanDoLoadMore. It starts false,
     * so pull-up is unavailable until a response reports more pages.
     */
    private boolean isMore = false;
    /**
     * Page number sent to the server, starting at 1. Pull-down and each resume reset it to 1 and
     * pull-up increments it.
     */
    private int pageIndex = 1;
    private String searchKey = "";
    /**
     * This is the same list object given to the adapter on page 1. Appending to it and calling
     * notifyDataSetChanged shows later pages, and the item click handler indexes it.
     */
    private List<NewsBean> newsBeans;
    private NewsAdapter adapter;


    @Override
    public void initView()
    {

    }

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView()
    {
        // The SearchKey extra only fills tv_search. getNewsList reads the query back from that
        // text, not from this field.
        searchKey = getIntent().getStringExtra("SearchKey");
        tv_search.setText(searchKey);

        StatusBarUtil.setStatusBarColor(NewsActivity.this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(NewsActivity.this, true);
    }

    @Override
    public void dealLogicAfterInitView()
    {
        // Pull-down reloads page 1 and pull-up requests the next page. Both go through
        // getNewsList, which reads the current pageIndex.
        ptr.setPtrHandler(new PtrHandler2()
        {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer)
            {
                // The loading footer is shown only while another page is reported, so it stays
                // hidden after the last page.
                if (isMore)
                    footer.setVisibility(View.VISIBLE);
                else
                    footer.setVisibility(View.GONE);
                // Pull-up needs both a further page and the list being scrolled to its bottom.
                return isMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout)
            {
                // 加载更多
                pageIndex++;
                getNewsList();
                // The request is asynchronous, so this closes the pull indicator right away,
                // before the page arrives.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
            {
                // 刷新
                pageIndex = 1;
                // The empty-state image is hidden before reloading. The response shows it again
                // only if page 1 comes back empty.
                iv_nodata.setVisibility(View.GONE);
                getNewsList();
                ptrFrameLayout.refreshComplete();
            }
        });

        // The inherited header is set as the pull header and also registered as a UI handler, so
        // it receives the pull-state callbacks.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onClickEvent(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Unlike the back button, the search bar also clears the shared
                // isShowNewsSearchView flag before closing.
                MyApplication.isShowNewsSearchView = false;
                finish();
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume, including the return from NewsDetailActivity, from page 1.
        pageIndex = 1;
        getNewsList();
    }

    /**
     * 获取新闻列表
     */
    private void getNewsList()
    {
        // Surrounding spaces are dropped, so "  rice " is sent as "rice".
        final String key = tv_search.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("pageIndex", String.valueOf(pageIndex));
        // Every request asks for classId 0.
        params.put("classId", String.valueOf(0));
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/GetNewsList", params, new MyResultCallback<News>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                // On failure the list stays as it was, and pageIndex keeps the value set before
                // the request.
                showToast("服务器异常");
            }

            @Override
            public void onResponse(final News model)
            {
                Log.i(className, model.toString());
                // A nonzero Code leaves the list, the empty image and isMore unchanged.
                if (model.Code == 0)
                {
                    isMore = model.IsMore;
                    // An empty page 2 or later changes nothing on screen. An empty page 1 falls to
                    // the branch below and shows the no-data image.
                    if (model.List.size() > 0)
                    {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                        // Page 1 builds a new adapter; a later page is appended to its items.
                        if (pageIndex == 1)
                        {
                            newsBeans = model.List;
                            adapter = new NewsAdapter(mContext, newsBeans);
                            lv.setAdapter(adapter);
                        }
                        else
                        {
                            newsBeans.addAll(model.List);
                            adapter.notifyDataSetChanged();
                        }
                        // The listener is installed again on every non-empty response. It reads
                        // newsBeans when the tap happens, so appended rows open correctly.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                            {
                                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                // Position i indexes the list the adapter shows.
                                // NewsDetailActivity reads it back under the key NewsBean.
                                intent.putExtra("NewsBean", newsBeans.get(i));
                                startActivity(intent);
                            }
                        });
                    }
                    else if (pageIndex == 1)
                    {
                        // Only an empty first page swaps the list for the no-data image. Earlier
                        // pages stay visible when a later page is empty.
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
