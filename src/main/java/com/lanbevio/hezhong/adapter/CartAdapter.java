/*
 * Binds a list of CartBean entries to cart rows that show a thumbnail, name, price, quantity,
 * minimum order count and a checked icon, and turns taps on a row into navigation or delegate
 * calls. getView inflates item_cart or reuses a recycled row through its ViewHolder. setData then
 * fills the row and reattaches every listener, so each closure captures the bean the row now
 * shows. Name and thumbnail taps open ProductDetailActivity. Checkbox, minus and plus taps hand
 * the bean's Id and the displayed count to the CartDelegate, which handles any change to the data.
 * A typed count goes through an InputQuantityDialog that checks it against MinOrderCount before it
 * is reported.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.utili.ToastUtils;
import com.lanbevio.hezhong.widgets.InputQuantityDialog;

import java.util.List;

public class CartAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied: getCount and getView read it live, so after the caller
     * changes the list it must call notifyDataSetChanged for the rows to follow.
     */
    private List<CartBean> cartBeans;
    /**
     * Optional; each callback checks it for null, so without a delegate the checkbox and +/- taps
     * do nothing, while the quantity dialog still rewrites the row's text.
     */
    private CartDelegate delegate;

    public void setDelegate(CartDelegate delegate) {
        this.delegate = delegate;
    }

    public CartAdapter(Context context, List<CartBean> cartBeans) {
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
        // The row index doubles as the id, so a row's id shifts whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // Lookups happen only for a newly inflated row; a recycled convertView carries its
        // ViewHolder in its tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_cart, null);
            holder.iv_checkbox = (ImageView) view.findViewById(R.id.iv_checkbox);
            holder.iv_thumbPic = (ImageView) view.findViewById(R.id.iv_thumbPic);
            holder.iv_sub = (ImageView) view.findViewById(R.id.iv_sub);
            holder.iv_add = (ImageView) view.findViewById(R.id.iv_add);
            holder.tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) view.findViewById(R.id.tv_sellPrice);
            holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            holder.item_minOrderCount =( TextView)view.findViewById(R.id.item_minOrderCount);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Set on every call, so a recycled view's tag holds the position it now shows.
        holder.tv_quantity.setTag(position);

        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        // The listeners below are created afresh on each bind and close over this model and
        // holder; reattaching them is what keeps a recycled row's taps pointing at the bean it now
        // shows.
        final CartBean model = cartBeans.get(position);
        // The thumbnail path is appended to the fixed image host; a failed load shows no_image
        // instead.
        Picasso.with(context).load("http://image.example" + model.ProductThumbPic)
                .error(R.mipmap.no_image)
                .into(holder.iv_thumbPic);
        holder.tv_productName.setText(model.ProductName);
        holder.tv_sellPrice.setText(model.ProductSellPrice + "");
        // The count comes from the bean's ProductCount, but the +/- taps read it back from this
        // text rather than from the bean.
        holder.tv_quantity.setText(model.ProductCount + "");
        holder.item_minOrderCount.setText(model.MinOrderCount+"");

        if (model.IsChecked) {
            holder.iv_checkbox.setImageResource(R.mipmap.icon_checkbox_on);
        } else {
            holder.iv_checkbox.setImageResource(R.mipmap.icon_checkbox);
        }

        holder.tv_productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goProductDetail(model.ProductId);
            }
        });
        holder.iv_thumbPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goProductDetail(model.ProductId);
            }
        });

        holder.iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.checkProduct(model.Id);
                }
            }
        });

        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException if the text is not a whole number.
                // No bounds check happens here: a row showing 3 with minimum 2 calls
                // subProductQuantity(Id, 2, 3), and the delegate decides whether to lower it.
                Integer quantity = Integer.valueOf(holder.tv_quantity.getText().toString().trim());
                if (delegate != null) {
                    delegate.subProductQuantity(model.Id,model.MinOrderCount,quantity);
                }
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // Reports the current count unchanged, e.g. 3 gives addProductQuantity(Id,
                        // 3); the row shows a new value only after the bean changes and the list
                        // rebinds.
                        Integer quantity = Integer.valueOf(holder.tv_quantity.getText().toString().trim());
                        if (delegate != null)
                        {
                            delegate.addProductQuantity(model.Id, quantity);
                        }
                    }
                }
        );

        // Compares with the Integer tag getView stored for this bind before giving the quantity
        // view its dialog listener; the cast unboxes that tag.
        if ((int) holder.tv_quantity.getTag() == position)
        {
            holder.tv_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);
                    inputDialog.setTitle("输入商品数量");
                    inputDialog.setName("商品数量");
                    // Seeds the dialog with the count currently displayed, not the bean's value.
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
                                    String inputText = inputDialog.et1.getText().toString();
                                    // Empty or too-small input shows a toast and returns before
                                    // dialog.dismiss is reached.
                                    if(inputText.isEmpty())
                                    {
                                       ToastUtils.showShortToast(context, "请输入商品数量");
                                        return;
                                    }
                                    // Integer.valueOf throws NumberFormatException on non-numeric
                                    // text. With MinOrderCount 5, input "3" is refused here, while
                                    // "6" goes on to be shown and reported.
                                    if(Integer.valueOf(inputText)<model.MinOrderCount)
                                    {
                                        ToastUtils.showShortToast(context, "商品数量不能小于最小下单数量");
                                        return;
                                    }

                                    // The text updates at once but model.ProductCount does not, so
                                    // the next bind shows the bean's value again unless the
                                    // delegate updates the bean.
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
    }

    /**
     * 跳转到商品详情
     *
     * @param productId
     */
    private void goProductDetail(int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The product id reaches the detail screen as the int extra "ProductId".
        intent.putExtra("ProductId", productId);
        context.startActivity(intent);
    }

    private class ViewHolder {
        private ImageView iv_checkbox;
        private ImageView iv_thumbPic;
        private TextView tv_productName;
        private ImageView iv_sub;
        private ImageView iv_add;
        private TextView tv_sellPrice;
        private TextView tv_quantity;
        private TextView item_minOrderCount;

    }

    /**
     * Every callback identifies the row by the bean's Id rather than its position. checkProduct,
     * addProductQuantity and subProductQuantity receive the count as displayed and leave the
     * change to the receiver, while changeProductQuantity gets the value typed and checked in the
     * dialog.
     */
    public interface CartDelegate {
        void checkProduct(int cartId);

        void changeProductQuantity(int cartId, int quantity);

        void addProductQuantity(int cartId, int quantity);

        void subProductQuantity(int cartId,int minOrderCount,int quantity);
    }
}
