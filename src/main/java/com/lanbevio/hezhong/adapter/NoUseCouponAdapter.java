/*
 * Subclasses CouponAdapter, passing 0 as its third argument. It decides each coupon's CanUse once,
 * at construction, and draws unusable rows at half opacity.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.entity.CouponBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Unused coupons offered on the order confirmation page. Each coupon's CanUse is set here: its
 * MinimumAmount must not exceed the non-medicine goods sum and, when it is bound to a product
 * (ProductId != 0), that product must be in the order. Coupons that can't be used are dimmed.
 */
public class NoUseCouponAdapter extends CouponAdapter {

    public NoUseCouponAdapter(Context context, List<CouponBean> couponBeans, BigDecimal productSumNoMedicine, List<CartBean> cartBeans) {
        super(context, couponBeans, 0);
        for (CouponBean bean : couponBeans) {
            // inOrder starts true only for coupons bound to no product. The loop ORs in a match
            // against each cart line, so one match is enough, and an empty cart leaves a bound
            // coupon false.
            boolean inOrder = bean.ProductId == 0;
            for (CartBean cartBean : cartBeans) {
                inOrder |= cartBean.ProductId == bean.ProductId;
            }
            // Example: a MinimumAmount of 50 against a sum of 49.99 gives compareTo 1, so CanUse
            // is false; an equal sum gives 0 and passes.
            bean.CanUse = inOrder && bean.MinimumAmount.compareTo(productSumNoMedicine) <= 0;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        // Alpha is set on every call, both ways, because a row handed back in may still carry the
        // previous coupon's alpha.
        view.setAlpha(((CouponBean) getItem(position)).CanUse ? 1f : 0.5f);
        return view;
    }
}
