/*
 * Lists breed entries from a data dictionary with an editable quantity per row and reports each
 * edited quantity to a CustomerDelegate keyed by the entry's Id. getView tags the row's EditText
 * with its current position before setData binds it. setData fills the name and quantity, then
 * swaps the EditText's single TextWatcher for one bound to that position. The tag check inside the
 * watcher stops text changes made while a recycled row is being rebound from being reported for
 * the position it showed before.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.DataDictionaryBean;

import java.util.List;

public class CustomerBreedAdapter extends BaseAdapter {

    private List<DataDictionaryBean> dataDictionaryBeans;
    private LayoutInflater mInflater;
    /**
     * Receives quantity edits; while it is null, edits are ignored.
     */
    private CustomerDelegate delegate;
    private Context context;

    public CustomerBreedAdapter(Context context, List<DataDictionaryBean> dataDictionaryBeans) {
        this.context = context;
        this.dataDictionaryBeans = dataDictionaryBeans;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataDictionaryBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataDictionaryBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_customer_breed, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.et_quantity = (EditText) view.findViewById(R.id.et_quantity);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Must run before setData, because both the quantity fill and the watchers compare this
        // tag with their own position.
        holder.et_quantity.setTag(i);
        setData(holder, i);
        return view;
    }

    private class ViewHolder {
        private TextView tv_name;
        private EditText et_quantity;
        /**
         * The watcher currently attached to et_quantity, kept so the next bind can remove it
         * before adding its own.
         */
        private TextWatcher watcher;
    }

    public void setDelegate(CustomerDelegate delegate) {
        this.delegate = delegate;
    }

    public interface CustomerDelegate {
        /**
         * Called with the dictionary entry's Id and the parsed quantity, which is 0 for an empty
         * field.
         */
        void setQuantity(int breedId, int quantity);
    }

    private void setData(final ViewHolder holder, final int position) {
        final DataDictionaryBean model = dataDictionaryBeans.get(position);
        holder.tv_name.setText(model.Value);
        // A quantity above zero is written only when the EditText's tag matches this position;
        // zero or less clears the field, e.g. Quantity 5 shows "5" and Quantity 0 shows nothing.
        if (model.Quantity > 0) {
            if ((int) holder.et_quantity.getTag() == position)
                holder.et_quantity.setText(model.Quantity + "");
        } else {
            holder.et_quantity.setText("");
        }

        // Each bind replaces the reused EditText's watcher with one for this position.
        holder.et_quantity.removeTextChangedListener(holder.watcher);
        // The setText calls above run before the old watcher is removed, so they fire the previous
        // position's watcher; a row moved from position 3 to 7 has tag 7, and the position-3
        // watcher sees 7 != 3 and reports nothing.
        holder.et_quantity.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or whitespace-only text reports 0; otherwise the trimmed text is parsed as
                // an int, e.g. " 12 " reports 12 for model.Id.
                if ((int) holder.et_quantity.getTag() == position) {
                    String quantityStr = holder.et_quantity.getText().toString().trim();
                    int quantity = 0;
                    if (!quantityStr.isEmpty())
                        quantity = Integer.valueOf(quantityStr);
                    if (delegate != null)
                        delegate.setQuantity(model.Id, quantity);
                }
            }
        });
    }
}
