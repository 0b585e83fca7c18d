/*
 * Shows a paged, searchable list of messages loaded from the server and opens a detail screen when
 * a row is tapped. Pull-down refresh, pull-up load-more and onResume all call getMessageList,
 * which reads the search text from tv_search and the shared pageIndex. Page 1 replaces the list
 * and adapter, and later pages are appended to the same list. The isMore flag from the last
 * successful response decides whether load-more is offered. A tapped row's MessageBean is passed
 * to MessageDetailActivity.
 */
package com.lanbevio.hezhong.activity.Message;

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
import com.lanbevio.hezhong.adapter.MessageAdapter;
import com.lanbevio.hezhong.entity.Message;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.entity.MessageClassBean;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Adapter over messageBeans; it is created only for page 1 and reused for appended pages, so
     * its list must stay the same object.
     */
    private MessageAdapter messageAdapter;
    /**
     * Rows currently shown; page 1 replaces it with the response list, and later pages addAll into
     * it.
     */
    private List<MessageBean> messageBeans;
    /**
     * Copied from the last successful response's IsMore; checkCanDoLoadMore returns it, so
     * load-more is blocked until a response says more pages exist.
     */
    private boolean isMore = false;
    private List<MessageClassBean> messageClassBeans;//消息类列表
    /**
     * One-based page counter shared by the refresh handlers and getMessageList: resume or refresh
     * sets 1, and each load-more adds 1, so resume followed by two load-mores requests page 3.
     */
    private int pageIndex = 1;
    /**
     * Only used to prefill tv_search; the request later reads the key from tv_search's text, not
     * from this field.
     */
    private String searchKey = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The extra becomes the initial search text and therefore the key sent with the first
        // request in onResume.
        searchKey = getIntent().getStringExtra("SearchKey");
        tv_search.setText(searchKey);

        // Light grey status bar with dark icons so they stay readable.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void dealLogicAfterInitView() {
        //刷新控件
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages, and the same flag
                // allows or blocks the load-more gesture.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before the request so it asks for the next page, and so the response
                // handler sees pageIndex != 1 and appends instead of replacing.
                pageIndex++;
                getMessageList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Checks lv rather than the content argument, so pull-down refresh starts only
                // when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(
                        frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to page 1 so the response rebuilds the list; the no-data image is hidden
                // until that response decides again.
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getMessageList();
                frame.refreshComplete();
            }
        });

        // The same header object is both the displayed header and a UI handler, so it tracks pull
        // progress.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, which rebuilds the adapter with fresh
        // data.
        pageIndex = 1;
        getMessageList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.ll_search://搜索框
                // Clears the shared MyApplication flag before finishing; otherwise this behaves
                // like the back button.
                MyApplication.isShowMessageSearchView = false;
                finish();
                break;
        }
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {
        // Trimmed search text, so "  abc " is sent as "abc" and blank input is sent as an empty
        // key.
        String key = tv_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // Fixed class id "0" for every request from this screen.
        params.put("classId", "0");//消息类id
        params.put("pageIndex", String.valueOf(pageIndex));//页码
        params.put("key", key);
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetMessageList", params, new MyResultCallback<Message>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows the generic error; the list, pageIndex and isMore
                // stay as they were.
                showSystemError();
            }

            @Override
            public void onResponse(final Message model) {
                Log.i(className, model.toString());
                // Code 0 is the only success value handled; any other code shows a toast and
                // leaves the list unchanged.
                if (model.Code == 0) {
                    // isMore is updated even when the returned page is empty.
                    isMore = model.IsMore;
                    if (model.List.size() > 0) {
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);

                        // Page 1 gets a fresh adapter over the returned list; later pages mutate
                        // that list and notify the existing adapter.
                        if (pageIndex == 1) {
                            messageBeans = model.List;
                            messageAdapter = new MessageAdapter(mContext, messageBeans);
                            lv.setAdapter(messageAdapter);
                        } else {
                            messageBeans.addAll(model.List);
                            messageAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on every non-empty response. It reads
                        // messageBeans when clicked, so appended rows resolve to the right bean.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(mContext, MessageDetailActivity.class);
                                        // The bean travels as an extra under "MessageBean", which
                                        // is the key MessageDetailActivity reads with
                                        // getSerializableExtra.
                                        intent.putExtra("MessageBean", messageBeans.get(position));
                                        startActivity(intent);
                                    }
                                }
                        );
                    } else if (pageIndex == 1) {
                        // Only an empty first page shows the no-data image; an empty later page
                        // leaves the current rows on screen.
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    showToast("获取消息失败");
                }
            }
        });
    }

}
