/*
 * Binds order products from CartBean entries to rows with thumbnail, name, price and quantity, and
 * checks every quantity change itself before passing the new value to the delegate. The minus and
 * plus buttons compute the count one step away from the displayed text. They enforce
 * MinOrderCount, a floor of 1 and, on items with IsSeckill 1 and a positive SeckillCount,
 * SeckillAvailableCount. A tap on the quantity opens an InputQuantityDialog that applies the same
 * limits to a typed value and updates the row text before reporting it. The delegate receives only
 * the bean Id with the target count, and the list is never changed here.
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

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.utili.ToastUtils;
import com.lanbevio.hezhong.widgets.InputQuantityDialog;

import java.util.List;

public class ConfirmOrderProductAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference; after the caller changes it, notifyDataSetChanged is needed for the rows
     * to follow.
     */
    private List<CartBean> cartBeans;
    /**
     * Optional; with none set, the +/- buttons validate and then do nothing, while the dialog
     * still rewrites the row text.
     */
    private ConfirmOrderProductDelegate delegate;

    public void setDelegate(ConfirmOrderProductDelegate delegate) {
        this.delegate = delegate;
    }

    public ConfirmOrderProductAdapter(Context context, List<CartBean> cartBeans) {
        this.context = context;
        this.cartBeans = cartBeans;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cartBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cartBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_confirm_order_product, null);
            holder.iv_thumbPic = (ImageView) view.findViewById(R.id.iv_thumbPic);
            holder.iv_sub = (ImageView) view.findViewById(R.id.iv_sub);
            holder.iv_add = (ImageView) view.findViewById(R.id.iv_add);
            holder.tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) view.findViewById(R.id.tv_sellPrice);
            holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final CartBean model = cartBeans.get(position);
        // The thumbnail path is appended to the image host; a failed load shows no_imgae1.
        Picasso.with(context).load("http://image.example" + model.ProductThumbPic)
                .error(R.mipmap.no_imgae1)
                .into(holder.iv_thumbPic);
        holder.tv_productName.setText(model.ProductName);
        holder.tv_sellPrice.setText(model.ProductSellPrice + "");
        holder.tv_quantity.setText(model.ProductCount + "");

        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NumberFormatException if the displayed text is not a whole number.
                Integer quantity = Integer.valueOf(holder.tv_quantity.getText().toString().trim());

                // The count may drop only to a value at or above MinOrderCount: with minimum 2, a
                // display of 3 sends 2, and a display of 2 stops here.
                if(quantity<=model.MinOrderCount)

                {
                    ToastUtils.showShortToast(context,"商品数量应大于最小下单数量");
                    return;
                }
                // Keeps at least one unit when MinOrderCount is 0 or less: a display of 1 passes
                // the check above but stops here.
                if (quantity == 1) {
                    ToastUtils.showShortToast(context,"商品数量应大于0");
                    return;
                }
                if (delegate != null) {
                    // Only the target count is reported; the row text changes when the bean's
                    // ProductCount is updated and the list rebinds, since setData reads the text
                    // from the bean.
                    delegate.changeProductQuantity(model.Id, quantity - 1);
                }
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer quantity = Integer.valueOf(holder.tv_quantity.getText().toString().trim());
                // The limit applies only to items with IsSeckill 1 and a positive SeckillCount;
                // others have no upper bound here. With SeckillAvailableCount 3, a display of 2
                // sends 3, and a display of 3 is refused.
                if(model.IsSeckill==1)
                {
                    if(model.SeckillCount>0)
                    {
                        if(quantity>=model.SeckillAvailableCount)
                        {
                            ToastUtils.showShortToast(context,"不能超限购数量");
                            return;
                        }
                    }
                }
                if (delegate != null) {
                    delegate.changeProductQuantity(model.Id, quantity + 1);
                }
            }
        });

        holder.tv_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);
                inputDialog.setTitle("输入商品数量");
                inputDialog.setName("商品数量");
                inputDialog.setQuantity(holder.tv_quantity.getText().toString().trim());
                inputDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                inputDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Checks run in order: empty, seckill limit, MinOrderCount, then
                                // positive; each Integer.valueOf throws NumberFormatException on
                                // non-numeric text.
                                String inputText = inputDialog.et1.getText().toString();
                                if(inputText.isEmpty())
                                {
                                    ToastUtils.showShortToast(context,"请输入商品数量");
                                    return;
                                }
                                if(model.IsSeckill==1)
                                {
                                    if(model.SeckillCount>0)
                                    {
                                        // Unlike the plus button, a typed value may equal
                                        // SeckillAvailableCount: with 5 available, 5 passes and 6
                                        // is refused.
                                        if(Integer.valueOf(inputText)>model.SeckillAvailableCount)
                                        {
                                            ToastUtils.showShortToast(context,"不能超限购数量");
                                            return;
                                        }
                                    }
                                }
                                if(Integer.valueOf(inputText)<model.MinOrderCount)
                                {
                                    ToastUtils.showShortToast(context,"商品数量应大于最小下单数量");
                                    return;
                                }
                                // Reached only when the value is at least MinOrderCount, so this
                                // refuses 0 or negatives when MinOrderCount is 0 or less.
                                if(Integer.valueOf(inputText)<=0)
                                {
                                    ToastUtils.showShortToast(context,"商品数量应大于0");
                                    return;
                                }
                                // The text changes immediately but the bean's ProductCount does
                                // not, so the next bind shows the bean's value unless the delegate
                                // updates the bean.
                                holder.tv_quantity.setText(inputText);
                                if (delegate != null) {
                                    delegate.changeProductQuantity(model.Id, Integer.valueOf(inputText));
                                }
                                dialog.dismiss();
                            }
                        });
                InputQuantityDialog dialog = inputDialog.create();
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }

    private class ViewHolder {
        private ImageView iv_thumbPic;
        private TextView tv_productName;
        private ImageView iv_sub;
        private ImageView iv_add;
        private TextView tv_sellPrice;
        private TextView tv_quantity;
    }

    /**
     * Receives the bean Id and an already validated target count, not a step to apply.
     */
    public interface ConfirmOrderProductDelegate {
        void changeProductQuantity(int cartId, int quantity);
    }
}
