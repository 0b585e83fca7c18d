/*
 * Shows coupons in a list, each row with amount, expiry date, remark, name and a status image. A
 * single status given at construction applies to every row, so all rows in one adapter show the
 * same status image. getView inflates rows once and caches their views in a ViewHolder tag, and
 * setData fills them from the CouponBean at the position on every call.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private List<CouponBean> couponBeans;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Status code shared by all rows; 0, 1 and 2 each select a different image in setData.
     */
    private int status = 0;

    public CouponAdapter(Context context, List<CouponBean> couponBeans, int status) {
        this.context = context;
        this.couponBeans = couponBeans;
        this.status = status;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return couponBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return couponBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are looked up only on first inflation; recycled rows take the holder stored in
        // their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_coupon, null);
            holder.tv_couponAmount = (TextView) view.findViewById(R.id.tv_couponAmount);
            holder.tv_expireDate = (TextView) view.findViewById(R.id.tv_expireDate);
            holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private class ViewHolder {
        private TextView tv_couponAmount, tv_expireDate, tv_remark, tv_title;
        private ImageView iv_coupon;
    }

    private void setData(final ViewHolder holder, final int position) {
        CouponBean model = couponBeans.get(position);
        // Picks the image from the adapter-wide status; a value other than 0, 1 or 2 sets no
        // image, leaving whatever the row view already shows.
        switch (status) {
            case 0:
                holder.iv_coupon.setImageResource(R.mipmap.coupon_no_use);
                break;
            case 1:
                holder.iv_coupon.setImageResource(R.mipmap.coupon_used);
                break;
            case 2:
                holder.iv_coupon.setImageResource(R.mipmap.coupon_expire);
                break;
        }

        // The amount is turned into its string form by concatenating with an empty string before
        // display.
        holder.tv_couponAmount.setText(model.CouponMoney + "");
        holder.tv_expireDate.setText(model.ExpireDate);
        holder.tv_remark.setText(model.Remark);
        holder.tv_title.setText(model.Name);
    }
}
