/*
 * Lists the signed-in customer's sell orders from a paged server endpoint, filtered by a status
 * tab and a search key, and carries out the order actions that the list adapter delegates back
 * (pay, cancel, trace, sign for, comment, remind, delete). Every reload goes through
 * getSellOrderList, which reads the shared page, status and tv_search text at call time, so
 * callers set those fields first. Paying takes two steps: the adapter's goPay stores orderId and
 * orderPrice and opens the payment sheet, then the chosen method sets payType and the no-argument
 * goPay posts the payment and branches on payType. Payment results come back through a broadcast
 * receiver or, for Alipay, through a background thread that hands its result to mHandler. Search
 * history is kept per customer in a local database and also posted to the server.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Mine.RechargeActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.SellOrderAdapter;
import com.lanbevio.hezhong.alipay.PayResult;
import com.lanbevio.hezhong.entity.ChargeBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.entity.SellOrder;
import com.lanbevio.hezhong.entity.SellOrderBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;
import com.lanbevio.hezhong.widgets.FlowLayout;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives order actions from SellOrderAdapter through SellOrderDelegate; the adapter is rebuilt
 * and pointed back at this activity on every successful list load.
 */
public class SellOrderActivity extends BaseActivity implements SellOrderAdapter.SellOrderDelegate {

    /**
     * Value of Message.what that marks an Alipay result posted from the payment thread, the only
     * message type mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_choosePayType)
    LinearLayout ll_choosePayType;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_weixinPay)
    LinearLayout ll_weixinPay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_manualTrans)
    LinearLayout ll_manualTrans;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_bankTransfer)
    LinearLayout ll_bankTransfer;
    @BindView(R.id.ll_searchOrder)
    LinearLayout ll_searchOrder;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.flow_history)
    FlowLayout flow_history;
    @BindView(R.id.iv_noHistory)
    ImageView iv_noHistory;
    @BindView(R.id.tv_searchHistory)
    TextView tv_searchHistory;
    private CustomerInfo customerInfo;
    /**
     * Orders shown in the list: replaced on page 1 and appended to on later pages, so it stays
     * null until the first successful response.
     */
    private List<SellOrderBean> sellOrderBeans;
    private SellOrderAdapter sellOrderAdapter;
    /**
     * Whether the server reports more pages; set from every list response and read by the pull-up
     * check.
     */
    private boolean isMore = false;
    /**
     * 1-based page index sent to the server; every action that changes the filter or the data
     * resets it to 1 before reloading.
     */
    private int page = 1;
    /**
     * Status filter sent to the server: -1 for all, otherwise the tab position minus one (tab 1
     * gives 0, tab 4 gives 3). It starts from the launching intent's Status extra.
     */
    private int status = -1;

    /**
     * Order picked for payment; set by the adapter's goPay and read by the payment request and the
     * result screens.
     */
    private int orderId;
    private BigDecimal orderPrice;
    private DBManager dbManager = new DBManager(MyApplication.myApplication);
    /**
     * Search history of the current customer as loaded by getLocalSearchRecord and reversed in
     * place. saveSearchRecord scans it for duplicates, so it must be loaded first, which
     * showSearchView does before the search panel appears.
     */
    private List<String> searchRecordList;

    /**
     * The response callback reads this field again to choose the follow-up, so a second method tap
     * before the reply arrives changes which branch runs.
     */
    private int payType = 0;//1 支付宝  2 微信  3 账户  4 银行转账  5 扫码  6 人工转账
    private boolean isReceiverRegistered = true;//支付结果广播是否仍注册着（收到结果后即注销）

    /**
     * Handles in-app PayResultAction broadcasts that carry a PayResult string. It takes one result
     * only and unregisters itself first, then opens PayResultActivity, marked successful only when
     * the string equals "Success".
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("PayResult");
            unregisterReceiver(myReceiver);
            isReceiverRegistered = false;

            if (result.equals("Success")) {
                Intent i = new Intent(mContext, PayResultActivity.class);
                i.putExtra("PayResult", true);
                i.putExtra("OrderPrice", String.valueOf(orderPrice));
                i.putExtra("OrderId", orderId);
                startActivity(i);
            } else {
                Intent i = new Intent(mContext, PayResultActivity.class);
                i.putExtra("PayResult", false);
                i.putExtra("OrderPrice", String.valueOf(orderPrice));
                i.putExtra("OrderId", orderId);
                startActivity(i);
            }
        }
    };


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_order);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The cached customer supplies the id for every request and the balance for the
        // insufficient-funds branch; onResume reloads it.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        // Read before initView so that initTabLayout can select the tab matching the requested
        // status.
        status = getIntent().getIntExtra("Status", -1);
    }

    @Override
    public void initView() {
        initTabLayout();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Pull-down reloads page 1, and pull-up loads the next page only while isMore is true.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer shows or hides to match the answer, so it is visible only when
                // another page can load.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page advances before the request. refreshComplete is called at once rather
                // than when the response arrives, so the indicator closes while the load is still
                // running.
                page++;
                getSellOrderList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A page-1 reload removes the end-of-list footer that getSellOrderList adds after
                // the last page, so the footer is not added twice.
                lv.removeFooterView(view);
                page = 1;
                iv_nodata.setVisibility(View.GONE);
                getSellOrderList();
                frame.refreshComplete();
            }
        });

        //如果不设置EditText的手机键盘会预设一个确认或者发送键，我们需要监听输入法
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or a hardware Enter key-down all count as submitting the search.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //搜索订单
                    tv_search.setText(et_search.getText().toString().trim());
                    // The trimmed text goes into tv_search, where getSellOrderList takes its key,
                    // and is read before hideSearchView clears et_search. An empty value still
                    // reloads with an empty key but is not saved.
                    saveSearchRecord(et_search.getText().toString().trim());//保存的搜索记录
                    hideSearchView();
                    page = 1;
                    getSellOrderList();
                }
                // Returning false lets the input method go on with its default handling of the
                // action.
                return false;
            }
        });


        IntentFilter filter = new IntentFilter();
        filter.addAction("PayResultAction");
        // The receiver is not exported, so only broadcasts from inside the app reach myReceiver.
        // It stays registered until a result arrives or the back icon is tapped.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded here so that the balance used by the insufficient-funds branch reflects changes
        // made on other screens, such as recharge.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();

        PtrClassicHeader ptrClassicHeader = new PtrClassicHeader(mContext);
        ptr.setHeaderView(ptrClassicHeader);
        ptr.addPtrUIHandler(ptrClassicHeader);
        // Every return to the screen reloads the first page, which picks up changes made on the
        // order screens opened from here.
        page = 1;
        getSellOrderList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.ll_account, R.id.ll_weixinPay, R.id.ll_alipay, R.id.ll_manualTrans,
            R.id.iv_close, R.id.view_cover, R.id.tv_cancel, R.id.iv_delete, R.id.ll_bankTransfer, R.id.ll_scanQrCode})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The guard prevents a second unregisterReceiver call after myReceiver has already
                // unregistered itself, because that call throws IllegalArgumentException.
                if (isReceiverRegistered) {
                    unregisterReceiver(myReceiver);
                    isReceiverRegistered = false;
                }
                finish();
                break;
            case R.id.iv_close:
            case R.id.view_cover:
                hideChoosePayType();
                break;
            case R.id.ll_account:
                // Each method button only sets payType; orderId and orderPrice were stored earlier
                // by the adapter's goPay.
                payType = 3;
                goPay();
                break;
            case R.id.ll_weixinPay:
                payType = 2;
                goPay();
                break;
            case R.id.ll_alipay:
                payType = 1;
                goPay();
                break;
            case R.id.ll_bankTransfer:
                payType = 4;
                goPay();
                break;
            case R.id.ll_scanQrCode:
                payType = 5;
                goPay();
                break;
            case R.id.ll_manualTrans:
                payType = 6;
                goPay();
                break;
            case R.id.ll_search:
                //显示搜索界面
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
     * Shows the dimming cover and slides the payment sheet in; tapping the cover or the close icon
     * hides both again.
     */
    private void showChoosePayType() {
        view_cover.setVisibility(View.VISIBLE);
        ll_choosePayType.setVisibility(View.VISIBLE);
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewLocation());
    }

    /**
     * The slide-out animation is attached before the sheet is set to GONE.
     */
    private void hideChoosePayType() {
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewBottom());
        ll_choosePayType.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }


    private void showSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        getLocalSearchRecord();//获取历史记录
        // Disabled while the panel is open so the search bar cannot open it again; hideSearchView
        // enables it again.
        ll_search.setEnabled(false);
        ll_searchOrder.setVisibility(View.VISIBLE);
    }

    private void hideSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Clears only the input and leaves tv_search alone, so the active key stays in force for
        // later reloads.
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchOrder.setVisibility(View.GONE);
    }

    private void getLocalSearchRecord() {

        // History is scoped by customer id and the News menu code; the same pair is used when
        // records are added and cleared.
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.News.getCode());
        if (searchRecordList.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            iv_noHistory.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
            iv_noHistory.setVisibility(View.VISIBLE);
        }

        // Reverses the list in place before display, so the flow layout shows the rows in the
        // opposite order to the query.
        Collections.reverse(searchRecordList);
        // 适配器
        flow_history.setAlignByCenter(1);
        flow_history.setAdapter(searchRecordList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tv_label_name, item);
            }
        });
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a history label runs the same search as the keyboard path but does not
                // save the record again.
                String searchValue = ((TextView) view).getText().toString().trim();
                tv_search.setText(searchValue);
                hideSearchView();
                page = 1;
                getSellOrderList();
            }
        });

    }

    private void saveSearchRecord(String searchValue) {
        // Empty searches are neither stored nor sent to the server.
        if (searchValue.isEmpty()) {
            return;
        }
        //如果是重复的，则先把之前的删除
        for (String label : searchRecordList) {
            // The duplicate check uses endsWith, so any stored label that ends in the new value
            // counts as a match. The delete is issued with the new value and only once, because
            // the loop stops at the first match.
            if (label.endsWith(searchValue)) {
                dbManager.delete(searchValue, MenuEnum.News.getCode());
                break;
            }
        }
        ProductSearchRecordBean bean = new ProductSearchRecordBean();
        bean.CustomerId = customerInfo.Id;
        bean.SearchValue = searchValue;
        bean.Menu = MenuEnum.News.getCode();
        dbManager.add(bean);

        // The record is also posted to the server, and the reply is only logged.
        addSearch(searchValue);

        // Reloading rebuilds searchRecordList and the flow layout so that both include the new
        // record.
        getLocalSearchRecord();
    }

    private void deleteLocalSearchRecord() {
        // Clears every record for this customer and menu, then reloads to show the empty state.
        dbManager.delete(customerInfo.Id, MenuEnum.News.getCode());
        getLocalSearchRecord();
    }

    private void addSearch(String value) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("customerId", "" + customerInfo.Id);
        mapParams.put("menu", "" + MenuEnum.News.getCode());
        mapParams.put("name", value);
        // Failures are ignored; the local record has already been saved.
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/AddSearch", mapParams, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Code code) {
                Log.i("AddSearch", code.toString());
            }
        });
    }

    /**
     * Called by the adapter for an unpaid order. Nothing is sent until the user picks a method on
     * the sheet.
     */
    @Override
    public void goPay(int orderId, BigDecimal orderPrice) {
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        showChoosePayType();
    }

    @Override
    public void cancelOrder(int orderId) {
        Intent intent = new Intent(mContext, CancelSellOrderActivity.class);
        intent.putExtra("OrderId", orderId);
        startActivity(intent);
    }

    @Override
    public void logisticsInfo(int orderId) {
        Intent intent = new Intent(mContext, SellOrderTraceActivity.class);
        intent.putExtra("OrderId", orderId);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then posts the sign-off. Code 0 reloads page 1 and raises
     * MyApplication.isRefreshMinePage, code 14 gets its own message, and any other code shows a
     * generic failure.
     */
    @Override
    public void goReceive(int orderId) {
        new AlertDialog(mContext).builder().setCancelable(true)
                .setMsg("确认签收？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> mapParams = new HashMap<>();
                // Uses the orderId parameter captured by the click listener, not the orderId field
                // used for payment.
                mapParams.put("orderId", String.valueOf(orderId));
                OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/ReceiveSellOrder", mapParams, new MyResultCallback<Code>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showSystemError();
                    }

                    @Override
                    public void onResponse(Code code) {
                        Log.i(className, code.toString());
                        if (code.Code == 0) {
                            showToast("签收成功");
                            page = 1;
                            getSellOrderList();

                            MyApplication.isRefreshMinePage = true;
                        } else if (code.Code == 14) {
                            showToast("尚未回款，暂时无法签收");
                        } else {
                            showToast("签收失败");
                        }
                    }
                });
            }
        }).show();
    }

    @Override
    public void goComment(int orderId) {
        Intent intent = new Intent(mContext, CommentActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("Title", "发表评价");
        startActivity(intent);
    }

    @Override
    public void additionalComment(int orderId) {
        Intent intent = new Intent(mContext, CommentActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("Title", "追加评价");
        startActivity(intent);
    }

    @Override
    public void remindDelivery(int orderId) {
        remindDeliver(orderId);
    }

    /**
     * The deletion runs only after confirmation; the request itself is sent by deleteSellOrder.
     */
    @Override
    public void deleteOrder(int orderId) {
        new AlertDialog(mContext).builder().setCancelable(true)
                .setMsg("确认删除？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSellOrder(orderId);
            }
        }).show();
    }

    /**
     * On code 0 this reloads page 1 and raises isRefreshMinePage; on any other code it shows a
     * failure toast and does not reload.
     */
    private void deleteSellOrder(int orderId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/DeleteSellOrder", mapParams, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code code) {
                Log.i(className, code.toString());
                if (code.Code == 0) {
                    showToast("删除成功");
                    page = 1;
                    getSellOrderList();

                    MyApplication.isRefreshMinePage = true;
                } else {
                    showToast("删除失败");
                }
            }
        });
    }

    private void remindDeliver(int orderId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/RemindDeliver", mapParams, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code code) {
                Log.i(className, code.toString());
                // On success the toast shows the server's own message text.
                if (code.Code == 0) {
                    showToast(code.Msg);
                } else {
                    showToast("操作失败");
                }
            }
        });
    }


    /**
     * Builds five tabs whose positions map to status values by subtracting one, with the first tab
     * giving -1. Any tab change resets paging and reloads.
     */
    private void initTabLayout() {

        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("待付款"));
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        tabLayout.addTab(tabLayout.newTab().setText("待收货"));
        tabLayout.addTab(tabLayout.newTab().setText("已签收"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                switch (tab.getPosition()) {
                    case 0:
                        status = -1;
                        break;
                    case 1:
                        status = 0;
                        break;
                    case 2:
                        status = 1;
                        break;
                    case 3:
                        status = 2;
                        break;
                    case 4:
                        status = 3;
                        break;
                }
                getSellOrderList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Reverse mapping from the intent's status to a tab position; values outside -1..3 fall
        // back to the first tab.
        int position = 0;
        switch (status) {
            case -1:
                position = 0;
                break;
            case 0:
                position = 1;
                break;
            case 1:
                position = 2;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 4;
                break;
        }
        // The first tab is already selected once it is added, so for position 0 select() reaches
        // only the empty onTabReselected and loads nothing; onResume's load covers that case. Any
        // other position fires onTabSelected, which sets status and loads.
        tabLayout.getTabAt(position).select();
    }


    /**
     * Reads the shared page, status and search key when called; the response either replaces or
     * extends sellOrderBeans, depending on page.
     */
    private void getSellOrderList() {

        // The key comes from the displayed search text, which the search paths set; empty text
        // sends an empty key.
        String key = tv_search.getText().toString().trim();

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("customerId", String.valueOf(customerInfo.Id));
        mapParams.put("pageIndex", String.valueOf(page));
        mapParams.put("status", String.valueOf(status));
        mapParams.put("key", String.valueOf(key));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetSellOrderList", mapParams, new MyResultCallback<SellOrder>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(SellOrder sellOrder) {
                Log.i(className, sellOrder.toString());
                // isMore is taken before the code check, so even a failed response controls
                // whether pull-up is allowed.
                isMore = sellOrder.IsMore;
                if (sellOrder.Code == 0) {

                    // Page 1 replaces the list and later pages append to it; appending depends on
                    // an earlier page-1 load having set sellOrderBeans.
                    if (page == 1) {
                        sellOrderBeans = sellOrder.List;
                    } else {
                        sellOrderBeans.addAll(sellOrder.List);
                    }
                    if (sellOrderBeans.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // Every load builds a new adapter over the whole list, so the delegate has to
                    // be set again each time.
                    sellOrderAdapter = new SellOrderAdapter(mContext, sellOrderBeans);
                    lv.setAdapter(sellOrderAdapter);
                    sellOrderAdapter.setDelegate(SellOrderActivity.this);
                    // After the last page, for example page 3 returning IsMore false, the
                    // end-of-list footer is added; a page-1 load never adds it.
                    if (page > 1 && !isMore) {
                        lv.addFooterView(view);
                    }
                }
            }
        });
    }


    /**
     * Posts the stored orderId and payType. On code 0 it closes the sheet, raises
     * isRefreshMinePage and continues according to payType.
     */
    private void goPay() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", String.valueOf(orderId));
        mapParams.put("payType", String.valueOf(payType));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/PaySellOrder", mapParams, new MyResultCallback<ChargeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ChargeBean charge) {
                Log.i(className, charge.toString());

                if (charge.Code == 0) {

                    hideChoosePayType();
                    MyApplication.isRefreshMinePage = true;

                    // Types 1 and 2 hand the server's charge data to the payment SDKs, whose
                    // results arrive later. Type 3 treats the account payment as already complete.
                    // Types 4 and 5 show instruction screens with the order number and price. Type
                    // 6 opens the order detail with the OrderId returned by the server.
                    switch (payType) {
                        case 1:
                            alipay(charge.OrderString);
                            break;
                        case 2:
                            goWeiXinPay(charge);
                            break;
                        case 3:
                            Intent i3 = new Intent(mContext, PayResultActivity.class);
                            i3.putExtra("PayResult", true);
                            i3.putExtra("OrderId", orderId);
                            startActivity(i3);
                            break;
                        case 4:
                            Intent i5 = new Intent(mContext, BankTransferResultActivity.class);
                            i5.putExtra("OrderNo", charge.OrderNo);
                            i5.putExtra("OrderPrice", String.valueOf(orderPrice));
                            startActivity(i5);
                            break;
                        case 5:
                            Intent i6 = new Intent(mContext, ScanQrCodeResultActivity.class);
                            i6.putExtra("OrderNo", charge.OrderNo);
                            i6.putExtra("OrderPrice", String.valueOf(orderPrice));
                            startActivity(i6);
                            break;
                        case 6:
                            showToast("支付成功");
                            Intent i4 = new Intent(mContext, SellOrderDetailActivity.class);
                            i4.putExtra("OrderId", charge.OrderId);
                            startActivity(i4);
                            break;
                    }
                } else if (charge.Code == 11) {
                    showToast("钱包余额不足");
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("OrderCharge", true);
                    intent.putExtra("ChargePrice", orderPrice.subtract(new BigDecimal(customerInfo.Account)) + "");
                    startActivity(intent);
                } else {
                    showToast("支付失败");
                }
            }
        });
    }


    /**
     * Builds a PayReq from the server's prepay id, nonce, timestamp and signature plus fixed app
     * and partner ids, and sends it through the SDK's sendReq; this method does not handle any
     * result.
     */
    private void goWeiXinPay(ChargeBean chargeBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        String wxAppId = "WX_APP_ID_PLACEHOLDER";//填写商家weixin应用分配的APP_ID
        api.registerApp(wxAppId);

        PayReq request = new PayReq();
        request.appId = wxAppId;
        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        request.prepayId = chargeBean.PrepayId;
        request.nonceStr = chargeBean.NonceStr;
        request.timeStamp = chargeBean.TimeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = chargeBean.Sign;
        api.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    private void alipay(final String orderInfo) {
        // payV2 blocks until the payment UI finishes, so it runs on a new thread. The result map
        // is posted to mHandler, which starts the result screen.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SellOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation with no Looper argument, so it is bound to the thread
     * that constructs the activity and its messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            boolean isSuccess = false;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the outcome; resultInfo is read but never used.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        isSuccess = true;
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs for every message. The result screen opens for both outcomes and is marked
            // successful only for the success status, and unlike the broadcast path it omits the
            // OrderPrice extra.
            Intent i = new Intent(mContext, PayResultActivity.class);
            i.putExtra("PayResult", isSuccess);
            i.putExtra("OrderId", orderId);
            startActivity(i);
        }
    };

}
