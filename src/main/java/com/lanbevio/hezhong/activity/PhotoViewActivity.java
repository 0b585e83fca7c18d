/*
 * Full-screen image viewer: under a black status bar it loads one picture with Picasso into a
 * zoomable PhotoView and closes when the picture is tapped. The caller passes the image in the
 * "PhotoViewImgUrl" extra and sets "FullUrl" to say whether that value is already a complete
 * address.
 */
package com.lanbevio.hezhong.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.utili.StatusBarUtil;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.mPhotoView)
    PhotoView mPhotoView;

    private String imgUrl = "";

    private boolean fullUrl = false;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photoview);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));

        fullUrl = getIntent().getBooleanExtra("FullUrl", false);
        imgUrl = getIntent().getStringExtra("PhotoViewImgUrl");
        // When FullUrl is false the extra is treated as a path and the image host is put in front
        // of it, so "/a.jpg" becomes host + "/a.jpg". If the extra is missing, the result is the
        // host followed by "null".
        imgUrl = fullUrl ? imgUrl : "http://image.app.example" + imgUrl;

        Picasso.with(mContext).load(imgUrl).into(mPhotoView);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    @OnClick({R.id.mPhotoView})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.mPhotoView:
                // A tap anywhere on the image closes the viewer.
                finish();
                break;
        }
    }

    @Override
    public void initView() {

    }
}
