/*
 * Lists a customer's addresses with contact, phone, a one-line full address and a default marker,
 * plus an edit icon per row that opens the address editor for that entry. The ID of the currently
 * chosen address is fixed at construction and forwarded to the editor from every row. Row views
 * are cached in a ViewHolder tag, and setData rebinds text, visibility and the click listener on
 * each call, so a recycled row acts on its new address.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressEditActivity;
import com.lanbevio.hezhong.entity.CustomerAddressBean;

import java.util.List;

public class CustomerAddressAdapter extends BaseAdapter {
    private List<CustomerAddressBean> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * ID of the address chosen by the caller, passed unchanged to the edit screen as
     * "ChoosedAddressId" and not used otherwise here.
     */
    private int chooseAddressId;

    public CustomerAddressAdapter(Context context, List<CustomerAddressBean> list, int chooseAddressId) {
        this.context = context;
        this.list = list;
        this.chooseAddressId = chooseAddressId;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_customer_address, null);
            holder.tv_contact = (TextView) view.findViewById(R.id.tv_contact);
            holder.tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_default = (TextView) view.findViewById(R.id.tv_default);
            holder.iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private class ViewHolder {
        private TextView tv_contact, tv_mobile, tv_address, tv_default;
        private ImageView iv_edit;
    }

    private void setData(final ViewHolder holder, final int position) {
        final CustomerAddressBean model = list.get(position);
        holder.tv_contact.setText(model.Contact);
        holder.tv_mobile.setText(model.Mobile);
        // Province, city, area and street are joined with no separator, e.g. "A", "B", "C", "D"
        // gives "ABCD".
        holder.tv_address.setText(model.ProvinceName + model.CityName + model.AreaName + model.Address);
        // Only IsDefault equal to 1 shows the default label; any other value hides it, which also
        // resets a recycled row.
        if (model.IsDefault == 1)
            holder.tv_default.setVisibility(View.VISIBLE);
        else
            holder.tv_default.setVisibility(View.GONE);

        // A new listener on each bind replaces the old one and captures this position's bean; the
        // bean travels as an intent extra, so CustomerAddressBean must be Serializable or
        // Parcelable.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomerAddressEditActivity.class);
                intent.putExtra("CustomerAddressBean", model);
                intent.putExtra("ChoosedAddressId", chooseAddressId);
                context.startActivity(intent);
            }
        });
    }
}
