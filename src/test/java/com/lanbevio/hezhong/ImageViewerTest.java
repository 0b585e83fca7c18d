/*
 * Opens the two picture viewers from where the app uses them and checks the picture each one
 * receives. A farm photo goes from the customer-info grid to PhotoViewActivity. The product
 * banner, and pictures tapped inside the product's web page, go to ImageLookActivity. main() logs
 * in and selects a tab by its radio button id. url() unpacks the preview list that
 * ImageLookActivity is started with and requires exactly one picture in it. In both viewers a tap
 * on the picture closes the screen.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbevio.hezhong.activity.ImageLookActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mine.CustomerInfoActivity;
import com.lanbevio.hezhong.activity.PhotoViewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import org.junit.Test;

import java.util.List;

/** The picture viewers: PhotoViewActivity for one picture, ImageLookActivity for a product's pictures. */
public class ImageViewerTest extends AppTest {

    @Test
    public void farmPhotoOpensInThePhotoViewer() throws Exception {
        MainActivity main = main(R.id.rb5);
        main.findViewById(R.id.ll_mine).performClick();
        CustomerInfoActivity info = open(CustomerInfoActivity.class, awaitStarted(main, CustomerInfoActivity.class));
        GridView photos = info.findViewById(R.id.mgv);
        await(() -> photos.getAdapter() != null);
        // Item 1 is the second farm photo, and its path reaches the viewer exactly as stored.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_image).performClick();
        Intent next = awaitStarted(info, PhotoViewActivity.class);
        assertEquals("/upload/farm/2.jpg", next.getStringExtra("PhotoViewImgUrl"));
        PhotoViewActivity photo = open(PhotoViewActivity.class, next);
        photo.findViewById(R.id.mPhotoView).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void productAndDetailPicturesOpenInTheImageViewer() throws Exception {
        MainActivity main = main(R.id.rb4);
        ListView hot = main.findViewById(R.id.mlv_mall);
        await(() -> hot.getAdapter() != null);
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.ll_product).performClick();
        Intent product = awaitStarted(main, ProductDetailActivity.class);
        ProductDetailActivity detail = open(ProductDetailActivity.class, product);
        // The banner's first child holds the pages; its first page is the product's own picture.
        ViewGroup banner = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent pictures = awaitStarted(detail, ImageLookActivity.class);
        // The banner picture's URL is built from the product id that was passed to the detail
        // screen.
        assertEquals("http://image.shop.example/upload/product/" + product.getIntExtra("ProductId", 0) + ".jpg", url(pictures));
        ImageLookActivity look = open(ImageLookActivity.class, pictures);
        // A single picture is counted as 1/1.
        assertEquals("1/1", ((TextView) look.findViewById(R.id.tv_index)).getText().toString());
        ((ViewPager) look.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        assertTrue(look.isFinishing());

        // A picture tapped inside the detail page reaches the app through the page's script.
        Object page = shadowOf((WebView) detail.findViewById(R.id.wv)).getJavascriptInterface("imagelistner");
        ((ProductDetailActivity.JavascriptInterface) page).openImage("http://h5.service.example/img/feed.jpg");
        assertEquals("http://h5.service.example/img/feed.jpg", url(awaitStarted(detail, ImageLookActivity.class)));
    }

    private MainActivity main(int tab) throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(tab)).performClick();
        return main;
    }

    private static String url(Intent preview) {
        List<ThumbViewInfo> data = preview.getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        // Every viewer intent in these tests carries exactly one picture, so any other count fails
        // here.
        assertEquals(1, data.size());
        return data.get(0).getUrl();
    }
}
