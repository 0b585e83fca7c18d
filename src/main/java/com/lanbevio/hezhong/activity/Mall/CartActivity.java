/*
 * Shows the signed-in customer's shopping cart as a pull-to-refresh list and keeps a set of chosen
 * cart ids in `selected`, separate from the item objects. Every server call (fetch, quantity
 * update, delete) is asynchronous, and every successful change triggers `getCartList`. Each fetch
 * replaces `cartBeans`, re-marks the beans whose ids are in `selected`, recomputes the total and
 * rebuilds the adapter. `CartAdapter` calls back through `CartDelegate` for quantity changes and
 * item toggles, while the bottom bar handles select-all, delete and checkout.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.Intent;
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
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CartAdapter;
import com.lanbevio.hezhong.entity.Cart;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CartActivity extends BaseActivity implements CartAdapter.CartDelegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_checkAll)
    ImageView iv_checkAll;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_goPay)
    TextView tv_goPay;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Replaced by a new adapter on every successful fetch, so it never outlives the current
     * `cartBeans`.
     */
    private CartAdapter cartAdapter;
    /**
     * Swapped for the server's list on each successful fetch; `goConfirmOrder` also prunes it in
     * place to the checked items.
     */
    private List<CartBean> cartBeans = new ArrayList<>();
    private CustomerInfo customerInfo;
    /**
     * Mirrors the select-all icon; `checkAll` flips it and `checkSelectAll` re-derives it from the
     * selection count.
     */
    private boolean isCheckAll = false;
    /**
     * Cart ids the user has ticked; this survives refetches and is the source for the delete ids,
     * the checkout count and re-marking beans in `initCartList`.
     */
    private List<Integer> selected = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cart);
        // Binding must follow `setContentView` so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Read before any fetch, because `getCartList` sends this customer's `Id`.
        this.customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only pull-down refresh is active; load-more is refused by returning false and hiding the
        // footer.
        this.ptr.setPtrHandler(new PtrHandler2() {
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                return false;
            }

            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the list as the content, so a pull starts only when the list is scrolled to
                // its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is asynchronous and `refreshComplete` runs at once, so the header
                // closes before the new data arrives.
                getCartList();
                frame.refreshComplete();
            }
        });
        this.ptr.setHeaderView(this.header);
        this.ptr.addPtrUIHandler(this.header);
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the app-wide flag is set on return, this screen closes itself.
        if (MyApplication.isReturnToMall) {
            this.finish();
        }

        // Refetches on every resume, so changes made on other screens show up here.
        this.getCartList();
    }

    @OnClick({R.id.iv_back, R.id.iv_checkAll, R.id.tv_delete, R.id.tv_goPay})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_checkAll:
                checkAll();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_goPay:
                goConfirmOrder();
                break;
        }
    }

    @Override
    public void addProductQuantity(int cartId, int currQuantity) {
        // The new quantity shows only after the server accepts it and the list is refetched.
        this.updateCart(cartId, currQuantity + 1);
    }

    @Override
    public void subProductQuantity(final int cartId, int minOrderCount, int currQuantity) {
        // Example: with `minOrderCount` 2, a quantity of 2 only shows the toast, while 3 sends an
        // update to 2.
        if (currQuantity > minOrderCount) {
            // 数量为1则弹出删除提示框
            if (currQuantity == 1) {
                new AlertDialog(mContext).builder()
                        .setCancelable(true)
                        .setMsg("确定移除商品？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A single id as text matches the comma-joined form that
                                // `deleteCartByIds` sends.
                                deleteCartByIds(cartId + "");
                            }
                        })
                        .show();

            } else {
                updateCart(cartId, currQuantity - 1);
            }
        } else {
            showToast("商品数量不能小于最小下单数量");
        }
    }

    @Override
    public void changeProductQuantity(int cartId, int quantity) {
        this.updateCart(cartId, quantity);
    }

    @Override
    public void checkProduct(int cartId) {
        // Toggles membership: a found id is removed, otherwise it is added, so the id appears at
        // most once.
        boolean flag = false;
        for (Iterator<Integer> iterator = this.selected.iterator(); iterator.hasNext(); ) {
            int Id = iterator.next();
            if (Id == cartId) {
                flag = true;
                iterator.remove();
                break;
            }
        }
        if (!flag) {
            this.selected.add(cartId);
        }
        this.checkShowDelete();
        this.checkSelectAll();
        // Refetches so that the checkboxes, the total and the checkout count are redrawn from
        // fresh beans.
        this.getCartList();
    }

    private void showDeleteDialog() {
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg("确定移除商品？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDelete();
                    }
                })
                .show();
    }

    private void checkAll() {
        if (isCheckAll) {
            isCheckAll = false;
            iv_checkAll.setImageResource(R.mipmap.icon_checkbox);
            // Clearing `selected` alone unticks items only because the next fetch supplies fresh
            // beans to re-mark.
            this.selected.clear();
        } else {
            isCheckAll = true;
            iv_checkAll.setImageResource(R.mipmap.icon_checkbox_on);
            this.selected.clear();
            // Selects only the ids in the list as last fetched.
            for (CartBean bean : this.cartBeans) {
                this.selected.add(bean.Id);
            }
        }

        this.getCartList();
    }

    private void clickDelete() {
        // Example: a selection of [4, 9] builds "4,9,", and the substring drops the trailing comma
        // to give "4,9".
        StringBuilder builder = new StringBuilder();
        for (int Id : this.selected) {
            builder.append(Id).append(",");
        }
        builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        this.deleteCartByIds(builder.toString());
    }

    private void goConfirmOrder() {
        if (selected.size() == 0) {
            this.showToast("请选择结算商品");
        } else {
            // Removes unchecked beans from `cartBeans` itself, so only checked items are handed to
            // the order screen.
            for (Iterator<CartBean> iterator = this.cartBeans.iterator(); iterator.hasNext(); ) {
                CartBean bean = iterator.next();
                if (!bean.IsChecked) {
                    iterator.remove();
                }
            }
            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
            intent.putExtra("CartBeanList", (Serializable) this.cartBeans);
            startActivity(intent);
        }
    }

    private void calculateTotalPrice() {
        // Starts at scale 1 so that an empty selection displays "0.0".
        BigDecimal totalPrice = BigDecimal.ZERO.setScale(1);
        for (CartBean cartBean : cartBeans) {
            if (cartBean.IsChecked) {
                BigDecimal price = cartBean.ProductSellPrice;
                BigDecimal count = new BigDecimal(cartBean.ProductCount);
                totalPrice = totalPrice.add(price.multiply(count));
            }
        }

        // Example: 12.35 × 2 = 24.70, shown as "24.7", and 3.25 × 1 is rounded half-up to "3.3".
        this.tv_totalPrice.setText(totalPrice.setScale(1, RoundingMode.HALF_UP) + "");
    }

    private void getCartList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetCartList", params, new MyResultCallback<Cart>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Cart cart) {
                Log.i("GetCartList", cart.toString());
                // A `Code` of 0 means success; on failure the old list and adapter stay as they
                // were.
                if (cart.Code == 0) {
                    cartBeans = cart.List;
                    if (cartBeans.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // Runs even for an empty list, so the total and count are reset along with the
                    // placeholder.
                    initCartList();
                } else {
                    showToast("获取购物车信息失败");
                }
            }
        });
    }

    private void initCartList() {
        // Re-marks fresh beans from `selected`; any id missing from the new list is skipped here
        // but kept in `selected`.
        for (int cartId : this.selected) {
            for (CartBean bean : this.cartBeans) {
                if (cartId == bean.Id) {
                    bean.IsChecked = true;
                    break;
                }
            }
        }
        this.checkShowDelete();
        this.calculateTotalPrice();
        this.tv_goPay.setText("去结算 (" + this.selected.size() + ")");
        // A new adapter is built over the current list each time, and the delegate is set again so
        // item callbacks reach this activity.
        cartAdapter = new CartAdapter(mContext, this.cartBeans);
        lv.setAdapter(cartAdapter);
        cartAdapter.setDelegate(this);
    }

    private void checkSelectAll() {
        // With an empty list, the flag and the icon are left unchanged.
        if (this.cartBeans.size() > 0) {
            if (this.selected.size() == this.cartBeans.size()) {
                this.isCheckAll = true;
                this.iv_checkAll.setImageResource(R.mipmap.icon_checkbox_on);
            } else {
                this.isCheckAll = false;
                this.iv_checkAll.setImageResource(R.mipmap.icon_checkbox);
            }
        }
    }

    private void checkShowDelete() {
        this.tv_delete.setVisibility(this.selected.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: `cartIds` "3,7" with `selected` [3, 5] leaves [5].
     */
    private void removeSelected(String cartIds) {
        if (this.selected.size() > 0) {
            String[] Ids = cartIds.split(",");
            for (Iterator<Integer> iterator = this.selected.iterator(); iterator.hasNext(); ) {
                int selectedId = iterator.next();
                for (int i = 0; i < Ids.length; i++) {
                    // Each part is parsed with `Integer.valueOf` and unboxed for the comparison,
                    // so it must be a plain integer.
                    if (selectedId == Integer.valueOf(Ids[i])) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        checkSelectAll();
    }

    // 更新购物车
    private void updateCart(int cartId, int quantity) {
        Map<String, String> params = new HashMap<>();
        params.put("cartId", cartId + "");
        params.put("productCount", quantity + "");
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/UpdateCart", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code code) {
                Log.i("UpdateCart", code.toString());
                if (code.Code == 0) {
                    // A successful update is reflected by refetching the whole list, not by
                    // editing the bean in place.
                    getCartList();
                } else {
                    showToast("操作失败");
                }
            }
        });
    }

    // 批量删除
    private void deleteCartByIds(final String cartIds) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", cartIds);
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/DeleteCartByIds", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code code) {
                Log.i("DeleteCartByIds", code.toString());
                if (code.Code == 0) {
                    // Deleted ids leave `selected` before the refetch, so they stop counting
                    // toward checkout and select-all.
                    removeSelected(cartIds);
                    getCartList();
                } else {
                    showToast("移除商品失败");
                }
            }
        });
    }
}
