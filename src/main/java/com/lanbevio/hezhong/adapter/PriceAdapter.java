/*
 * Lists current prices, each row showing a price class name and its BigDecimal price, or a
 * placeholder text when the price is zero.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.CurrentPriceBean;

import java.math.BigDecimal;
import java.util.List;

public class PriceAdapter extends BaseAdapter {
    private Context context;
    private List<CurrentPriceBean> currentPriceBeans;
    private LayoutInflater mInflater;

    public PriceAdapter(Context context, List<CurrentPriceBean> currentPriceBeans) {
        this.context = context;
        this.currentPriceBeans = currentPriceBeans;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return currentPriceBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return currentPriceBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; both text views are cached in the holder on the tag.
            convertView = mInflater.inflate(R.layout.item_price, null);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_priceClassName = (TextView) convertView.findViewById(R.id.tv_priceClassName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_price, tv_priceClassName;
    }

    private void setData(final ViewHolder holder, final int position) {
        final CurrentPriceBean model = currentPriceBeans.get(position);
        // compareTo ignores scale, so 0.00 and 0 both count as zero, whereas equals would treat
        // 0.00 as different from BigDecimal.ZERO.
        if (model.PriceInfo.compareTo(BigDecimal.ZERO) == 0){
            holder.tv_price.setText("暂无");
        } else {
            // Concatenation uses BigDecimal.toString, which keeps the scale and may use exponent
            // form, so 12.50 shows as "12.50" and a value created as 1E+3 shows as "1E+3".
            holder.tv_price.setText(model.PriceInfo+"");
        }
        holder.tv_priceClassName.setText(model.PriceClassName);
    }
}
