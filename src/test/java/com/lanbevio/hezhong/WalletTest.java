/*
 * Tests the wallet screens reached from the Mine tab of MainActivity: the balance on
 * AccountActivity, top-up on RechargeActivity and the transactions on AccountWaterActivity. Every
 * test logs in customer 13800000001 through openAccount(). The server's data gives this customer a
 * balance of 500.00 and two transactions. The top-up tests read the balance back through
 * GetCustomerById for id 1 to show no payment changed it. The paging test copies a row on the
 * server so the list runs past one page.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.PhotoViewActivity;
import com.lanbevio.hezhong.activity.Mine.AccountActivity;
import com.lanbevio.hezhong.activity.Mine.AccountWaterActivity;
import com.lanbevio.hezhong.activity.Mine.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The wallet: balance (Mine → 钱包), top-up (钱包 → 充值) and the transactions (钱包 → 账户明细). */
public class WalletTest extends AppTest {

    @Test
    public void mineWalletShowsTheBalance() throws Exception {
        TextView amount = openAccount().findViewById(R.id.tv_amount);
        // The balance comes from a server reply, so it is polled for.
        await(() -> "500.00".equals(amount.getText().toString()));
    }

    @Test
    public void topUpByWeChatStaysUnpaid() throws Exception {
        RechargeActivity recharge = openRecharge();
        recharge.findViewById(R.id.tv_chargeRule).performClick();
        Intent rule = awaitStarted(recharge, PhotoViewActivity.class);
        assertTrue(rule.getStringExtra("PhotoViewImgUrl").endsWith("chargerule.png"));
        assertTrue(open(PhotoViewActivity.class, rule).findViewById(R.id.mPhotoView).isShown());
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("50");
        recharge.findViewById(R.id.btn_submit).performClick();
        // Polling until 1.5 s of wall time has passed gives the submit's reply time to arrive.
        // This path must then show no toast and leave the screen open.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertEquals("500.00", call("GetCustomerById", "id", "1").get("Account").getAsString());
    }

    @Test
    public void topUpByAlipayAnswersUnpaid() throws Exception {
        RechargeActivity recharge = openRecharge();
        recharge.findViewById(R.id.ll_alipay).performClick();
        await(() -> true);
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("50");
        recharge.findViewById(R.id.btn_submit).performClick();
        awaitToast("充值失败");
        assertFalse(recharge.isFinishing());
        assertEquals("500.00", call("GetCustomerById", "id", "1").get("Account").getAsString());
    }

    @Test
    public void topUpWithoutAmountAsksForIt() throws Exception {
        RechargeActivity recharge = openRecharge();
        // performClick runs the click listener even on a disabled button, which is how this test
        // reaches the toast.
        assertFalse(recharge.findViewById(R.id.btn_submit).isEnabled());
        recharge.findViewById(R.id.btn_submit).performClick();
        awaitToast("请输入充值金额");
    }

    @Test
    public void accountDetailListsTheTransactions() throws Exception {
        AccountActivity account = openAccount();
        account.findViewById(R.id.ll_detail).performClick();
        AccountWaterActivity water = open(AccountWaterActivity.class, awaitStarted(account, AccountWaterActivity.class));
        ListView list = water.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row, so row 0 can be read without the
        // list being laid out.
        TextView newest = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_amount);
        assertEquals("-100.00", newest.getText().toString());
    }

    @Test
    public void accountDetailAppendsTheNextPageAndStartsAgainOnReturn() throws Exception {
        // Copying row 1 nine times brings the two rows to 11, one more than a page.
        server.copyRow("accountWater", 1, 9); // 11 transactions: a page of 10, then 1
        AccountActivity account = openAccount();
        account.findViewById(R.id.ll_detail).performClick();
        ActivityController<AccountWaterActivity> water = Robolectric.buildActivity(AccountWaterActivity.class, awaitStarted(account, AccountWaterActivity.class)).setup();
        ListView list = water.get().findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((PtrFrameLayout) water.get().findViewById(R.id.ptr)).autoLoadMore();
        await(() -> list.getAdapter().getCount() == 11);
        // Leaving and returning reloads from the first page and drops the appended row, so the
        // count goes from 11 back to 10.
        water.pause().resume();
        await(() -> list.getAdapter().getCount() == 10);
    }

    private AccountActivity openAccount() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        main.findViewById(R.id.ll_account).performClick();
        return open(AccountActivity.class, awaitStarted(main, AccountActivity.class));
    }

    private RechargeActivity openRecharge() throws Exception {
        AccountActivity account = openAccount();
        account.findViewById(R.id.ll_charge).performClick();
        return open(RechargeActivity.class, awaitStarted(account, RechargeActivity.class));
    }
}
