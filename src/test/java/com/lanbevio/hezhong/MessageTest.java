/*
 * Covers the message tab of MainActivity and the standalone MessageActivity results screen. Both
 * are paged lists fed by the test server. messageTab() logs in and sets the static
 * MyApplication.isShowMessageSearchView to false before building MainActivity, so every test
 * starts from the same flag, then taps rb2. Rows are read by binding a fresh view through row().
 * An opened message is checked through the URL its WebView loads or through the MessageBean handed
 * to MessageDetailActivity.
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
import com.lanbevio.hezhong.activity.Message.MessageActivity;
import com.lanbevio.hezhong.activity.Message.MessageDetailActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message tab (rb2, MessageViewHolder): messages by class, paged, and the message search. */
public class MessageTest extends AppTest {

    @Test
    public void messagesByClassPageAndOpen() throws Exception {
        MainActivity main = messageTab();
        ListView lv = main.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // The first page across all classes holds 10 messages. Each row's title and class name are
        // joined with a space for one comparison.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("收货地址功能优化通知 系统通知", row(lv, 0, R.id.tv_title) + " " + row(lv, 0, R.id.tv_messageClassName));
        lv.setSelection(9);
        // Idling the main looper runs the queued scroll work, so the list has settled at its end
        // before the next page is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        ((PtrFrameLayout) main.findViewById(R.id.ptr)).autoLoadMore();
        // A count of 11 means the second page brings a single message.
        await(() -> lv.getAdapter().getCount() == 11);
        assertEquals("平台服务提醒第1期", row(lv, 10, R.id.tv_title));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> row(lv, 0, R.id.tv_title).equals("满500减20活动进行中"));
        // Position 1 picks the second row. Passing a null view works because the click only needs
        // the position.
        lv.performItemClick(null, 1, 1);
        MessageDetailActivity detail = open(MessageDetailActivity.class, awaitStarted(main, MessageDetailActivity.class));
        // The detail WebView must load the message's own URL, which the shadow records as the last
        // loaded URL.
        assertEquals("http://h5.service.example/Message?id=3", shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void messagesFoundPageOnAndStartAgainOnReturn() throws Exception {
        logIn("13800000001", "123456");
        // An empty SearchKey makes the results screen list messages without filtering.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("SearchKey", "")).setup();
        ListView lv = screen.get().findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        ((PtrFrameLayout) screen.get().findViewById(R.id.ptr)).autoLoadMore();
        // Waiting for the count to leave 10, rather than for a fixed number, lets the next
        // assertion report the real count instead of the wait timing out.
        await(() -> lv.getAdapter().getCount() != 10);
        // 13 is 10 on the first page plus 3 on the second.
        assertEquals(13, lv.getAdapter().getCount());
        lv.performItemClick(null, 12, 12);
        MessageBean opened = (MessageBean) awaitStarted(screen.get(), MessageDetailActivity.class).getSerializableExtra("MessageBean");
        assertEquals("http://h5.service.example/Message?id=5", opened.Url);
        // Going to the background and coming back reloads the search from its first page, so the
        // 13 rows fall back to 10.
        screen.pause().stop().restart().start().resume();
        await(() -> lv.getAdapter().getCount() != 13);
        assertEquals(10, lv.getAdapter().getCount());
    }

    @Test
    public void searchMessagesFromHotTerm() throws Exception {
        MainActivity main = messageTab();
        main.findViewById(R.id.ll_search).performClick();
        FlowLayout hot = main.findViewById(R.id.flow_hotSearch);
        await(() -> hot.getChildCount() > 0);
        TextView term = hot.getChildAt(0).findViewById(R.id.tv_label_name);
        assertEquals("通知", term.getText());
        term.performClick();
        FlowLayout history = main.findViewById(R.id.flow_history);
        assertEquals("通知", ((TextView) history.getChildAt(0).findViewById(R.id.tv_label_name)).getText());
        // Deleting the history removes every chip and shows the empty-history image, while the
        // results screen started by the term is still picked up afterwards.
        main.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_noSearchHistory).getVisibility());
        MessageActivity found = open(MessageActivity.class, awaitStarted(main, MessageActivity.class));
        ListView lv = found.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // The term matches 2 messages. The row at position 1 is the one whose bean is then handed
        // on.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("收货地址功能优化通知", row(lv, 0, R.id.tv_title));
        lv.performItemClick(null, 1, 1);
        MessageBean opened = (MessageBean) awaitStarted(found, MessageDetailActivity.class).getSerializableExtra("MessageBean");
        assertEquals("http://h5.service.example/Message?id=1", opened.Url);
    }

    private MainActivity messageTab() throws Exception {
        logIn("13800000001", "123456");
        MyApplication.isShowMessageSearchView = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb2)).performClick();
        return main;
    }

    /**
     * Binds a fresh row view for the position and reads one TextView from it, so rows outside the
     * visible area can be checked without any layout.
     */
    private static String row(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
