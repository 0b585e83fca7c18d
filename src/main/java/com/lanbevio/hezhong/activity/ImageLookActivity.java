/*
 * Full-screen image viewer fed by GPreviewBuilder intent extras: the image list, the start
 * position and a tap-to-close flag. A ViewPager shows one PhotoView per image, loaded through
 * ZoomMediaLoader's loader. A counter shows the current page out of the total. The loader's memory
 * is cleared when the screen is destroyed.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.lanbevio.hezhong.R;

import java.util.List;

/**
 * 图片预览：左右滑动查看，单击关闭
 */
public class ImageLookActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tv_index;

    private List<IThumbViewInfo> images;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_image_look);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before initView because the adapter's getCount and the counter both use this list.
        images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
    }

    @Override
    public void initView() {
        final boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object returned by instantiateItem is the PhotoView itself, so
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mContext);
                ZoomMediaLoader.getInstance().getLoader().displayImage(mContext, images.get(position).getUrl(), photoView);
                // Tap-to-close is attached only when the single-fling extra is true; it defaults
                // to false.
                if (singleFling) {
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown one-based, e.g. page index 2 of 5 images reads 3/5.
                tv_index.setText((position + 1) + "/" + images.size());
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        viewPager.setCurrentItem(position);
        // Set directly because selecting the page that is already current, such as position 0,
        // fires no page-selected event.
        tv_index.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clears the loader's memory before the superclass teardown.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(mContext);
        super.onDestroy();
    }
}
