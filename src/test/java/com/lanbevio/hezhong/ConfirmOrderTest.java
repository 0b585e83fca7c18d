/*
 * Drives the confirm-order screen through the real activities against the test server, then reads
 * the outcome back through the server's API. confirm() and checkOut() log in, tick one cart line
 * and follow the check-out intent to the confirm screen. Each test then taps through a choice or a
 * way to pay. The results are checked with call(), order() and newestOrder(). Every click goes
 * through tap(), which waits after it so the screen's requests can finish before the next step.
 * Totals are compared as the exact strings the screen shows, so a change of formatting fails them.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressActivity;
import com.lanbevio.hezhong.activity.Mall.BankTransferResultActivity;
import com.lanbevio.hezhong.activity.Mall.CartActivity;
import com.lanbevio.hezhong.activity.Mall.ConfirmOrderActivity;
import com.lanbevio.hezhong.activity.Mall.PayResultActivity;
import com.lanbevio.hezhong.activity.Mall.ScanQrCodeResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Placing an order from the cart: the choices on the confirm screen and each way to pay. */
public class ConfirmOrderTest extends AppTest {

    @Test
    public void placeAnOrderPayingFromTheWallet() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        assertEquals("张三", text(confirm, R.id.tv_contact));
        assertEquals("125.88", text(confirm, R.id.tv_totalPriceBottom));
        tap(confirm, R.id.ll_address);
        // The address screen is only recorded as started, so it is opened by hand from the intent
        // the confirm screen sent.
        Intent choose = awaitStarted(confirm, CustomerAddressActivity.class);
        CustomerAddressActivity addresses = open(CustomerAddressActivity.class, choose);
        ListView lv = addresses.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // Position 1 is the second address; picking it sets the result intent that the confirm
        // screen receives below.
        lv.performItemClick(null, 1, 1);
        // Robolectric does not hand the result back by itself, so the address screen's result
        // intent is delivered to the confirm screen together with the request that started it.
        shadowOf(confirm).receiveResult(choose, 102, shadowOf(addresses).getResultIntent());
        assertEquals("张小三", text(confirm, R.id.tv_contact));

        tap(confirm, R.id.ll_coupon);
        ListView coupons = confirm.findViewById(R.id.lv_coupon);
        await(() -> coupons.getAdapter() != null);
        // The coupon at position 1 fails its minimum and only raises a toast; position 0 is then
        // picked, and it is the ¥10 coupon the order records as CouponMoney.
        coupons.performItemClick(null, 1, 1);
        awaitToast("不满足使用条件");
        coupons.performItemClick(null, 0, 0);
        tap(confirm, R.id.ll_score);
        tap(confirm, R.id.tv_noScoreChange);
        // With points turned off the bottom total is the full 250.88; before this it was 125.88,
        // the same total less the ¥125 of points.
        await(() -> text(confirm, R.id.tv_totalPriceBottom).equals("250.88"));

        tap(confirm, R.id.ll_fullReduction);
        // Only the number of full-reduction rows is checked, not their contents.
        assertEquals(2, ((ListView) confirm.findViewById(R.id.lv_fullReduction)).getAdapter().getCount());
        tap(confirm, R.id.ll_invoice);
        // A product-detail invoice for a person, titled with the name typed below; the order's
        // Invoice.Title reads that name back.
        tap(confirm, R.id.tv_invoiceProductDetail);
        ((EditText) confirm.findViewById(R.id.et_personalInvoiceTitle)).setText("张三");
        tap(confirm, R.id.tv_submitInvoice);
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("放门口");

        tap(confirm, R.id.iv_walletPayCheckBox);
        tap(confirm, R.id.tv_goPay);
        // The wallet pays at once, so the result screen gets PayResult true and the new order's
        // id, which order() then looks up on the server.
        Intent result = awaitStarted(confirm, PayResultActivity.class);
        assertTrue(result.getBooleanExtra("PayResult", false));
        JsonObject order = order(result.getIntExtra("OrderId", 0));
        assertEquals(1, order.get("Status").getAsInt());
        assertEquals("放门口", order.get("Remark").getAsString());
        assertEquals("张小三", order.get("Contact").getAsString());
        assertEquals(10, order.get("CouponMoney").getAsInt());
        assertEquals("张三", order.getAsJsonObject("Invoice").get("Title").getAsString());
        // Customer 1's balance after the wallet payment; it depends on the balance the test data
        // starts with.
        assertEquals("249.12", call("GetCustomerById", "id", "1").get("Account").getAsString());
    }

    @Test
    public void noPaymentMethodChosen() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_goPay);
        // With no way to pay checked, the screen only shows this toast and starts nothing.
        awaitToast("请选择支付方式");
    }

    @Test
    public void bankTransferOpensItsResultScreen() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.iv_bankTransferCheckBox);
        tap(confirm, R.id.tv_goPay);
        Intent result = awaitStarted(confirm, BankTransferResultActivity.class);
        assertEquals("125.88", result.getStringExtra("OrderPrice"));
        // Bank transfer and QR code both create the order and pass its number on; status 5 here
        // and 6 below are what each of these paths leaves on the newest order.
        assertEquals(5, newestOrder().get("Status").getAsInt());
        assertEquals(newestOrder().get("OrderNo").getAsString(), result.getStringExtra("OrderNo"));
    }

    @Test
    public void qrCodeOpensItsResultScreen() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.iv_scanQrcode);
        tap(confirm, R.id.tv_goPay);
        Intent result = awaitStarted(confirm, ScanQrCodeResultActivity.class);
        assertEquals(newestOrder().get("OrderNo").getAsString(), result.getStringExtra("OrderNo"));
        assertEquals(6, newestOrder().get("Status").getAsInt());
    }

    @Test
    public void weChatLeavesTheOrderUnpaid() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.iv_weixinPayCheckBox);
        tap(confirm, R.id.tv_goPay);
        // orderId is a private field of the screen; it turns non-zero once the order has been
        // created, before the WeChat request is made.
        await(() -> (int) ReflectionHelpers.getField(confirm, "orderId") != 0);
        // Gives a WeChat answer a second to arrive, so the null that follows means that no answer
        // came.
        idleFor(1000);
        // Without WeChat on the device its SDK refuses the request: no answer comes, the screen stays.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Status 0 is the same value the Alipay case leaves on an order that stays unpaid.
        assertEquals(0, newestOrder().get("Status").getAsInt());
        // the user cancels in WeChat, whose answer reaches the screen; then the back icon closes it
        confirm.sendBroadcast(new Intent("PayResultAction").putExtra("PayResult", "Cancel").setPackage(confirm.getPackageName()));
        // The Cancel answer makes the screen open the result screen with PayResult false.
        assertFalse(awaitStarted(confirm, PayResultActivity.class).getBooleanExtra("PayResult", true));
        tap(confirm, R.id.iv_back);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.iv_alipayCheckBox);
        tap(confirm, R.id.tv_goPay);
        Intent result = awaitStarted(confirm, PayResultActivity.class);
        assertFalse(result.getBooleanExtra("PayResult", true));
        // The result screen gets the id of the order just created, which it needs in order to pay
        // that same order again.
        assertEquals(newestOrder().get("Id").getAsInt(), result.getIntExtra("OrderId", 0));
        assertEquals(0, newestOrder().get("Status").getAsInt());
        // 重新支付 offers the ways to pay; the wallet pays the order
        PayResultActivity payResult = open(PayResultActivity.class, result);
        assertEquals("重新支付", text(payResult, R.id.tv_payResultBtn));
        tap(payResult, R.id.tv_payResultBtn);
        assertEquals(View.VISIBLE, payResult.findViewById(R.id.ll_choosePayType).getVisibility());
        // ll_account pays the same order from the wallet, after which its status reads 1, as in
        // the wallet case.
        tap(payResult, R.id.ll_account);
        await(() -> text(payResult, R.id.tv_payResult).equals("支付成功"));
        assertEquals(1, newestOrder().get("Status").getAsInt());
    }

    @Test
    public void pointsCoverAtMostHalfOfTheTotalAsItChanges() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        // Points cover at most half of the total before points: half of 250.88 is 125.44, shown as
        // ¥125, and 250.88 − 125 = 125.88.
        assertEquals("本次积分可抵扣￥125", text(confirm, R.id.tv_score));
        ListView lines = confirm.findViewById(R.id.mlv);
        // One more item on the first line raises the total before points to 356.32; half of that
        // is 178.16, so ¥178 of points leaves 178.32.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.iv_add).performClick();
        // Waits for the total to change, because the screen recounts it only after a request
        // returns.
        await(() -> !text(confirm, R.id.tv_totalPriceBottom).equals("125.88"));
        assertEquals("本次积分可抵扣￥178", text(confirm, R.id.tv_score));
        assertEquals("178.32", text(confirm, R.id.tv_totalPriceBottom));
    }

    @Test
    public void pointsChosenBeforeTheShopSettingsArrive() throws Exception {
        Intent checkOut = checkOut();
        // With the server down while the screen starts, the shop settings it loads never arrive,
        // so the points choice is made before them.
        server.stop();
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, checkOut).setup();
        ConfirmOrderActivity confirm = screen.get();
        tap(confirm, R.id.ll_score);
        tap(confirm, R.id.tv_noScoreChange);
        assertEquals("不使用积分抵扣", text(confirm, R.id.tv_score));
        startServer();
        // Pausing and resuming lets the screen load again; a total of 250.88 shows that the
        // no-points choice survived the reload.
        screen.pause().resume();
        await(() -> text(confirm, R.id.tv_totalPriceBottom).equals("250.88"));
    }

    /** From the cart, with its 2 bags of feed (¥256) selected, to the confirm screen. */
    private ConfirmOrderActivity confirm() throws Exception {
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, checkOut());
        // The screen is ready once a total is shown and the contact line is visible, that is, once
        // both the prices and the address have loaded.
        await(() -> text(confirm, R.id.tv_totalPriceBottom).length() > 0 && confirm.findViewById(R.id.tv_contact).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** The cart's check-out with its 2 bags of feed selected. */
    private Intent checkOut() throws Exception {
        logIn("13800000001", "123456");
        CartActivity cart = open(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        ListView lv = cart.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // Row 1 is the feed line; only its checkbox is ticked, so the button counts one line.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_checkbox).performClick();
        await(() -> text(cart, R.id.tv_goPay).equals("去结算 (1)"));
        cart.findViewById(R.id.tv_goPay).performClick();
        // Returns the intent rather than a screen, so a test can build the screen itself, with the
        // server either up or down.
        return awaitStarted(cart, ConfirmOrderActivity.class);
    }

    private JsonObject order(int id) throws Exception {
        return call("GetSellOrderById", "orderId", "" + id);
    }

    private JsonObject newestOrder() {
        try {
            // Page 1 of customer 1's orders; its first entry is taken as the order just placed.
            return call("GetSellOrderList", "customerId", "1", "pageIndex", "1", "status", "-1", "key", "")
                    .getAsJsonArray("List").get(0).getAsJsonObject();
        } catch (Exception e) {
            // A failed call becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Taps a view the way a user does, one tap at a time. */
    private static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Awaiting a condition that is already true, so the next step runs only after whatever
        // await does before its first check.
        await(() -> true);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
