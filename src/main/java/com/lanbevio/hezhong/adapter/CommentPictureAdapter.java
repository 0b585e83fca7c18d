/*
 * Feeds a grid of comment pictures in one of two modes chosen at construction. With canDelete set,
 * an entry whose Url is "add" becomes an add button, and every other entry shows a delete badge;
 * both report through CommentPictureDelegate. Without canDelete, Source 1 pictures open
 * PhotoViewActivity on tap. getView reuses rows through a ViewHolder and skips binding while the
 * parent CommentPictureGridView reports a measure pass, so image loads and listeners are set only
 * on the other calls.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.PhotoViewActivity;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.widgets.CommentPictureGridView;

import java.util.List;

public class CommentPictureAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<Picture> pictures;
    private CommentPictureDelegate delegate;
    /**
     * Fixed per adapter; there is no setter, so switching modes means building a new adapter.
     */
    private boolean canDelete = false;

    public CommentPictureAdapter(Context context, List<Picture> pictures, boolean canDelete) {
        this.context = context;
        this.pictures = pictures;
        this.canDelete = canDelete;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDelegate(CommentPictureDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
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
        // Read only for the log line below.
        int childCount = parent.getChildCount();
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_comment_picture, null);
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // The cast requires the parent to be a CommentPictureGridView. During its measure pass the
        // row comes back unbound, so a freshly inflated row has no image at that point.
        if (((CommentPictureGridView) parent).isOnMeasure) {
            return view;
        }

        Log.i("GetView===", "position:" + position + ",childCount=" + childCount);
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final Picture model = pictures.get(position);
        if (canDelete) {
            // Url must be non-null here. The "add" entry shows the add icon instead of loading
            // from a path.
            if (model.Url.equals("add")) {
                holder.iv_delete.setVisibility(View.GONE);
                // Re-enabling matters for recycled rows, since a row last bound as a picture was
                // disabled.
                holder.iv_image.setEnabled(true);
                Picasso.with(context).load(R.mipmap.icon_add_pic).into(holder.iv_image);
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.addImage(model.ProductId);
                        }
                    }
                });
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // Disabling the image stops its clicks, which matters when this recycled row still
                // carries the add listener from an earlier bind.
                holder.iv_image.setEnabled(false);
                if (model.Source == 0) {
                    Picasso.with(context).load("file://" + model.Url)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(holder.iv_image);
                } else {
                    Picasso.with(context).load("http://image.example" + model.Url)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(holder.iv_image);
                }

                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            // The position is the one captured when the row was bound; if the list
                            // changes without a rebind, it can point at a different entry.
                            delegate.removeImage(model.ProductId, position);
                        }
                    }
                });
            }
        } else {
            holder.iv_delete.setVisibility(View.GONE);
            // In read-only mode, only pictures with Source 1 get an image load and a viewer
            // listener here; any other picture clears what a recycled view still shows.
            if (model.Source == 1) {
                Picasso.with(context).load("http://image.example" + model.Url).into(holder.iv_image);
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewActivity.class);
                        // The viewer gets the raw Url, without the host prefix used for loading
                        // above.
                        intent.putExtra("PhotoViewImgUrl", model.Url);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Cancelling first keeps a load still pending from an earlier bind from filling
                // the cleared view.
                Picasso.with(context).cancelRequest(holder.iv_image);
                holder.iv_image.setImageDrawable(null);
                holder.iv_image.setOnClickListener(null);
            }
        }
    }

    private class ViewHolder {
        private ImageView iv_image;
        private ImageView iv_delete;
    }

    /**
     * addImage receives only the product id; removeImage also gets the picture's list position.
     */
    public interface CommentPictureDelegate {
        void addImage(int productId);

        void removeImage(int productId, int position);
    }
}
