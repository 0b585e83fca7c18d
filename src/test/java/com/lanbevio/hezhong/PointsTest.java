/*
 * Covers the points features under Robolectric: daily sign-in and its day count, the score water
 * list, the points mall, exchanges and their tracking. Screens are reached the way a user reaches
 * them: mine logs in, opens MainActivity and clicks rb5, and scoreMall goes on through
 * ll_scoreMall and waits for the 4 mall items. Each effect is checked on screen and also against
 * the test server through call, for example the customer's Score after signing or exchanging.
 * Paged lists are grown on the server with copyRow so that a second page exists, and the tests
 * then check that returning to the screen starts again from the first page of 10. Dialog buttons
 * are found by their text through a recursive search of the latest dialog.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mine.ConfirmScoreChangeActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreChangeRecordActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreChangeTraceActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreMallActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreWaterActivity;
import com.lanbevio.hezhong.activity.Mine.SignActivity;
import com.lanbevio.hezhong.entity.CalendarBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.LocalDate;
import java.util.Calendar;

/** Points: daily sign-in, points history, the points mall with its exchanges and their tracking. */
public class PointsTest extends AppTest {

    @Test
    public void signInMarksTodayOnceADay() throws Exception {
        MainActivity main = mine("13800000001", "123456");
        TextView sign = main.findViewById(R.id.tv_sign);
        // The button reads 签到 only once the customer's sign state has arrived.
        await(() -> "签到".equals(sign.getText().toString()));
        sign.performClick();
        SignActivity first = open(SignActivity.class, awaitStarted(main, SignActivity.class));
        TextView days = first.findViewById(R.id.tv_signDays);
        await(() -> "1".equals(days.getText().toString())); // the last sign-in before today was long ago
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The key has no padding, so March 5 gives
        // "3-5", matching CalendarBean.Text.
        String today = (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        GridView grid = first.findViewById(R.id.mgv);
        int cell = 0;
        // The calendar must contain today's cell. If no cell matches, getItem is eventually asked
        // past the adapter's end.
        while (!today.equals(((CalendarBean) grid.getAdapter().getItem(cell)).Text)) {
            cell++;
        }
        TextView day = grid.getAdapter().getView(cell, null, grid).findViewById(R.id.text);
        // Today's cell is drawn with white text, and customer 1's Score rises from 200 to 201.
        assertEquals(Color.WHITE, day.getCurrentTextColor());
        assertEquals(201, call("GetCustomerById", "id", "1").get("Score").getAsInt());

        // A sign-in dated yesterday is added and MainActivity is built anew, so the sign button
        // shows 已签到. Opening the sign screen again must only toast 今日已签到, count 2 days and leave
        // the Score at 201.
        server.addSignIn(1, LocalDate.now().minusDays(1).toString());
        main = mine("13800000001", "123456");
        TextView signed = main.findViewById(R.id.tv_sign);
        await(() -> "已签到".equals(signed.getText().toString()));
        signed.performClick();
        SignActivity again = open(SignActivity.class, awaitStarted(main, SignActivity.class));
        awaitToast("今日已签到");
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_signDays)).getText().toString()); // yesterday and today
        assertEquals(201, call("GetCustomerById", "id", "1").get("Score").getAsInt());
    }

    @Test
    public void pointsHistoryListsTheScoreWater() throws Exception {
        MainActivity main = mine("13800000001", "123456");
        main.findViewById(R.id.ll_score).performClick();
        ScoreWaterActivity water = open(ScoreWaterActivity.class, awaitStarted(main, ScoreWaterActivity.class));
        // The water screen shows customer 1's 200 points and must list 4 entries.
        assertEquals("200", ((TextView) water.findViewById(R.id.tv_score)).getText().toString());
        ListView list = water.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
    }

    @Test
    public void pointsHistoryPagesOnAndStartsAgainOnReturn() throws Exception {
        server.copyRow("scoreWater", 1, 7); // 11 entries: a page of 10, then 1
        MainActivity main = mine("13800000001", "123456");
        main.findViewById(R.id.ll_score).performClick();
        // The controller is built from the intent that MainActivity started, so the later pause
        // and resume act on the same screen whose list is read.
        ActivityController<ScoreWaterActivity> water = Robolectric.buildActivity(ScoreWaterActivity.class, awaitStarted(main, ScoreWaterActivity.class)).setup();
        ListView list = water.get().findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        ((PtrFrameLayout) water.get().findViewById(R.id.ptr)).autoLoadMore();
        await(() -> list.getAdapter().getCount() == 11);
        // A pause and resume alone must reload the list back to the first page.
        water.pause().resume();
        await(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void exchangePointsForGoods() throws Exception {
        ScoreMallActivity mall = scoreMall("13800000001", "123456");
        ListView list = mall.findViewById(R.id.lv);
        // Item 0 is exchanged by customer 1. The confirm button is pressed only after the contact
        // name has loaded.
        list.performItemClick(null, 0, 0);
        ConfirmScoreChangeActivity confirm = open(ConfirmScoreChangeActivity.class, awaitStarted(mall, ConfirmScoreChangeActivity.class));
        TextView contact = confirm.findViewById(R.id.tv_contact);
        await(() -> "张三".equals(contact.getText().toString()));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The exchange goes through only after the dialog's 确定 button. Success toasts 兑换成功 and
        // finishes the confirm screen.
        clickDialogButton("确定");
        awaitToast("兑换成功");
        assertTrue(confirm.isFinishing());
        // Score falls from 200 to 100, and the record list grows from the 2 records the tracking
        // test sees to 3.
        assertEquals(100, call("GetCustomerById", "id", "1").get("Score").getAsInt());
        assertEquals(3, call("GetScoreChangeRecordList", "customerId", "1", "pageIndex", "1").getAsJsonArray("List").size());
    }

    @Test
    public void tooFewPointsForAnExchange() throws Exception {
        ScoreMallActivity mall = scoreMall("13800000002", "abc12345");
        ((ListView) mall.findViewById(R.id.lv)).performItemClick(null, 3, 3);
        awaitToast("积分不足");
        assertEquals(5, call("GetCustomerById", "id", "2").get("Score").getAsInt());
    }

    @Test
    public void exchangeRecordsAndTrackingOfAShippedOne() throws Exception {
        ScoreMallActivity mall = scoreMall("13800000001", "123456");
        mall.findViewById(R.id.tv_scoreChangeRecord).performClick();
        ScoreChangeRecordActivity records = open(ScoreChangeRecordActivity.class, awaitStarted(mall, ScoreChangeRecordActivity.class));
        ListView list = records.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 of the 2 records is the shipped one. Its trace shows the express number, the
        // company and 2 trace rows.
        list.performItemClick(null, 1, 1);
        ScoreChangeTraceActivity trace = open(ScoreChangeTraceActivity.class, awaitStarted(records, ScoreChangeTraceActivity.class));
        TextView number = trace.findViewById(R.id.item_expressOrderNo);
        await(() -> "ZT2000000001".equals(number.getText().toString()));
        assertEquals("中通快递", ((TextView) trace.findViewById(R.id.item_expressCompany)).getText().toString());
        assertEquals(2, ((ListView) trace.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void exchangeRecordsAppendTheNextPageAndStartAgainOnReturn() throws Exception {
        server.copyRow("scoreRecords", 2, 9); // 11 records: a page of 10, then the shipped one
        ScoreMallActivity mall = scoreMall("13800000001", "123456");
        mall.findViewById(R.id.tv_scoreChangeRecord).performClick();
        ActivityController<ScoreChangeRecordActivity> records = Robolectric.buildActivity(ScoreChangeRecordActivity.class, awaitStarted(mall, ScoreChangeRecordActivity.class)).setup();
        ListView list = records.get().findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((PtrFrameLayout) records.get().findViewById(R.id.ptr)).autoLoadMore();
        await(() -> list.getAdapter().getCount() == 11);
        list.performItemClick(null, 10, 10);
        // The 11th row is the shipped record, whose id 1 arrives as ScoreChangeRecordId. The 0 is
        // only the fallback used when the extra is absent.
        assertEquals(1, awaitStarted(records.get(), ScoreChangeTraceActivity.class).getIntExtra("ScoreChangeRecordId", 0));
        records.pause().resume();
        await(() -> list.getAdapter().getCount() == 10);
    }

    private MainActivity mine(String mobile, String password) throws Exception {
        logIn(mobile, password);
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        return main;
    }

    private ScoreMallActivity scoreMall(String mobile, String password) throws Exception {
        MainActivity main = mine(mobile, password);
        main.findViewById(R.id.ll_scoreMall).performClick();
        ScoreMallActivity mall = open(ScoreMallActivity.class, awaitStarted(main, ScoreMallActivity.class));
        ListView list = mall.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return mall;
    }

    /** Clicks the button with this text in the dialog on top. */
    private static void clickDialogButton(String text) {
        // getLatestDialog gives the dialog shown last, so this must run after the click that opens
        // it. No match makes findText return null, and the click then throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText((ViewGroup) dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Searches depth first and returns the first view, in child order, whose text equals text
     * exactly. A match inside a child group wins over the child itself, and null means no view
     * matched.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null || (child instanceof TextView && text.equals(((TextView) child).getText().toString()))) {
                return found != null ? found : child;
            }
        }
        return null;
    }
}
