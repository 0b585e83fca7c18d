/*
 * Tests the Mine tab of MainActivity and the screens it leads to: favourites, browsing history,
 * area quotations, recommend, settings and push settings. The numbers shown are checked against
 * the test server's data for customer 1. mine() logs in and opens the tab through rb5, and
 * quotation() goes a step further, waiting for the four quotation classes. Swipe-to-delete rows
 * appear only after a real layout, so those tests measure and lay out the list at 480 by 800 and
 * send touches through swipeLeft. Dialog views are found by text or by type with findText and
 * findEdit, since the test has no ids for them.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanbevio.hezhong.activity.H5ContentActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mine.BrowsingHistoryActivity;
import com.lanbevio.hezhong.activity.Mine.ProductFavorActivity;
import com.lanbevio.hezhong.activity.Mine.PushSettingActivity;
import com.lanbevio.hezhong.activity.Mine.QuotationAreaPriceActivity;
import com.lanbevio.hezhong.activity.Mine.RecommendActivity;
import com.lanbevio.hezhong.activity.Mine.SettingActivity;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.entity.QuotationAreaPriceBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Mine tab itself: counters and badges, favourites, history, area quotes, recommend, settings. */
public class MineTabTest extends AppTest {

    @Test
    public void countersAndBadgesFollowTheServer() throws Exception {
        MainActivity main = mine();
        TextView cart = main.findViewById(R.id.item_cart);
        // Only the cart counter is awaited; the others are read right after it, so they must
        // already be filled by the time the cart shows.
        await(() -> "2".equals(cart.getText().toString()));
        assertEquals("3", text(main, R.id.item_favor));
        assertEquals("4", text(main, R.id.item_browsingHistory));
        assertEquals("3", text(main, R.id.item_coupon));
        assertEquals("500.00", text(main, R.id.item_account));
        assertEquals("200", text(main, R.id.item_score));
        TextView waitPay = main.findViewById(R.id.tv_waitPayCount);
        assertEquals(View.VISIBLE, waitPay.getVisibility());
        // The unpaid-order badge is compared with OrderNoPayCount from GetMyTotal instead of a
        // fixed number.
        assertEquals(call("GetMyTotal", "customerId", "1").get("OrderNoPayCount").getAsString(), waitPay.getText().toString());
        call("AddCart", "customerId", "1", "productId", "2", "productCount", "1");
        ((PtrFrameLayout) main.findViewById(R.id.ptr)).autoRefresh();
        await(() -> "3".equals(cart.getText().toString()));
    }

    @Test
    public void swipeAFavouriteAway() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_favor).performClick();
        ProductFavorActivity favor = open(ProductFavorActivity.class, awaitStarted(main, ProductFavorActivity.class));
        ListView list = favor.findViewById(R.id.smlv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        int removed = ((ProductBean) list.getAdapter().getItem(0)).Id;
        // Measuring and laying out gives the rows a size, so a swipe at half the first row's
        // height lands on that row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        swipeLeft(list, list.getChildAt(0).getHeight() / 2f);
        // The delete action is found by its text in the row's swipe menu, and isShown proves the
        // swipe actually opened that menu.
        View delete = findText(list, "删除");
        assertTrue(delete.isShown());
        delete.performClick();
        awaitToast("已取消收藏");
        await(() -> list.getAdapter().getCount() == 2);
        JsonArray left = call("GetProductFavorList", "customerId", "1", "pageIndex", "1", "key", "").getAsJsonArray("List");
        assertEquals(2, left.size());
        // The trailing comma in the match keeps one Id from matching a longer one. For example,
        // "Id":1, does not occur inside "Id":10,.
        assertTrue(!left.toString().contains("\"Id\":" + removed + ","));
    }

    @Test
    public void favouritesPageOnAndAFailedReloadKeepsTheRowsDeletable() throws Exception {
        // Customer 1 starts with 3 favourites, and these eight make 11. That is one full page of
        // 10 plus one row on the next page.
        for (int product : new int[] {2, 4, 5, 6, 7, 8, 9, 10}) {
            call("AddProductFavor", "customerId", "1", "productId", String.valueOf(product)); // 11 favourites
        }
        MainActivity main = mine();
        main.findViewById(R.id.ll_favor).performClick();
        ProductFavorActivity favor = open(ProductFavorActivity.class, awaitStarted(main, ProductFavorActivity.class));
        ListView list = favor.findViewById(R.id.smlv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        PtrFrameLayout ptr = favor.findViewById(R.id.ptr);
        ptr.autoLoadMore();
        await(() -> list.getAdapter().getCount() == 11);
        call("DisableAccount", "customerId", "1"); // the reload is answered with code 1
        ptr.autoRefresh();
        // The wait ends when three log lines have been written under ProductFavorActivity's tag,
        // taken as the sign the refused reload has been handled.
        await(() -> ShadowLog.getLogsForTag(ProductFavorActivity.class.getName()).size() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        swipeLeft(list, list.getChildAt(0).getHeight() / 2f);
        // The refused reload must leave all 11 rows in place with a working swipe menu, and the
        // count right after tapping 删除 is still 11.
        findText(list, "删除").performClick();
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void browsingHistoryGroupedByDay() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_browsingHistory).performClick();
        BrowsingHistoryActivity history = open(BrowsingHistoryActivity.class, awaitStarted(main, BrowsingHistoryActivity.class));
        ExpandableListView list = history.findViewById(R.id.elv);
        await(() -> list.getExpandableListAdapter() != null);
        // History is grouped by day: two groups, the first holding two products, and the second
        // group shown expanded.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void reportAnAreaPrice() throws Exception {
        QuotationAreaPriceActivity quote = quotation();
        ListView list = quote.findViewById(R.id.lv);
        // One bound row is kept so the price confirmed in the dialog can be read back from that
        // very row's tv_price.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_quotation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup panel = (ViewGroup) dialog.getWindow().getDecorView();
        // The price field is found by type inside the dialog's decor view. Its hint asks for a
        // price in yuan per jin.
        EditText price = findEdit(panel);
        assertEquals("输入价格；单位：元/斤", price.getHint().toString());
        price.setText("1.25");
        findText(panel, "确定").performClick();
        assertEquals("1.25", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        quote.findViewById(R.id.iv_save).performClick();
        awaitToast("提交成功");
        // HasSubmit on the first class in the server's list shows the report was saved there.
        assertTrue(call("GetQuotationPriceClass", "customerId", "1").getAsJsonArray("List").get(0).getAsJsonObject().get("HasSubmit").getAsBoolean());
    }

    @Test
    public void aRecycledQuoteRowAsksForItsOwnClassAndTakesOnlyANumber() throws Exception {
        QuotationAreaPriceActivity quote = quotation();
        ListView list = quote.findViewById(R.id.lv);
        // the row made for position 0, bound again to position 1 as the list recycles it
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        row.findViewById(R.id.iv_quotation).performClick();
        ViewGroup panel = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog must name the class of position 1 (its ClassName followed by 价格). It fails if
        // the recycled row still carries position 0's data.
        assertTrue(findText(panel, ((QuotationAreaPriceBean) list.getAdapter().getItem(1)).ClassName + "价格") != null);
        // A lone dot is not a number, so confirming it is refused with a toast asking for a
        // correct price.
        findEdit(panel).setText(".");
        findText(panel, "确定").performClick();
        awaitToast("请输入正确的价格");
    }

    @Test
    public void reportWithoutAPriceAsksForOne() throws Exception {
        // Saving before any row has a price is refused with a toast asking for a quote.
        quotation().findViewById(R.id.iv_save).performClick();
        awaitToast("请填写报价");
    }

    @Test
    public void recommendPageOpens() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_recommend).performClick();
        RecommendActivity page = open(RecommendActivity.class, awaitStarted(main, RecommendActivity.class));
        assertTrue(findText((ViewGroup) page.getWindow().getDecorView(), "推荐好友注册时填写您的手机号作为推荐人").isShown());
    }

    @Test
    public void settingsShowVersionAgreementsAboutAndPushState() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.iv_setting_white).performClick();
        SettingActivity settings = open(SettingActivity.class, awaitStarted(main, SettingActivity.class));
        assertEquals("1.0", text(settings, R.id.tv_version));
        int[] rows = {R.id.ll_agreement, R.id.ll_privacyPolicy, R.id.ll_aboutUs};
        String[] titles = {"用户协议", "隐私政策", "关于我们"};
        // Each settings row opens H5ContentActivity with a URL ending in its article path and
        // shows its own title. The agreement and privacy rows open the same two articles as the
        // login dialog's links.
        String[] pages = {"Article?id=1", "Article?id=3", "Article?id=2"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent page = awaitStarted(settings, H5ContentActivity.class);
            assertTrue(page.getStringExtra("Url").endsWith(pages[i]));
            assertEquals(titles[i], text(open(H5ContentActivity.class, page), R.id.tv_title));
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning notifications off in the shadow NotificationManager before opening push settings
        // means the screen must report them as closed.
        shadowOf(notifications).setNotificationsEnabled(false);
        settings.findViewById(R.id.ll_pushMsg).performClick();
        PushSettingActivity push = open(PushSettingActivity.class, awaitStarted(settings, PushSettingActivity.class));
        assertEquals("已关闭", text(push, R.id.tv_status));
    }

    private MainActivity mine() throws Exception {
        logIn("13800000001", "123456");
        // open with an empty Intent is enough, because MainActivity needs no extras.
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        return main;
    }

    private QuotationAreaPriceActivity quotation() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_quotationPriceClass).performClick();
        QuotationAreaPriceActivity quote = open(QuotationAreaPriceActivity.class, awaitStarted(main, QuotationAreaPriceActivity.class));
        ListView list = quote.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return quote;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger dragged from the right of the list to the left, as a swipe on a row. */
    private static void swipeLeft(View list, float y) {
        // All events share one timestamp. After the down at x 400, eight moves step left by 40
        // from 380 to 100, and the up at 100 ends a 300 pixel drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int x = 380; x >= 100; x -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
    }

    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth first, in child order: the first EditText reached wins, and null comes back
            // when the group holds none.
            EditText found = child instanceof EditText ? (EditText) child : child instanceof ViewGroup ? findEdit((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Descendants are searched before the child itself is compared, so a nested match is
            // returned first. The text must match exactly.
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null || (child instanceof TextView && text.equals(((TextView) child).getText().toString()))) {
                return found != null ? found : child;
            }
        }
        return null;
    }
}
