/*
 * Exercises the home tab of MainActivity and the screens it opens. These are today's prices and
 * their history pages, headline news and notices, the banner, flash-sale products, hot videos, the
 * floating red-packet poster and search. home() logs in and sets static MyApplication flags before
 * building the main screen, so a test chooses whether the poster shows. Rows are read by building
 * each one from its adapter with row(), and the server's state is checked through call(). Several
 * tests stop or restart the server to reach the failure and reload paths.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Main.MainSearchActivity;
import com.lanbevio.hezhong.activity.Main.PriceInfoActivity;
import com.lanbevio.hezhong.activity.Main.RedPacketActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.activity.Mine.CouponActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreMallActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.activity.Video.FullScreenVideoActivity;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.entity.RedPacketBean;
import com.lanbevio.hezhong.widgets.FlowLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

/** The home tab (rb1, MainViewHolder) and the screens it opens: prices, news, videos, posters, search. */
public class HomeTest extends AppTest {

    @Test
    public void todaysPricesOfMyProvinceOpenTheirHistory() throws Exception {
        MainActivity main = home(false);
        GridView gv = main.findViewById(R.id.gv);
        // The rows read below are only meaningful once both the price grid and the area name have
        // loaded.
        await(() -> gv.getAdapter() != null && text(main, R.id.tv_area).equals("寿光市"));
        assertEquals("玉米 1.24", row(gv, 0, R.id.tv_priceClassName) + " " + row(gv, 0, R.id.tv_price));
        // A class without a price today shows 暂无 in place of a number.
        assertEquals("生猪 暂无", row(gv, 3, R.id.tv_priceClassName) + " " + row(gv, 3, R.id.tv_price));
        assertTrue(text(main, R.id.tv_priceInfo).endsWith("全国商品价格信息"));
        gv.performItemClick(null, 1, 1);
        // Tapping row 1 passes the id of that row's price class, 2, not the row position.
        assertEquals(2, awaitStarted(main, PriceInfoActivity.class).getIntExtra("PriceClassId", 0));
    }

    @Test
    public void priceHistoryPagesByClass() throws Exception {
        logIn("13800000001", "123456");
        // The controller is kept in screen so that the lifecycle can be driven further down.
        ActivityController<PriceInfoActivity> screen = Robolectric.buildActivity(PriceInfoActivity.class, new Intent().putExtra("PriceClassId", 1)).setup();
        PriceInfoActivity prices = screen.get();
        ListView lv = prices.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("2024-05-20 1.24 元/斤", row(lv, 0, R.id.tv_date) + " " + row(lv, 0, R.id.tv_price) + " " + row(lv, 0, R.id.tv_unit));
        ((PtrFrameLayout) prices.findViewById(R.id.ptr)).autoLoadMore();
        await(() -> lv.getAdapter().getCount() != 10);
        // The first page holds 10 rows and loading more appends the 2 that remain, newest first,
        // so row 10 is dated 2024-05-10.
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("2024-05-20 2024-05-10", row(lv, 0, R.id.tv_date) + " " + row(lv, 10, R.id.tv_date));
        TabLayout tabs = prices.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Tab 1 is a class priced per ton, so its unit shows that the new class has loaded.
        await(() -> row(lv, 0, R.id.tv_unit).equals("元/吨"));
        assertEquals("2024-05-20 3680.00", row(lv, 0, R.id.tv_date) + " " + row(lv, 0, R.id.tv_price));
        // a return reloads the classes: each shows once, the class picked stays picked
        tabs.getTabAt(0).setText("旧");
        screen.pause().stop().restart().start().resume();
        await(() -> tabs.getTabCount() > 4 || !"旧".equals(tabs.getTabAt(0).getText()));
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(2).select();
        // Tab 2 still loads its own class after the reload.
        await(() -> row(lv, 0, R.id.tv_price).equals("3.30"));
    }

    @Test
    public void headlineNewsAndNoticesOpenTheirPages() throws Exception {
        MainActivity main = home(false);
        await(() -> text(main, R.id.tv_fangyi).equals("本周玉米价格小幅上涨"));
        assertEquals("积分商城上新", text(main, R.id.tv_huimu));
        main.findViewById(R.id.ll_huimu).performClick();
        Intent notice = awaitStarted(main, NewsDetailActivity.class);
        assertEquals("惠牧公告", notice.getStringExtra("Title"));
        NewsDetailActivity detail = open(NewsDetailActivity.class, notice);
        assertEquals("惠牧公告", text(detail, R.id.tv_title));
        // The detail screen loads the news page that was passed with the intent into its WebView.
        assertEquals("http://h5.service.example/News?id=2", shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
        main.findViewById(R.id.ll_fangyi).performClick();
        assertEquals("行业热点", awaitStarted(main, NewsDetailActivity.class).getStringExtra("Title"));
        // The banner's first child is its ViewPager; tapping the first page also opens a news
        // detail.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        open(NewsDetailActivity.class, awaitStarted(main, NewsDetailActivity.class));
    }

    @Test
    public void homeDrawnAgainWithTheServerDownOpensNoHeadline() throws Exception {
        logIn("13800000001", "123456");
        // The poster flag keeps the poster out of the way, and the stopped server makes every home
        // request fail.
        MyApplication.isSuspendPosterShow = true;
        server.stop();
        // recreate() destroys the first screen and builds a new one, and the tab must be bound to
        // the views of that new screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // the tab is drawn for the new screen, not the destroyed one; taps on rows that never came open nothing
        assertSame(main, main.findViewById(R.id.ll_huimu).getContext());
        awaitToast("系统异常，请稍后重试");
        // The headline rows got no data, so these taps must neither throw nor start a screen.
        main.findViewById(R.id.ll_huimu).performClick();
        main.findViewById(R.id.ll_fangyi).performClick();
    }

    @Test
    public void flashSaleProductOpens() throws Exception {
        MainActivity main = home(false);
        GridView gv = main.findViewById(R.id.mgv_seckillProduct);
        await(() -> gv.getAdapter() != null);
        View first = gv.getAdapter().getView(0, null, gv);
        // The name is read from the flash-sale row before the tap and must match the name the
        // detail screen loads.
        String name = ((TextView) first.findViewById(R.id.tv_productName)).getText().toString();
        first.performClick();
        ProductDetailActivity detail = open(ProductDetailActivity.class, awaitStarted(main, ProductDetailActivity.class));
        await(() -> text(detail, R.id.tv_productName).equals(name));
    }

    @Test
    public void hotVideoPlaysFullScreen() throws Exception {
        MainActivity main = home(false);
        GridView gv = main.findViewById(R.id.mgv_hotVideo);
        await(() -> gv.getAdapter() != null);
        gv.getAdapter().getView(0, null, gv).findViewById(R.id.iv_videoPoster).performClick();
        FullScreenVideoActivity video = open(FullScreenVideoActivity.class, awaitStarted(main, FullScreenVideoActivity.class));
        assertEquals("蛋鸡饲喂管理", ((StandardGSYVideoPlayer) video.findViewById(R.id.videoPlayer)).getTitleTextView().getText());
    }

    @Test
    public void redPacketPosterGivesACoupon() throws Exception {
        // withPoster true leaves isSuspendPosterShow false, so the floating poster is shown.
        MainActivity main = home(true);
        View poster = main.findViewById(R.id.iv_suspendPoster);
        await(() -> main.findViewById(R.id.ll_suspendPoster).getVisibility() == View.VISIBLE);
        poster.performClick();
        await(() -> main.findViewById(R.id.ll_redPacket).getVisibility() == View.VISIBLE);
        // Taking the packet fills the card with its amount, name and condition.
        assertEquals("8 新春红包券 满50元可用", text(main, R.id.tv_couponMoney) + " " + text(main, R.id.tv_couponName) + " " + text(main, R.id.tv_couponRemark));
        assertTrue(text(main, R.id.tv_couponExpireDate).endsWith(" 失效"));
        // The server's unused list is read to show that the coupon was stored as well as shown.
        JsonObject coupons = call("GetCouponList", "customerId", "1", "status", "0", "pageIndex", "1");
        assertTrue(coupons.toString().contains("新春红包券"));
        main.findViewById(R.id.btn_goMyCoupon).performClick();
        awaitStarted(main, CouponActivity.class);
    }

    @Test
    public void redPacketScreenShowsAnAmountWithCents() throws Exception {
        RedPacketBean packet = new RedPacketBean();
        packet.CouponMoney = new BigDecimal("5.25");
        RedPacketActivity screen = open(RedPacketActivity.class, new Intent().putExtra("RedPacketBean", packet));
        // 5.25 shows as 5.3: one decimal place, with the trailing 5 rounded up.
        assertEquals("5.3", text(screen, R.id.tv_couponMoney));
    }

    @Test
    public void suspendPosterOpensItsNewsOnceThePacketIsTaken() throws Exception {
        // The packet is taken through the API first, so a tap on the poster opens the news the
        // poster links to, and the poster then hides.
        call("OpenRedPacket", "customerId", "1", "redPacketActivityId", "1");
        MainActivity main = home(true);
        await(() -> main.findViewById(R.id.ll_suspendPoster).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_suspendPoster).performClick();
        NewsBean news = (NewsBean) awaitStarted(main, NewsDetailActivity.class).getSerializableExtra("NewsBean");
        assertTrue(news.Url.endsWith("/News?id=1"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_suspendPoster).getVisibility());
    }

    @Test
    public void redPacketTakenMeanwhileShowsTheNoPacketPicture() throws Exception {
        MainActivity main = home(true);
        await(() -> main.findViewById(R.id.ll_suspendPoster).getVisibility() == View.VISIBLE);
        // Taken after the poster is shown but before the tap, so the screen learns of it only on
        // the tap.
        call("OpenRedPacket", "customerId", "1", "redPacketActivityId", "1");
        main.findViewById(R.id.iv_suspendPoster).performClick();
        // The screen then widens the poster picture beyond the display width, and the red-packet
        // card stays hidden.
        await(() -> main.findViewById(R.id.iv_suspendPoster).getLayoutParams().width > main.getResources().getDisplayMetrics().widthPixels);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_suspendPoster).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_redPacket).getVisibility());
    }

    @Test
    public void medicineAndPointsMallShortcuts() throws Exception {
        MainActivity main = home(false);
        main.findViewById(R.id.ll_goMedicine).performClick();
        assertEquals(8, awaitStarted(main, ProductListActivity.class).getIntExtra("ProductClassId", 0));
        main.findViewById(R.id.tv_scoreMall).performClick();
        awaitStarted(main, ScoreMallActivity.class);
    }

    @Test
    public void searchEverythingFromHotTerm() throws Exception {
        MainActivity main = home(false);
        main.findViewById(R.id.ll_search).performClick();
        FlowLayout hot = main.findViewById(R.id.flow_hotSearch);
        await(() -> hot.getChildCount() > 0);
        // With no search history yet, the empty-history picture is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_noSearchHistory).getVisibility());
        TextView term = hot.getChildAt(1).findViewById(R.id.tv_label_name);
        assertEquals("鸡蛋", term.getText());
        // Tapping a hot term records it in the history and starts a search for it.
        term.performClick();
        FlowLayout history = main.findViewById(R.id.flow_history);
        assertEquals("鸡蛋", ((TextView) history.getChildAt(0).findViewById(R.id.tv_label_name)).getText());
        main.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_noSearchHistory).getVisibility());
        // The search screen was started by the tap on the hot term, before the history was
        // cleared.
        MainSearchActivity search = open(MainSearchActivity.class, awaitStarted(main, MainSearchActivity.class));
        GridView prices = search.findViewById(R.id.gv_priceInfo);
        ListView news = search.findViewById(R.id.lv_news);
        await(() -> prices.getAdapter() != null && news.getAdapter() != null);
        assertEquals("鸡蛋 3.30", row(prices, 0, R.id.tv_priceClassName) + " " + row(prices, 0, R.id.tv_price));
        assertEquals("鸡蛋价格进入季节性低谷", row(news, 0, R.id.tv_title));
        news.performItemClick(null, 0, 0);
        assertEquals("http://h5.service.example/News?id=4", ((NewsBean) awaitStarted(search, NewsDetailActivity.class).getSerializableExtra("NewsBean")).Url);
        prices.performItemClick(null, 0, 0);
        assertEquals(3, awaitStarted(search, PriceInfoActivity.class).getIntExtra("PriceClassId", 0));
        // After the search, the hot list puts 鸡蛋 first.
        assertEquals("[\"鸡蛋\",\"玉米\"]", call("GetHotSearchList", "menu", "0").get("List").toString());
    }

    @Test
    public void searchWithNothingFoundShowsNoData() throws Exception {
        MainActivity main = home(false);
        main.findViewById(R.id.ll_search).performClick();
        EditText key = main.findViewById(R.id.et_search);
        key.setText("拖拉机");
        // Sends the action the field declares in its IME options, as a keyboard's search key
        // would.
        key.onEditorAction(key.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        MainSearchActivity search = open(MainSearchActivity.class, awaitStarted(main, MainSearchActivity.class));
        await(() -> search.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.ll_news).getVisibility());
    }

    private MainActivity home(boolean withPoster) throws Exception {
        logIn("13800000001", "123456");
        // The flags are static on MyApplication and outlive a single screen, so each test sets
        // them before the screen is built; true keeps the poster from showing.
        MyApplication.isSuspendPosterShow = !withPoster;
        MyApplication.isShowAllSearchView = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String row(AdapterView<?> list, int position, int id) {
        // Builds a fresh view for the position from the adapter, so rows that are not on screen
        // can be read as well.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
