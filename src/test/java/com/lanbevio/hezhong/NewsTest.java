/*
 * Drives the news tab and the news search under Robolectric against the test server that the tests
 * call, checking class tabs, paging, opening a story, a failed refresh and search history. Every
 * test logs in first. newsTab sets the static MyApplication.isShowNewsSearchView to false before
 * building MainActivity, because static state outlives one activity, and then clicks rb3. Paging
 * always follows one pattern: select the last row of the first page of 10, idle the main looper so
 * the list settles at the bottom, then ask the PtrFrameLayout to load more.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.News.NewsActivity;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The news tab (rb3, NewsViewHolder): news by class, paged, and the news search. */
public class NewsTest extends AppTest {

    @Test
    public void newsByClassPageAndOpen() throws Exception {
        MainActivity main = newsTab();
        ListView lv = main.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // The first page holds exactly 10 rows, and the first row's title and source are joined
        // with a space for one comparison.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("积分商城上新 惠牧", row(lv, 0, R.id.tv_title) + " " + row(lv, 0, R.id.tv_source));
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        ((PtrFrameLayout) main.findViewById(R.id.ptr)).autoLoadMore();
        await(() -> lv.getAdapter().getCount() == 11);
        assertEquals("惠牧周报第1期", row(lv, 10, R.id.tv_title));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Selecting tab 2 changes the news class. The wait is on the first title changing, because
        // the adapter may already hold rows of the old class.
        tabs.getTabAt(2).select();
        await(() -> row(lv, 0, R.id.tv_title).equals("夏季蛋鸡防暑降温要点"));
        // The click passes a null view with position 1 and id 1. The detail screen is built from
        // the intent that was started, and its WebView's last URL carries the story's id.
        lv.performItemClick(null, 1, 1);
        NewsDetailActivity detail = open(NewsDetailActivity.class, awaitStarted(main, NewsDetailActivity.class));
        assertEquals("http://h5.service.example/News?id=6", shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
        // a class with no news yet shows the no-data picture, not the class before
        tabs.getTabAt(3).select();
        await(() -> main.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lv.getVisibility());
    }

    @Test
    public void newsRefreshWithTheServerDownSaysServerError() throws Exception {
        MainActivity main = newsTab();
        ListView lv = main.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // The server is stopped only after the first page has loaded, so only the refresh request
        // fails, and that failure must show the 服务器异常 toast.
        server.stop();
        ((PtrFrameLayout) main.findViewById(R.id.ptr)).autoRefresh();
        awaitToast("服务器异常");
    }

    @Test
    public void newsFoundPageOnAndStartAgainOnReturn() throws Exception {
        logIn("13800000001", "123456");
        // An empty SearchKey lists all the news. The controller is kept so the test can drive the
        // screen's lifecycle later.
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("SearchKey", "")).setup();
        ListView lv = screen.get().findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        ((PtrFrameLayout) screen.get().findViewById(R.id.ptr)).autoLoadMore();
        // The wait is for the count to leave 10 rather than to reach 15, so a wrong count fails
        // the assertEquals with its value instead of timing out.
        await(() -> lv.getAdapter().getCount() != 10);
        assertEquals(15, lv.getAdapter().getCount());
        // Row 14 is the last row of the second page. The NewsBean handed to NewsDetailActivity is
        // read back from the intent.
        lv.performItemClick(null, 14, 14);
        NewsBean opened = (NewsBean) awaitStarted(screen.get(), NewsDetailActivity.class).getSerializableExtra("NewsBean");
        assertEquals("http://h5.service.example/News?id=7", opened.Url);
        // The full stop and restart cycle stands for leaving and coming back, and the list must
        // then reload from the first page of 10 rows.
        screen.pause().stop().restart().start().resume();
        await(() -> lv.getAdapter().getCount() != 15);
        assertEquals(10, lv.getAdapter().getCount());
    }

    @Test
    public void searchNewsFromHotTerm() throws Exception {
        MainActivity main = newsTab();
        main.findViewById(R.id.ll_search).performClick();
        FlowLayout hot = main.findViewById(R.id.flow_hotSearch);
        // The wait asks for more than one child, because the term that is used sits at index 1.
        await(() -> hot.getChildCount() > 1);
        TextView term = hot.getChildAt(1).findViewById(R.id.tv_label_name);
        assertEquals("行情", term.getText());
        // Tapping a hot term puts it first in flow_history and starts NewsActivity. Clearing the
        // history must leave no children and show iv_noSearchHistory, and the started intent can
        // still be read afterwards.
        term.performClick();
        FlowLayout history = main.findViewById(R.id.flow_history);
        assertEquals("行情", ((TextView) history.getChildAt(0).findViewById(R.id.tv_label_name)).getText());
        main.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_noSearchHistory).getVisibility());
        NewsActivity found = open(NewsActivity.class, awaitStarted(main, NewsActivity.class));
        ListView lv = found.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("本周玉米价格小幅上涨", row(lv, 0, R.id.tv_title));
        lv.performItemClick(null, 0, 0);
        NewsBean opened = (NewsBean) awaitStarted(found, NewsDetailActivity.class).getSerializableExtra("NewsBean");
        assertEquals("http://h5.service.example/News?id=3", opened.Url);
        // The server is asked directly for its hot list, with menu 3, as JSON.
        assertEquals("[\"行情\",\"养殖\"]", call("GetHotSearchList", "menu", "3").get("List").toString());
    }

    private MainActivity newsTab() throws Exception {
        logIn("13800000001", "123456");
        MyApplication.isShowNewsSearchView = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb3)).performClick();
        return main;
    }

    /**
     * The row's view is rendered with no convertView, so every call builds a fresh row before the
     * TextView with this id is read.
     */
    private static String row(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
