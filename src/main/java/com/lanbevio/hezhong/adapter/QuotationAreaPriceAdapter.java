/*
 * Lists quotation classes with a price column and lets the user enter a price for each class
 * through an input dialog. When HasSubmit is set, a row shows its PriceInfo and hides the edit
 * icon. Otherwise the icon stays visible, and the text shows PriceInfo if NowSubmit is set, or a
 * placeholder if not. Tapping the icon opens the dialog, which checks the input, updates the row
 * text, and passes the class Id and the parsed price to an optional delegate set through
 * setDelegate. The bean list itself is not changed here.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.QuotationAreaPriceBean;
import com.lanbevio.hezhong.utili.ToastUtils;
import com.lanbevio.hezhong.widgets.InputAreaPriceDialog;

import java.math.BigDecimal;
import java.util.List;

public class QuotationAreaPriceAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<QuotationAreaPriceBean> quotationAreaPriceBeans;
    /**
     * This is an optional receiver of confirmed prices. While it is null, confirming a price only
     * changes the row text.
     */
    private QuotationAreaPriceDelegate delegate;

    public QuotationAreaPriceAdapter(Context context, List<QuotationAreaPriceBean> list) {
        this.context = context;
        this.quotationAreaPriceBeans = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.quotationAreaPriceBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return quotationAreaPriceBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item id, so ids follow list order rather than the class Id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_quotation_area_price, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.iv_quotation = (ImageView) view.findViewById(R.id.iv_quotation);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        setData(holder, position);
        return view;
    }

    /**
     * The delegate field is read when the confirm button is pressed, not when the listener is
     * built, so setting it any time before that is enough.
     */
    public void setDelegate(QuotationAreaPriceDelegate delegate) {
        this.delegate = delegate;
    }

    private void setData(final ViewHolder holder, final int position) {
        final QuotationAreaPriceBean model = quotationAreaPriceBeans.get(position);
        holder.tv_name.setText(model.ClassName);
        // The tag is written on every bind, so a recycled row gets the listener of the position it
        // now shows.
        holder.iv_quotation.setTag(position);
        // Both branches set the icon's visibility, so a reused row never keeps the previous
        // class's icon state.
        if (model.HasSubmit) {
            holder.tv_price.setText("" + model.PriceInfo);
            holder.iv_quotation.setVisibility(View.GONE);
        } else {
            holder.iv_quotation.setVisibility(View.VISIBLE);
            if (model.NowSubmit) {
                holder.tv_price.setText("" + model.PriceInfo);
            } else {
                holder.tv_price.setText("待报价");
            }
        }
        if ((int) holder.iv_quotation.getTag() == position) {
            holder.iv_quotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is fetched again by the captured position when the icon is tapped,
                    // so the dialog works on the list entry at that index at tap time.
                    final QuotationAreaPriceBean inputAreaPriceBean = quotationAreaPriceBeans.get(position);

                    final InputAreaPriceDialog.Builder inputDialog = new InputAreaPriceDialog.Builder(context);
                    inputDialog.setTitle(inputAreaPriceBean.ClassName + "价格");
                    inputDialog.setName("价格");

                    // A price is pre-filled only when it is above zero; zero leaves the field
                    // empty so the hint shows.
                    if (inputAreaPriceBean.PriceInfo.compareTo(BigDecimal.ZERO) > 0) {
                        inputDialog.setPrice("" + inputAreaPriceBean.PriceInfo);
                    }

                    // The hint includes the bean's UnitName, so the user knows the unit the price
                    // is entered in.
                    inputDialog.setHint("输入价格；单位：" + inputAreaPriceBean.UnitName);
                    inputDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int j) {
                            dialogInterface.dismiss();
                        }
                    });
                    inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int j) {
                            String priceInfo = inputDialog.et1.getText().toString();
                            // Empty input shows a toast and returns before dismiss() below is
                            // reached, so the dialog is not closed by this handler.
                            if (priceInfo.isEmpty()) {
                                ToastUtils.showShortToast(context, "请输入价格");
                                return;
                            }
                            // Text that is no number, such as a lone ".", is rejected too.
                            BigDecimal price;
                            try {
                                price = new BigDecimal(priceInfo);
                            } catch (NumberFormatException e) {
                                ToastUtils.showShortToast(context, "请输入正确的价格");
                                return;
                            }

                            // Any value equal to zero, such as 0 or 0.00, brings back the
                            // placeholder. Every other value is shown exactly as typed, so 5.0
                            // stays 5.0 and is not reformatted.
                            if (price.compareTo(BigDecimal.ZERO) == 0) {
                                holder.tv_price.setText("待报价");
                            } else {
                                holder.tv_price.setText("" + priceInfo);
                            }

                            // A zero price is still sent, so the delegate sees a cleared quote as
                            // 0 and not as a missing call.
                            if (delegate != null) {
                                delegate.setPrice(inputAreaPriceBean.Id, price);
                            }
                            dialogInterface.dismiss();
                        }
                    });

                    InputAreaPriceDialog dialog = inputDialog.create();
                    // A cancelable dialog can be closed with the back key, which sends nothing to
                    // the delegate.
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
        }
    }

    /**
     * This receives the bean's Id and the parsed price each time the user confirms valid input,
     * including zero.
     */
    public interface QuotationAreaPriceDelegate {
        void setPrice(int classId, BigDecimal price);
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_price;
        private ImageView iv_quotation;
    }
}
