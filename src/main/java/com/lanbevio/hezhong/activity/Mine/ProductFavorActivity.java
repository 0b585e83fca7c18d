/*
 * Shows the customer's favorite products in a swipeable list with paging. getProductFavorList
 * posts the customer id and the current pageIndex. A page-1 response replaces the list and
 * adapter, later pages append to the same list, and the server's isMore decides whether pulling up
 * loads another page. onResume, pull-down refresh and a successful removal all reset pageIndex to
 * 1 and reload. Swiping a row reveals one delete item; clicking it posts that product's id to the
 * favorite endpoint, and a reply of code 0 reloads from page 1.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.ProductFavorAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.Product;
import com.lanbevio.hezhong.entity.ProductBean;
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

public class ProductFavorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.smlv)
    SwipeMenuListView smlv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    /**
     * Replaced on every non-empty page-1 response and only notified for later pages, so it always
     * wraps the current productBeans.
     */
    private ProductFavorAdapter adapter;
    private CustomerInfo customerInfo;
    /**
     * A page number that starts at 1 and is sent as pageIndex. The response handler reads this
     * field, not a value captured with the request, to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Set from each successful response's IsMore. It is false until the first reply, so load-more
     * is refused before any data arrives.
     */
    private boolean isMore = false;
    /**
     * Positions from the swipe menu index into this list, so it must stay in the same order the
     * adapter shows.
     */
    private List<ProductBean> productBeans;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_favor);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        //设置侧滑删除菜单
        initMenuCreator();
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                // The footer shows only while the server reports more pages, and the returned flag
                // alone decides whether a pull-up starts onLoadMoreBegin.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before requesting it. refreshComplete runs at once, so
                // the indicator closes without waiting for the reply.
                pageIndex++;
                getProductFavorList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                pageIndex = 1;
                getProductFavorList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume serves as the first load and also refreshes the list
        // when the screen is shown again.
        pageIndex = 1;
        getProductFavorList();
    }

    //获取收藏的产品列表
    private void getProductFavorList() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerInfo.Id));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("key", "");
        String url = "http://service.example/AppService.svc/GetProductFavorList";

        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<Product>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Product model) {
                Log.i(className, model.toString());
                // A non-zero code leaves the list, isMore and the no-data image untouched.
                if (model.Code == 0) {
                    isMore = model.IsMore;
                    // An empty page 1 swaps the list for the no-data image. An empty later page
                    // changes nothing: page 3 returning no rows keeps pages 1 and 2 on screen.
                    if (model.List.size() > 0) {
                        smlv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                        if (pageIndex == 1) {
                            productBeans = model.List;
                            adapter = new ProductFavorAdapter(mContext, productBeans);
                            smlv.setAdapter(adapter);
                        } else {
                            productBeans.addAll(model.List);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (pageIndex == 1) {
                        smlv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                }
            }

        });
    }


    private void initMenuCreator() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                //创建一个删除菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // Only this one item is added, so index 0 in the click listener is always this
                // delete item.
                deleteItem.setWidth(200);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        smlv.setMenuCreator(creator);
        smlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // position is the row's index in the adapter, used here to pick the
                        // product id out of productBeans.
                        addProductFavor(productBeans.get(position).Id);
                        break;
                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });

        smlv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int pos) {
                Log.d("位置:" + pos, "开始侧滑...");
            }

            @Override
            public void onSwipeEnd(int pos) {
                Log.d("位置:" + pos, "侧滑结束.");
            }
        });
    }


    //调用收藏接口取消产品收藏
    private void addProductFavor(int productId) {
        Map map = new HashMap<>();
        map.put("customerId", "" + customerInfo.Id);
        map.put("productId", "" + productId);

        String url = "http://service.example/AppService.svc/AddProductFavor";
        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddProductFavor", model.toString());
                // Only code 0 shows the message and reloads from page 1, so the list reflects the
                // server's new state. Other codes and errors leave the list as it was.
                if (model.Code == 0) {
                    showToast("已取消收藏");
                    pageIndex = 1;
                    getProductFavorList();
                }
            }

        });
    }

}
