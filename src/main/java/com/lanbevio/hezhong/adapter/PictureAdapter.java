/*
 * Shows a grid of Picture items in one of two modes chosen at construction. With canDelete, an
 * entry whose Url is "add" is the tile that asks the delegate for a new picture, and every other
 * entry shows a delete badge that reports its position; local files (Source 0) and server files
 * load through Glide. Without canDelete, only server pictures (Source 1) are drawn, and tapping
 * one opens PhotoViewActivity. The adapter does not change its own list; whoever implements the
 * delegate must do that.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.PhotoViewActivity;
import com.lanbevio.hezhong.entity.Picture;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

    private Context context;
    private List<Picture> pictures;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction; decides which of the two binding branches setData takes.
     */
    private boolean canDelete = false;
    private PictureDelegate delegate;

    public interface PictureDelegate {
        void replaceImage(int position);
        void removeImage(int position);
        void addImage();
    }

    public PictureAdapter(Context context, List<Picture> pictures, boolean canDelete) {
        this.context = context;
        this.pictures = pictures;
        this.canDelete = canDelete;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDelegate(PictureDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // The add tile, when present, is counted as an item like any picture.
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView ==  null){
            holder = new ViewHolder();
            // Inflated without a parent; the holder is stored in the tag for reuse.
            convertView = mInflater.inflate(R.layout.item_picture, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_image;
        private ImageView iv_delete;
    }

    private void setData(final ViewHolder holder, final int position) {
        final Picture model = pictures.get(position);
        if (canDelete) {
            // The literal Url "add" marks the add tile; it hides the badge and re-enables the
            // image so its click reaches addImage.
            if (model.Url.equals("add")) {
                holder.iv_delete.setVisibility(View.GONE);
                holder.iv_image.setEnabled(true);
                Picasso.with(context).load(R.mipmap.icon_add_pic).into(holder.iv_image);
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.addImage();
                        }
                    }
                });
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // Disabled so that a click listener left from an earlier add-tile binding of this
                // recycled view does not fire.
                holder.iv_image.setEnabled(false);
                // Source 0 is a path on the device, read with a file scheme; any other source is a
                // server path joined to the image host and decoded at 100 by 100.
                if (model.Source == 0) {
                    Glide.with(context).load("file://"+model.Url).placeholder(R.mipmap.no_imgae1).into(holder.iv_image);
                } else {
                    Glide.with(context).load("http://image.shop.example" + model.Url).placeholder(R.mipmap.no_imgae1).override(100, 100).into(holder.iv_image);
                }
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            // position is captured at bind time and indexes this adapter's list,
                            // so it counts the add tile if that tile comes earlier in the list.
                            delegate.removeImage(position);
                        }
                    }
                });
            }
        } else {
            holder.iv_delete.setVisibility(View.GONE);
            // Only server pictures get an image and a viewer; any other picture clears what a
            // recycled view still shows. The viewer receives the relative Url, without the host.
            if (model.Source == 1) {
                Picasso.with(context).load("http://image.shop.example" + model.Url).into(holder.iv_image);
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewActivity.class);
                        intent.putExtra("PhotoViewImgUrl", model.Url);
                        context.startActivity(intent);
                    }
                });
            } else {
                Picasso.with(context).cancelRequest(holder.iv_image);
                holder.iv_image.setImageDrawable(null);
                holder.iv_image.setOnClickListener(null);
            }
        }
    }
}
