/*
 * Drives a message screen that lists messages by class, with pull-to-refresh, paging and a search
 * overlay showing local history and server hot searches. Control starts in initViews, which
 * fetches the class list. Its response builds the tabs, picks classId and loads the first page
 * through getMessageList. classId, pageIndex and isMore are shared by the tab listener, the pull
 * handler and the list callback. Static MyApplication fields carry the selected class, tab
 * position and search state into a newly launched MessageActivity, which reopens the search
 * overlay with the same key.
 */
package com.lanbevio.hezhong.view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Message.MessageActivity;
import com.lanbevio.hezhong.activity.Message.MessageDetailActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.MessageAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.HotSearchBean;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.Message;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.entity.MessageClass;
import com.lanbevio.hezhong.entity.MessageClassBean;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.FlowLayout;
import com.lanbevio.hezhong.widgets.MyTabLayout;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen logic bound to views found in findViews; the search-overlay methods assume customerInfo
 * was set in initViews.
 */
public class MessageViewHolder extends BaseViewHolder {
    private MyTabLayout tabLayout;
    private List<MessageClassBean> messageClassBeans;
    private EditText et_search;
    private ListView lv;
    private List<MessageBean> messageList;
    private MessageAdapter messageAdapter;
    /**
     * Stays 0 until the class list arrives; sent as the classId request parameter.
     */
    private int classId = 0;
    /**
     * Copied from the last successful list response and read by checkCanDoLoadMore to allow or
     * block paging.
     */
    private boolean isMore = false;
    /**
     * One-based page number: reset to 1 on refresh and tab change, raised by one on load-more, and
     * used by the response to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private ImageView iv_nodata, iv_noSearchHistory, iv_delete;
    private PtrClassicFrameLayout ptr;
    private TextView tv_cancel;
    private LinearLayout ll_searchMessage, ll_hotSearch;
    private LinearLayout ll_search;
    private FlowLayout flow_history, flow_hotSearch;
    private DBManager dbManager;
    /**
     * Reversed in place after each query, so chips show in the opposite of the database's return
     * order.
     */
    private List<String> searchRecordList;
    private CustomerInfo customerInfo;

    /**
     * The DBManager is built with the application object rather than the activity.
     */
    public MessageViewHolder(Activity mAct) {
        super(mAct);
        dbManager = new DBManager(MyApplication.myApplication);
    }

    @Override
    protected void findViews() {
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        et_search = (EditText) findViewById(R.id.et_search);
        lv = (ListView) findViewById(R.id.lv);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        iv_noSearchHistory = (ImageView) findViewById(R.id.iv_noSearchHistory);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ll_searchMessage = (LinearLayout) findViewById(R.id.ll_searchMessage);
        ll_hotSearch = (LinearLayout) findViewById(R.id.ll_hotSearch);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        flow_history = (FlowLayout) findViewById(R.id.flow_history);
        flow_hotSearch = (FlowLayout) findViewById(R.id.flow_hotSearch);
    }

    @Override
    protected void initViews() {
        // Its Id keys every history query, insert and delete, so it must be loaded before the
        // search overlay opens.
        customerInfo = CustomerManager.getInstance(mAct).getCustomerInfo();
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only when the server reported more pages.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                // Load-more needs both a further page and the list scrolled to its bottom.
                return isMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request, so the response sees pageIndex > 1 and
                // appends instead of replacing.
                pageIndex++;
                getMessageList();
                // Called right after the request is queued; it does not wait for the asynchronous
                // response.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to page 1, so the response builds a new list and adapter.
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getMessageList();
                frame.refreshComplete();
            }
        });
        PtrClassicHeader header = new PtrClassicHeader(mAct);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts the Send or Done IME actions, or a hardware Enter key-down; returning
                // false leaves default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    String key = et_search.getText().toString().trim();
                    // Search ignores an empty string, so pressing Enter in a blank box does
                    // nothing.
                    search(key);
                }
                return false;
            }
        });
        // The class list must arrive before any message page, because its response sets classId
        // and then calls getMessageList.
        getMessageClassList();

        // The flag is set by search() just before it starts a new MessageActivity; clearing it
        // here means only that new instance opens the overlay. The key put into the box is read
        // later, when the asynchronous class-list response builds the list request, so the list
        // comes back filtered.
        if (MyApplication.isShowMessageSearchView) {
            MyApplication.isShowMessageSearchView = false;
            et_search.setText(MyApplication.messageSearchKey);
            showSearchView();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                showSearchView();
                break;
            case R.id.tv_cancel:
                hideSearchView();
                break;
            case R.id.iv_delete:
                deleteLocalSearchRecord();
                break;
        }
    }

    /**
     * Reloads hot searches and history on every opening, and disables the search bar so it cannot
     * reopen an overlay that is already showing.
     */
    private void showSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);
        getHotSearchList();
        getLocalSearchRecord();
        ll_search.setEnabled(false);
        ll_searchMessage.setVisibility(View.VISIBLE);
    }

    private void hideSearchView() {
        // Clearing the box also drops the filter, because getMessageList reads the key from it.
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchMessage.setVisibility(View.GONE);
    }

    private void getLocalSearchRecord() {
        // History is scoped to this customer and the Message menu code.
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.Message.getCode());
        // An empty history shows the placeholder image and hides both the chips and the delete
        // button.
        if (searchRecordList.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            iv_noSearchHistory.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
            iv_noSearchHistory.setVisibility(View.VISIBLE);
        }
        Collections.reverse(searchRecordList);
        flow_history.setAlignByCenter(1);
        flow_history.setAdapter(searchRecordList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View view, int position) {
                holder.setText(R.id.tv_label_name, item);
            }
        });
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a history chip searches without saving the term again.
                String searchValue = ((TextView) view).getText().toString().trim();
                search(searchValue);
            }
        });
    }

    /**
     * Ignores empty keys. Before inserting, it walks the loaded history, and on the first entry
     * ending with the key it calls delete with that key. For example, key "news" with a stored
     * "news" deletes and then re-adds it. It then reports the term to the server and redraws the
     * chips.
     */
    private void saveSearchRecord(String key) {
        if (key.isEmpty()) {
            return;
        }
        // Needs searchRecordList already loaded by getLocalSearchRecord, which showSearchView
        // runs.
        for (String s : searchRecordList) {
            if (s.endsWith(key)) {
                dbManager.delete(key, MenuEnum.Message.getCode());
                break;
            }
        }
        ProductSearchRecordBean productSearchRecordBean = new ProductSearchRecordBean();
        productSearchRecordBean.CustomerId = customerInfo.Id;
        productSearchRecordBean.SearchValue = key;
        productSearchRecordBean.Menu = MenuEnum.Message.getCode();
        dbManager.add(productSearchRecordBean);

        addSearch(key);
        // Requerying puts the new term into the chip row at once.
        getLocalSearchRecord();
    }

    private void deleteLocalSearchRecord() {
        // Deletes by customer Id and menu code, so it clears every history entry for this screen,
        // and the reload then shows the empty placeholder.
        dbManager.delete(customerInfo.Id, MenuEnum.Message.getCode());
        getLocalSearchRecord();
    }

    /**
     * Sends the term to the server. Errors are ignored, and the response is only logged.
     */
    private void addSearch(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        params.put("menu", MenuEnum.Message.getCode() + "");
        params.put("name", name);
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/AddSearch", params, new BaseActivity.MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddSearch", model.toString());
            }
        });
    }

    /**
     * The hot-search section stays visible only if the request succeeds and returns at least one
     * term.
     */
    private void getHotSearchList() {
        Map<String, String> params = new HashMap<>();
        params.put("menu", MenuEnum.Message.getCode() + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetHotSearchList", params, new BaseActivity.MyResultCallback<HotSearchBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ll_hotSearch.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HotSearchBean model) {
                Log.i("GetHotSearchList", model.toString());
                if (model.List.size() > 0) {
                    ll_hotSearch.setVisibility(View.VISIBLE);
                    initHotSearch(model.List);
                } else {
                    ll_hotSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initHotSearch(List<String> hotSearchValueList) {
        flow_hotSearch.setAlignByCenter(1);
        flow_hotSearch.setAdapter(hotSearchValueList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View view, int position) {
                holder.setText(R.id.tv_label_name, item);
            }
        });
        flow_hotSearch.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchValue = ((TextView) view).getText().toString().trim();
                // A hot-search tap is saved to local history and the server before searching,
                // unlike a history tap.
                saveSearchRecord(searchValue);
                search(searchValue);
            }
        });
    }

    /**
     * Empty keys are dropped. Otherwise the static flag and key are stored for the next instance's
     * initViews, and a new MessageActivity is started with the key in the "SearchKey" extra.
     */
    private void search(String key) {
        if (key.isEmpty()) {
            return;
        }
        MyApplication.isShowMessageSearchView = true;
        MyApplication.messageSearchKey = key;
        // Puts the chosen term in this screen's box as well, so any list request from here also
        // filters by it.
        et_search.setText(key);
        Intent intent = new Intent(mAct, MessageActivity.class);
        intent.putExtra("SearchKey", key);
        mAct.startActivity(intent);
    }

    private void getMessageClassList() {
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetMessageClassList", params, new BaseActivity.MyResultCallback<MessageClass>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(MessageClass result) {
                Log.i(className, result.toString());
                // A Code of 0 means success; any other value shows a failure toast.
                if (result.Code == 0) {
                    messageClassBeans = result.List;
                    initMessageClassTab(messageClassBeans);
                    // A remembered class id wins; otherwise the first class is used. For example,
                    // a remembered 0 and a first class with Id 7 give classId 7, which is stored
                    // back for later instances.
                    classId = MyApplication.selectedMessageClassId == 0 ? messageClassBeans.get(0).Id : MyApplication.selectedMessageClassId;
                    MyApplication.selectedMessageClassId = classId;
                    getMessageList();
                } else {
                    mAct.showToast("获取消息失败");
                }
            }
        });
    }

    /**
     * Tabs are added in list order, so a tab's position is also its index into messageClassBeans.
     */
    private void initMessageClassTab(List<MessageClassBean> messageClassBeans) {
        for (MessageClassBean bean : messageClassBeans) {
            tabLayout.addTab(tabLayout.newTab().setText(bean.ClassName));
        }
        //设置默认选中
        if (MyApplication.selectedMessageClassPosition != -1) {
            // Restores the remembered tab. The selection listener is attached only afterwards, so
            // this select does not start a second list load.
            tabLayout.getTabAt(MyApplication.selectedMessageClassPosition).select();
        }
        tabLayout.setTabTextColors(mAct.getResources().getColor(R.color.font_gray), mAct.getResources().getColor(R.color.main));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(mAct.getResources().getColor(R.color.main));

        tabLayout.setUnboundedRipple(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中tab时
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab position back to its class, and keeps both the id and the position
                // for later instances.
                classId = messageClassBeans.get(tab.getPosition()).Id;
                MyApplication.selectedMessageClassId = classId;
                MyApplication.selectedMessageClassPosition = tab.getPosition();
                // A new class starts again at page 1, so its first page replaces the previous
                // class's list.
                pageIndex = 1;
                getMessageList();
            }

            //未选中tab时
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            //再次选中tab
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The request carries classId, pageIndex and the trimmed search-box text as the key, so an
     * empty box loads the class unfiltered.
     */
    private void getMessageList() {
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId + "");
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("key", key);
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetMessageList", params, new BaseActivity.MyResultCallback<Message>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(Message result) {
                Log.i(className, result.toString());
                if (result.Code == 0) {
                    // Stored even when the page is empty, so paging stops once the server reports
                    // no more.
                    isMore = result.IsMore;
                    if (result.List.size() > 0) {
                        // Page 1 replaces the list and creates a new adapter. Later pages append
                        // to the same list object the adapter holds and then notify it.
                        if (pageIndex == 1) {
                            messageList = result.List;
                            messageAdapter = new MessageAdapter(mAct, messageList);
                            lv.setAdapter(messageAdapter);
                        } else {
                            messageList.addAll(result.List);
                            messageAdapter.notifyDataSetChanged();
                        }
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        // The listener is set again on each response. It reads messageList when
                        // clicked, so it always opens the item from the current list.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(mAct, MessageDetailActivity.class);
                                // The bean is passed whole to the detail screen as a Serializable
                                // extra.
                                intent.putExtra("MessageBean", (Serializable) messageList.get(position));
                                mAct.startActivity(intent);
                            }
                        });
                    } else if (pageIndex == 1) {
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero Code shows the same failure toast used for the class list.
                    mAct.showToast("获取消息失败");
                }
            }
        });
    }
}
