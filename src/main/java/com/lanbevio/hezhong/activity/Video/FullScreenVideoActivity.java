/*
 * Plays a VideoBean full screen and ties the player to the activity lifecycle. The player is set
 * up from the bean's URL and title, the player's own back button finishes the activity, and
 * playback is started. The video then pauses and resumes with the activity and is released on
 * destroy.
 */
package com.lanbevio.hezhong.activity.Video;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.entity.VideoBean;

/**
 * 全屏播放热门视频
 */
public class FullScreenVideoActivity extends BaseActivity {

    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_full_screen_video);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The "VideoBean" extra must be present and hold a VideoBean. Without it the cast gives
        // null and reading Url throws.
        VideoBean videoBean = (VideoBean) getIntent().getSerializableExtra("VideoBean");
        videoPlayer.setUp(videoBean.Url, true, videoBean.Title);
    }

    @Override
    public void initView() {
        // Back is handled on the player's own button, not through onClickEvent, which is why that
        // method stays empty.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player before the superclass teardown frees the playback resources while
        // the activity is still being destroyed.
        videoPlayer.release();
        super.onDestroy();
    }
}
