/*
 * Shows a news screen whose tabs are filled with news classes fetched from the server, with a
 * paged list for the selected class that supports pull-to-refresh and pull-up load-more. The tab
 * position, class id and search state live in static fields on MyApplication, so a new instance
 * restores the same tab and, when a search was started, reopens the search panel with its key.
 * getNewsClassList runs first from initViews and its response triggers the first getNewsList. The
 * search panel merges a local history read from DBManager with a server hot-search list, and a
 * search opens NewsActivity with the key.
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
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.News.NewsActivity;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.adapter.NewsAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.HotSearchBean;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.News;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.entity.NewsClass;
import com.lanbevio.hezhong.entity.NewsClassBean;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.DensityUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.FlowLayout;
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
 * Holds the screen state (page, class, loaded list) across the async callbacks, which all write
 * these fields directly.
 */
public class NewsViewHolder extends BaseViewHolder {

    private EditText et_search;//搜索词条
    private ListView lv;
    /**
     * Replaced on page 1 and appended to on later pages; the item click listener reads this field
     * at click time.
     */
    private List<NewsBean> newsBeans;
    private ImageView iv_nodata;
    private PtrClassicFrameLayout ptr;
    /**
     * Starts false, so load-more stays off until a response sets it.
     */
    private boolean isMore = false;
    private TabLayout tabLayout;
    private List<NewsClassBean> newsClassBeans;
    /**
     * 1-based; reset to 1 by refresh and tab changes, and incremented before each load-more
     * request.
     */
    private int pageIndex = 1;//页索引
    /**
     * Stays 0 until the class list response picks a class; it is sent as-is with every news
     * request.
     */
    private int classId = 0;
    private NewsAdapter newsAdapter;
    private LinearLayout ll_searchNews;
    private LinearLayout ll_hotSearch;
    private LinearLayout ll_search;
    private TextView tv_cancel;
    private FlowLayout flow_history;
    private ImageView iv_noSearchHistory;
    private ImageView iv_delete;
    private FlowLayout flow_hotSearch;
    private CustomerInfo customerInfo;
    /**
     * Filled by getLocalSearchRecord; saveSearchRecord iterates it, so it must have been loaded by
     * opening the search panel first.
     */
    private List<String> searchRecordList;
    private DBManager dbManager;

    /**
     * The database manager is built on the application object rather than the activity.
     */
    public NewsViewHolder(Activity act) {
        super(act);
        dbManager = new DBManager(MyApplication.myApplication);
    }

    @Override
    protected void findViews() {
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);
        et_search = (EditText) findViewById(R.id.et_search);
        lv = (ListView) findViewById(R.id.lv);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ll_searchNews = (LinearLayout) findViewById(R.id.ll_searchNews);
        ll_hotSearch = (LinearLayout) findViewById(R.id.ll_hotSearch);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        flow_history = (FlowLayout) findViewById(R.id.flow_history);
        flow_hotSearch = (FlowLayout) findViewById(R.id.flow_hotSearch);
        iv_noSearchHistory = (ImageView) findViewById(R.id.iv_noSearchHistory);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        customerInfo = CustomerManager.getInstance(mAct).getCustomerInfo();
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // isMore comes from the last successful response.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getNewsList();
                // The frame is released right away, before the async response arrives; the list
                // updates later in getNewsList's callback.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getNewsList();
                frame.refreshComplete();
            }
        });
        PtrClassicHeader header = new PtrClassicHeader(mAct);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {
                    String searchValue = et_search.getText().toString().trim();
                    search(searchValue);
                }

                return false;
            }
        });

        // Starts the chain: the class response picks classId and then loads the first page of
        // news.
        getNewsClassList();

        // Set by search(); the flag is cleared here so only the first instance after a search
        // reopens the panel, and the restored text becomes the key that the first getNewsList
        // sends.
        if (MyApplication.isShowNewsSearchView) {
            MyApplication.isShowNewsSearchView = false;
            et_search.setText(MyApplication.newsSearchKey);
            showSearchView();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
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
     * Hot and local lists are reloaded each time the panel opens; the search bar is disabled until
     * hideSearchView enables it again.
     */
    private void showSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);
        getHotSearchList();
        getLocalSearchRecord();
        ll_search.setEnabled(false);
        ll_searchNews.setVisibility(View.VISIBLE);
    }

    private void hideSearchView() {
        // Clearing the text also clears the key, so later list requests are unfiltered.
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchNews.setVisibility(View.GONE);
    }

    /**
     * Reads this customer's news records, toggles between the history chips with the delete icon
     * and the empty image, then reverses so the last-added record shows first. Clicking a history
     * chip only searches, without saving it again.
     */
    private void getLocalSearchRecord() {
        //绑定历史数据
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.News.getCode());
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
            public void getCover(String o, FlowLayout.ViewHolder holder, View convertView, int position) {
                holder.setText(R.id.tv_label_name, o);
            }
        });
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchValue = ((TextView) view).getText().toString().trim();
                search(searchValue);
            }
        });
    }

    /**
     * Removes a matching record and then adds the value, so it ends up last in the database and
     * first after the reverse. Example: stored [a, b] shows as b, a; saving "a" deletes it,
     * appends it to give [b, a], shown as a, b.
     */
    private void saveSearchRecord(String searchValue) {
        if (searchValue.isEmpty()) {
            return;
        }
        //先删除，可能包含，只留一条
        for (String value : searchRecordList) {
            if (value.endsWith(searchValue)) {
                dbManager.delete(searchValue, MenuEnum.News.getCode());
                break;
            }
        }
        //再添加，放在数据库最后位置
        ProductSearchRecordBean productSearchRecordBean = new ProductSearchRecordBean();
        productSearchRecordBean.CustomerId = customerInfo.Id;
        productSearchRecordBean.SearchValue = searchValue;
        productSearchRecordBean.Menu = MenuEnum.News.getCode();
        dbManager.add(productSearchRecordBean);
        // Also reports the search to the server and then reloads the history chips to show the new
        // order.
        addSearch(searchValue);
        getLocalSearchRecord();
    }

    private void deleteLocalSearchRecord() {
        // Clears every news record of this customer, after which the reload shows the no-history
        // image.
        dbManager.delete(customerInfo.Id, MenuEnum.News.getCode());
        getLocalSearchRecord();
    }

    /**
     * Fire-and-forget: errors are ignored and the response is only logged.
     */
    private void addSearch(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", "" + customerInfo.Id);
        params.put("menu", "" + MenuEnum.News.getCode());
        params.put("name", name);
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/AddSearch", params, new BaseActivity.MyResultCallback<Code>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {

            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddSearch", model.toString());
            }
        });
    }

    /**
     * 获取热门搜索
     */
    private void getHotSearchList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("menu", "" + MenuEnum.News.getCode());
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetHotSearchList", params, new BaseActivity.MyResultCallback<HotSearchBean>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // A failed request hides the hot-search section instead of showing an error.
                ll_hotSearch.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HotSearchBean model) {
                Log.i("GetHotSearchList", model.toString());
                if (model.List.size() > 0) {
                    ll_hotSearch.setVisibility(View.VISIBLE);
                    initHotSearch(model.List);//加载热门搜索
                } else {
                    ll_hotSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike history chips, a hot-search chip is saved to the local and server history before the
     * search runs.
     */
    private void initHotSearch(List<String> hotSearchValueList) {
        flow_hotSearch.setAlignByCenter(1);
        flow_hotSearch.setAdapter(hotSearchValueList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String o, FlowLayout.ViewHolder holder, View convertView, int position) {
                holder.setText(R.id.tv_label_name, o);
            }
        });
        flow_hotSearch.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchValue = ((TextView) view).getText().toString().trim();
                saveSearchRecord(searchValue);
                search(searchValue);
            }
        });
    }

    /**
     * Empty input does nothing. Otherwise the key and the reopen flag are stored statically before
     * NewsActivity starts, so the new screen's initViews restores the panel and filters by this
     * key.
     */
    private void search(String searchValue) {
        if (searchValue.isEmpty()) return;
        MyApplication.isShowNewsSearchView = true;
        MyApplication.newsSearchKey = searchValue;
        et_search.setText(searchValue);
        //跳转到搜索页面
        Intent intent = new Intent(mAct, NewsActivity.class);
        intent.putExtra("SearchKey", searchValue);
        mAct.startActivity(intent);
    }

    /**
     * Sends the current search text, pageIndex and classId; the callback reads pageIndex when the
     * response arrives, so it must not change between request and reply.
     */
    private void getNewsList() {
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);//此属性用于搜索
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("classId", String.valueOf(classId));
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetNewsList", params, new BaseActivity.MyResultCallback<News>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // Failures only show a toast; the list and pageIndex are left as they were.
                mAct.showToast("服务器异常");
            }

            @Override
            public void onResponse(News model) {
                Log.i(className, model.toString());
                // A non-zero Code is dropped without any message, and isMore keeps its old value.
                if (model.Code == 0) {
                    isMore = model.IsMore;
                    // An empty later page changes nothing; an empty page 1 empties the list and
                    // shows the no-data image.
                    if (model.List.size() > 0 || pageIndex == 1) {
                        // Page 1 gets a new adapter over the response list; later pages grow that
                        // same list. Example: page 1 with 10 items, then page 2 with 10, gives 20
                        // rows and isMore from page 2.
                        if (pageIndex == 1) {
                            newsBeans = model.List;
                            newsAdapter = new NewsAdapter(mAct, newsBeans);
                            lv.setAdapter(newsAdapter);
                        } else {
                            newsBeans.addAll(model.List);
                            newsAdapter.notifyDataSetChanged();
                        }
                        if (newsBeans.size() > 0) {
                            lv.setVisibility(View.VISIBLE);
                            iv_nodata.setVisibility(View.GONE);
                            // The listener is set again on every non-empty response; the position
                            // indexes newsBeans, which matches the adapter's list.
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(mAct, NewsDetailActivity.class);
                                    intent.putExtra("NewsBean", (Serializable) newsBeans.get(i));
                                    mAct.startActivity(intent);
                                }
                            });
                        } else {
                            lv.setVisibility(View.GONE);
                            iv_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    /**
     * On success it builds the tabs, then picks classId and loads the first news page, so the tabs
     * exist before any news request runs.
     */
    private void getNewsClassList() {
        Map<String, String> params = new HashMap<String, String>();
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetNewsClassList", params, new BaseActivity.MyResultCallback<NewsClass>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(NewsClass model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    newsClassBeans = model.List;
                    initNewsClassTab(newsClassBeans);
                    // A stored id of 0 means none was chosen, so the first class is used, which
                    // reads index 0 of the list; the choice is then written back for later
                    // instances.
                    classId = MyApplication.selectedNewsClassId == 0 ? newsClassBeans.get(0).Id : MyApplication.selectedNewsClassId;
                    MyApplication.selectedNewsClassId = classId;
                    getNewsList();
                } else {
                    mAct.showToast("获取消息失败");
                }
            }
        });
    }

    /**
     * Tabs are added and the stored position selected before the listener is attached, so neither
     * the automatic first-tab selection nor the restore triggers a request; classId for that tab
     * was already set from the stored id.
     */
    private void initNewsClassTab(final List<NewsClassBean> newsClassBeans) {
        for (NewsClassBean newsClassBean : newsClassBeans) {
            tabLayout.addTab(tabLayout.newTab().setText(newsClassBean.ClassName));
        }
        // A value of -1 means no tab was chosen before; otherwise it must index one of the tabs
        // just added.
        if (MyApplication.selectedNewsClassPosition != -1) {
            tabLayout.getTabAt(MyApplication.selectedNewsClassPosition).select();
        }
        tabLayout.setTabTextColors(mAct.getResources().getColor(R.color.font_gray), mAct.getResources().getColor(R.color.main));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(mAct.getResources().getColor(R.color.main));
        tabLayout.setUnboundedRipple(true);
        // Gives each tab a minimum width of a quarter of the display width.
        tabLayout.setMinimumWidth(DensityUtil.getDisplayWidth(mAct) / 4);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                classId = newsClassBeans.get(tab.getPosition()).Id;
                MyApplication.selectedNewsClassId = classId;
                MyApplication.selectedNewsClassPosition = tab.getPosition();
                pageIndex = 1;
                getNewsList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
