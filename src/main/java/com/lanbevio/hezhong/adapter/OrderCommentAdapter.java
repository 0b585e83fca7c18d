/*
 * Binds each ordered product to a review row with a name, thumbnail, three opinion choices coded 1
 * to 3, a text box and a picture grid, reading row state from three caller-owned maps keyed by
 * ProductId. The adapter never writes those maps; clicks and edits go out through
 * OrderCommentDelegate, and add and remove requests from each row's CommentPictureAdapter pass
 * through this class to the same delegate. What a later bind shows therefore depends on the
 * delegate storing the reported choice, text and pictures back into the maps. getView inflates or
 * reuses a row, and setData rebinds its widgets from the current product each time.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.entity.SellOrderDetailBean;
import com.lanbevio.hezhong.widgets.CommentPictureGridView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderCommentAdapter extends BaseAdapter implements CommentPictureAdapter.CommentPictureDelegate {

    private Context context;
    private List<SellOrderDetailBean> list;
    private LayoutInflater mInflater;
    /**
     * Pictures per ProductId, handed as they are to each row's grid adapter on every bind.
     */
    private Map<Integer, LinkedList<Picture>> pictureMap;
    /**
     * Opinion code per ProductId: 0 for none, and 1, 2 or 3 lighting the high, medium or negative
     * icon, the same codes the click listeners send through chooseComment.
     */
    private Map<Integer, Integer>productCommentMap;
    /**
     * Receives every choice, edit and picture request; each call site checks for null, so without
     * a delegate a row only changes on screen.
     */
    private OrderCommentDelegate delegate;
    /**
     * Saved comment text per ProductId, written into the row's EditText on each bind.
     */
    private Map<Integer, String>productContentMap;

    /**
     * Called by a row's CommentPictureAdapter; forwards the product and image index unchanged, and
     * drops the request when no delegate is set.
     */
    @Override
    public void removeImage(int productId, int imgPosition) {
        if (delegate != null) {
            delegate.removeImage(productId, imgPosition);
        }
    }

    /**
     * Same pass-through for a request to add a picture to the given product.
     */
    @Override
    public void addImage(int productId) {
        if (delegate != null) {
            delegate.addImage(productId);
        }
    }

    /**
     * Implemented by the caller to keep the three maps current; comment is 1, 2 or 3 as set by the
     * row's click listeners, and content is the trimmed EditText text.
     */
    public interface OrderCommentDelegate {
        void removeImage(int productId, int imgPosition);
        void addImage(int productId);
        void chooseComment(int productId, int comment);
        void addContent(int productId, String content);
    }

    /**
     * May be set after construction; listeners read this field when they fire, so a later set also
     * takes effect for rows already on screen.
     */
    public void setDelegate(OrderCommentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The maps are kept by reference, so entries the caller changes after construction are seen on
     * the next bind.
     */
    public OrderCommentAdapter(Context context, List<SellOrderDetailBean> list, Map<Integer, LinkedList<Picture>>pictureMap, Map<Integer, Integer>productCommentMap, Map<Integer, String>productContentMap){
        this.context = context;
        this.list = list;
        this.pictureMap = pictureMap;
        this.productCommentMap = productCommentMap;
        this.productContentMap = productContentMap;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the list alone; setData still needs a comment entry for each listed
        // product.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not ProductIds, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logged on every bind, together with the parent's current child count.
        Log.i("OrderCommentGetView===", "position:" + position + ",childCount=" + parent.getChildCount());
        ViewHolder holder;
        if (convertView ==  null){
            holder = new ViewHolder();
            // Inflated without a parent, so the parent's layout parameters are not applied to the
            // root; the holder caches the lookups in the view's tag.
            convertView = mInflater.inflate(R.layout.item_order_comment, null);
            holder.tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
            holder.tv_highOpinion = (TextView) convertView.findViewById(R.id.tv_highOpinion);
            holder.tv_mediumOpinion = (TextView) convertView.findViewById(R.id.tv_mediumOpinion);
            holder.tv_negativeOpinion = (TextView) convertView.findViewById(R.id.tv_negativeOpinion);
            holder.iv_thumbPic = (ImageView) convertView.findViewById(R.id.iv_thumbPic);
            holder.iv_highOpinion = (ImageView) convertView.findViewById(R.id.iv_highOpinion);
            holder.iv_mediumOpinion = (ImageView) convertView.findViewById(R.id.iv_mediumOpinion);
            holder.iv_negativeOpinion = (ImageView) convertView.findViewById(R.id.iv_negativeOpinion);
            holder.ll_highOpinion = (LinearLayout) convertView.findViewById(R.id.ll_highOpinion);
            holder.ll_mediumOpinion = (LinearLayout) convertView.findViewById(R.id.ll_mediumOpinion);
            holder.ll_negativeOpinion = (LinearLayout) convertView.findViewById(R.id.ll_negativeOpinion);
            holder.et_comment = (EditText) convertView.findViewById(R.id.et_comment);
            holder.mgv = (CommentPictureGridView) convertView.findViewById(R.id.mgv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding runs for new and recycled views alike, because a recycled view still shows its
        // previous product.
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_productName, tv_highOpinion, tv_mediumOpinion, tv_negativeOpinion;
        private ImageView iv_thumbPic, iv_highOpinion, iv_mediumOpinion, iv_negativeOpinion;
        private LinearLayout ll_highOpinion, ll_mediumOpinion, ll_negativeOpinion;
        private CommentPictureGridView mgv;
        private EditText et_comment;
        private int productId;      // the product this row is bound to now, read by its text watcher
        /**
         * Set once the EditText has its single TextWatcher, so recycling does not stack watchers
         * that would each report every edit.
         */
        private boolean hasWatcher;
    }

    private void setData(final ViewHolder holder, final int position) {
        final SellOrderDetailBean model = list.get(position);
        holder.productId = model.ProductId;
        holder.tv_productName.setText(model.ProductName);
        // The thumbnail path is appended to a fixed host; if loading fails, the no_image resource
        // is shown.
        Picasso.with(context).load("http://image.shop.example" + model.ProductThumbPic).error(R.mipmap.no_image).into(holder.iv_thumbPic);
        // Throws NullPointerException when the product has no entry. 0 means no choice yet and
        // shows none of the three chosen.
        int commentStatus = productCommentMap.get(model.ProductId);
        switch (commentStatus) {
            case 0:
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                break;
            case 1:
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion_on);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                break;
            case 2:
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion_on);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                break;
            case 3:
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion_on);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                break;
        }
        // This runs before this bind adds its watcher, so on a first bind the stored text is not
        // echoed back through addContent. On a recycled row the watcher already reports it under
        // this row's product.
        holder.et_comment.setText(productContentMap.get(model.ProductId));
        // The picture grid is rebuilt on every bind, with this row's product's pictures.
        CommentPictureAdapter adapter = new CommentPictureAdapter(context, pictureMap.get(model.ProductId), true);
        holder.mgv.setAdapter(adapter);
        // This adapter becomes the grid's delegate, so the grid's addImage and removeImage reach
        // the outer delegate with the product id.
        adapter.setDelegate(this);
        // Listeners are replaced on every bind and capture this bind's model, so a recycled row
        // reports its current product. Each redraws all three icons at once without waiting for
        // the map to change: tapping medium on product 7 lights the medium icon and sends
        // chooseComment(7, 2).
        holder.ll_highOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion_on);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                if (delegate != null) {
                    delegate.chooseComment(model.ProductId, 1);
                }
            }
        });
        holder.ll_mediumOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion_on);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                if (delegate != null) {
                    delegate.chooseComment(model.ProductId, 2);
                }
            }
        });
        holder.ll_negativeOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_highOpinion.setImageResource(R.mipmap.icon_high_opinion);
                holder.tv_highOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_mediumOpinion.setImageResource(R.mipmap.icon_medium_opinion);
                holder.tv_mediumOpinion.setTextColor(context.getResources().getColor(R.color.font_gray));
                holder.iv_negativeOpinion.setImageResource(R.mipmap.icon_negative_opinion_on);
                holder.tv_negativeOpinion.setTextColor(context.getResources().getColor(R.color.orange));
                if (delegate != null) {
                    delegate.chooseComment(model.ProductId, 3);
                }
            }
        });
        // A watcher is added only on the view's first bind. It reports the text under the product
        // the row is bound to at the time of the edit.
        if (!holder.hasWatcher) {
            holder.hasWatcher = true;
            holder.et_comment.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Reads the whole box and trims it, so "  good " is reported as "good";
                    // holder.productId, not a captured model, decides which product receives it.
                    String comment = holder.et_comment.getText().toString().trim();
                    if (delegate != null) {
                        delegate.addContent(holder.productId, comment);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }
}
