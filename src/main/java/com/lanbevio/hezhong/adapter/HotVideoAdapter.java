/*
 * Shows a list of video posters, each loaded by Glide from a fixed host prefix plus the video's
 * poster path and sized to two thirds of the screen width; tapping a poster opens the full-screen
 * player for that video. setData rebinds the image, click listener and height on each getView
 * call, so a recycled row opens the video it now shows.
 */
package com.lanbevio.hezhong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Video.FullScreenVideoActivity;
import com.lanbevio.hezhong.entity.VideoBean;
import com.lanbevio.hezhong.utili.DensityUtil;

import java.util.List;

public class HotVideoAdapter extends BaseAdapter {
    private List<VideoBean> hotVideoBeans;
    private LayoutInflater mInflater;
    /**
     * Must be an Activity, since setData casts it to read the display width.
     */
    private Context context;

    public HotVideoAdapter(Context context, List<VideoBean> hotVideoBeans) {
        this.context = context;
        this.hotVideoBeans = hotVideoBeans;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return hotVideoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return hotVideoBeans.get(i);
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
            view = mInflater.inflate(R.layout.item_hot_video, null);
            holder.iv_videoPoster = (ImageView) view.findViewById(R.id.iv_videoPoster);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private class ViewHolder {
        private ImageView iv_videoPoster;
    }

    private void setData(final ViewHolder holder, final int position) {
        final VideoBean model = hotVideoBeans.get(position);
        // The poster path is appended directly to a fixed host prefix with no separator added.
        Glide.with(context).load("http://image.media-host.example" + model.PosterUrl).into(holder.iv_videoPoster);
        // Replaced on each bind and capturing this position's bean, which is passed to the player
        // as an intent extra, so VideoBean must be Serializable or Parcelable.
        holder.iv_videoPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullScreenVideoActivity.class);
                intent.putExtra("VideoBean", model);
                context.startActivity(intent);
            }
        });
        int screenWidth = DensityUtil.getDisplayWidth((Activity) context);
        // The poster's parent in the row layout must be a FrameLayout, or this cast fails.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_videoPoster.getLayoutParams();
        // Integer math gives two thirds of the screen width, e.g. 1080 px yields 720 px and 1000
        // px yields 666 px.
        params.height = screenWidth * 2 / 3;
        holder.iv_videoPoster.setLayoutParams(params);
    }
}
