/*
 * Connects the full-screen video activity to its player view. The constructors look up the view
 * with id videoPlayer in the given root, which is the window's decor view by default, and assign
 * it to the activity's field; unbind clears both references.
 */
package com.lanbevio.hezhong.activity.Video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanbevio.hezhong.R;

public class FullScreenVideoActivity_ViewBinding implements Unbinder {
  private FullScreenVideoActivity target;

  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
