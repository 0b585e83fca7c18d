/*
 * Shows product reviews: each row has the reviewer's name, time, text and head image, an optional
 * grid of review pictures, and an optional follow-up review with its own picture grid. Rows are
 * reused through a ViewHolder kept in the view tag. setData rebinds every field from the bean at
 * the position, turning each list of image paths into Picture objects that it feeds to a fresh
 * PictureAdapter for each grid. The first grid and the follow-up block have their visibility set
 * in both branches, so a reused row never keeps the state of the review it showed before.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.entity.ProductCommentBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductCommentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductCommentBean> list;

    public ProductCommentAdapter(Context context, List<ProductCommentBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_product_comment, null);
            holder.tv_customerName = view.findViewById(R.id.tv_customerName);
            holder.tv_addTime = view.findViewById(R.id.tv_addTime);
            holder.tv_commentContent = view.findViewById(R.id.tv_commentContent);
            holder.tv_reCommentTime = view.findViewById(R.id.tv_reCommentTime);
            holder.tv_reCommentContent = view.findViewById(R.id.tv_reCommentContent);
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.gv_commentImage = (GridView) view.findViewById(R.id.gv_commentImage);
            holder.gv_reCommentImage = (GridView) view.findViewById(R.id.gv_reCommentImage);
            holder.ll_recommend = view.findViewById(R.id.ll_recommend);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final ProductCommentBean model = list.get(position);
        holder.tv_customerName.setText(model.CustomerName);
        holder.tv_addTime.setText(model.AddTime);
        holder.tv_commentContent.setText(model.Content);
        // The head image path is appended to the fixed image host prefix; if loading fails, the
        // default head image is shown.
        Picasso.with(context).load("http://image.mall.example" + model.CustomerHeadImage).error(R.mipmap.default_headimage).into(holder.iv_image);

        // Null and empty image lists both hide the grid. Otherwise each path becomes a Picture
        // with the path as Url and Source 1, so two paths give two Pictures and a grid of two
        // cells.
        if (model.ListImage != null && model.ListImage.size() > 0) {
            holder.gv_commentImage.setVisibility(View.VISIBLE);
            List<Picture> listImage = new ArrayList<>();
            Iterator imageIterator = model.ListImage.iterator();

            while (imageIterator.hasNext()) {
                String image = (String) imageIterator.next();
                Picture p = new Picture();
                p.Url = image;
                p.Source = 1;
                listImage.add(p);
            }
            // A new PictureAdapter is built on every bind, so the grid shows this row's images and
            // not those of the row it was recycled from.
            holder.gv_commentImage.setAdapter(new PictureAdapter(context, listImage, false));
        } else {
            holder.gv_commentImage.setVisibility(View.GONE);
        }

        // The follow-up block shows only when IsRecomment is true. When it is false, the follow-up
        // texts and grid are left as they were, because the whole block is hidden.
        holder.ll_recommend.setVisibility(model.IsRecomment ? View.VISIBLE : View.GONE);
        if (model.IsRecomment) {
            // The follow-up time is shown with a fixed label appended after it.
            holder.tv_reCommentTime.setText(model.ReCommentAddTime + "追评");
            holder.tv_reCommentContent.setText(model.ReCommentContent);

            // The follow-up images go through the same path-to-Picture conversion as the main
            // images, and a null or empty list hides this grid.
            if (model.ReCommentListImage != null && model.ReCommentListImage.size() > 0) {
                holder.gv_reCommentImage.setVisibility(View.VISIBLE);
                List<Picture> listImage = new ArrayList<>();
                Iterator reCommentImageIterator = model.ReCommentListImage.iterator();

                while (reCommentImageIterator.hasNext()) {
                    String image = (String) reCommentImageIterator.next();
                    Picture p = new Picture();
                    p.Url = image;
                    p.Source = 1;
                    listImage.add(p);
                }
                holder.gv_reCommentImage.setAdapter(new PictureAdapter(context, listImage, false));
            } else {
                holder.gv_reCommentImage.setVisibility(View.GONE);
            }

        }
    }

    private class ViewHolder {
        private TextView tv_customerName;
        private TextView tv_addTime;
        private TextView tv_commentContent;
        private TextView tv_reCommentTime;
        private TextView tv_reCommentContent;
        private GridView gv_commentImage;
        private GridView gv_reCommentImage;
        private LinearLayout ll_recommend;
        private ImageView iv_image;
    }

}
