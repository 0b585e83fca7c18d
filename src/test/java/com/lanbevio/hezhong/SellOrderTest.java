/*
 * Drives the buyer's order screens from the Mine tab against the test server. orders logs in,
 * opens MainActivity's Mine tab and taps an entry, which opens SellOrderActivity on that status
 * and waits for the first rows. Tests then act on rows found by order id and check both the screen
 * and the server's data through call. ids reads the SellOrderBean items currently in the list
 * adapter, and row builds a fresh view for one order. tapInDialog, find and findAll walk a
 * dialog's or a screen's view tree by type and text. The status numbers checked are the values the
 * server reports after each action, such as 1 after a wallet payment and 100 after cancelling.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.BankTransferResultActivity;
import com.lanbevio.hezhong.activity.Mall.CancelSellOrderActivity;
import com.lanbevio.hezhong.activity.Mall.CommentActivity;
import com.lanbevio.hezhong.activity.Mall.PayResultActivity;
import com.lanbevio.hezhong.activity.Mall.ScanQrCodeResultActivity;
import com.lanbevio.hezhong.activity.Mall.SellOrderActivity;
import com.lanbevio.hezhong.activity.Mall.SellOrderDetailActivity;
import com.lanbevio.hezhong.activity.Mall.SellOrderTraceActivity;
import com.lanbevio.hezhong.activity.Mine.RechargeActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.SellOrderBean;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** My orders, reached from the Mine tab: list, search, detail, paying, cancelling, deleting, shipping steps, reviews. */
public class SellOrderTest extends AppTest {

    /**
     * MyApplication.isReturnToMall is static; clearing it after each test keeps a go-to-mall tap
     * from affecting the next test.
     */
    @After
    public void leaveTheMallFlagClear() {
        MyApplication.isReturnToMall = false;
    }

    @Test
    public void listsOrdersByStatusAndPages() throws Exception {
        // tv_showOrder opens all orders; pages hold 10, and customer 1 has 13 in all.
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        await(() -> ids(list).size() == 10);
        ((PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        // The second page adds the remaining 3.
        await(() -> ids(list).size() == 13);
        // Pausing and resuming reloads from page 1. Ten distinct ids prove the reload replaced the
        // list rather than appending to the 13 already shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        await(() -> ids(list).size() == 10 && new HashSet<>(ids(list)).size() == 10);
        ((PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        // Paging must still work after the reload.
        await(() -> ids(list).size() == 13);
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists unpaid orders; order 1 is the only one, and its row shows the pay bar.
        await(() -> ids(list).equals(Arrays.asList(1)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_waitPay).getVisibility());
    }

    @Test
    public void searchesOrdersByProductName() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        await(() -> ids(list).size() == 10);
        ((PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        // All pages are loaded first, so the search result must replace the full list.
        await(() -> ids(list).size() == 13);
        list.findViewById(R.id.ll_search).performClick();
        EditText search = list.findViewById(R.id.et_search);
        search.setText("蛋鸡全价配合饲料");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The server returns the matches in this order: 1, 5, 9, 6.
        await(() -> ids(list).equals(Arrays.asList(1, 5, 9, 6)));
        // Reopening the overlay shows the term just searched as the first history tag.
        list.findViewById(R.id.ll_search).performClick();
        assertEquals("蛋鸡全价配合饲料", find(list.findViewById(R.id.flow_history), TextView.class).getText().toString());
        // Lets the overlay settle before the delete icon is tapped.
        idleFor(0);
        list.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.flow_history)).getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_noHistory).getVisibility());
        // The term is also recorded server-side as the top hot search for menu 3.
        assertEquals("蛋鸡全价配合饲料", call("GetHotSearchList", "menu", "3").getAsJsonArray("List").get(0).getAsString());
    }

    @Test
    public void showsOrderDetailAndCopiesItsNumber() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        // The row's ll area opens the detail screen for that order.
        row(list, 5).findViewById(R.id.ll).performClick();
        SellOrderDetailActivity detail = open(SellOrderDetailActivity.class, awaitStarted(list, SellOrderDetailActivity.class));
        String orderNo = order(5).get("OrderNo").getAsString();
        // Waits until the detail has loaded and shows the server's order number.
        await(() -> orderNo.equals(text(detail, R.id.item_orderNo)));
        assertEquals("普通电子发票", text(detail, R.id.item_invoiceType));
        detail.findViewById(R.id.tv_copy).performClick();
        awaitToast("复制成功");
        // Copying puts exactly the order number on the clipboard as the first item.
        assertEquals(orderNo, ((ClipboardManager) detail.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void showsAVatInvoice() throws Exception {
        // Order 2 waits for delivery and carries a VAT invoice, so the deposit bank row is shown.
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitDelivery);
        row(list, 2).findViewById(R.id.ll).performClick();
        SellOrderDetailActivity detail = open(SellOrderDetailActivity.class, awaitStarted(list, SellOrderDetailActivity.class));
        await(() -> !text(detail, R.id.item_orderNo).isEmpty());
        assertEquals("增值税发票", text(detail, R.id.item_invoiceType));
        assertEquals("寿光农商银行", text(detail, R.id.item_depositBank));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_depositBank).getVisibility());
    }

    @Test
    public void paysAnUnpaidOrderFromTheWallet() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitPay);
        // The price is read before paying, because the wallet is checked against it afterwards.
        BigDecimal price = order(1).get("OrderPrice").getAsBigDecimal();
        // Pay opens a chooser; ll_account pays from the wallet.
        row(list, 1).findViewById(R.id.tv_goPay).performClick();
        list.findViewById(R.id.ll_account).performClick();
        assertTrue(awaitStarted(list, PayResultActivity.class).getBooleanExtra("PayResult", false));
        assertEquals(1, order(1).get("Status").getAsInt());
        // The wallet starts at 500; a price of 120.00 would have to leave 380.00. compareTo
        // ignores scale, so 380 and 380.00 count as equal.
        assertEquals(0, new BigDecimal("500").subtract(price).compareTo(account(1)));
    }

    @Test
    public void tooLittleInTheWalletOpensRecharge() throws Exception {
        // Customer 2's order 14 costs more than its wallet holds.
        SellOrderActivity list = orders("13800000002", "abc12345", R.id.ll_waitPay);
        BigDecimal price = order(14).get("OrderPrice").getAsBigDecimal();
        row(list, 14).findViewById(R.id.tv_goPay).performClick();
        list.findViewById(R.id.ll_account).performClick();
        awaitToast("钱包余额不足");
        Intent recharge = awaitStarted(list, RechargeActivity.class);
        // The recharge amount passed on is the price minus 10; a price of 88.50 must yield 78.50.
        assertEquals(0, price.subtract(new BigDecimal("10")).compareTo(new BigDecimal(recharge.getStringExtra("ChargePrice"))));
        // Order 14 stays unpaid at status 0.
        assertEquals(0, order(14).get("Status").getAsInt());
    }

    @Test
    public void payResultLeadsToTheOrderOrBackToTheMall() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitPay);
        row(list, 1).findViewById(R.id.ll).performClick();
        // A controller is kept so that the detail screen can be paused and resumed later.
        ActivityController<SellOrderDetailActivity> detail = Robolectric.buildActivity(SellOrderDetailActivity.class,
                awaitStarted(list, SellOrderDetailActivity.class)).setup();
        await(() -> !text(detail.get(), R.id.item_orderNo).isEmpty());
        detail.get().findViewById(R.id.tv_goPay).performClick();
        // Lets the pay chooser appear before the wallet option is tapped.
        idleFor(0);
        detail.get().findViewById(R.id.ll_account).performClick();
        PayResultActivity result = open(PayResultActivity.class, awaitStarted(detail.get(), PayResultActivity.class));
        assertEquals("支付成功", text(result, R.id.tv_payResult));
        // The result button opens the paid order's detail with OrderId 1.
        result.findViewById(R.id.tv_payResultBtn).performClick();
        idleFor(0);
        assertEquals(1, awaitStarted(result, SellOrderDetailActivity.class).getIntExtra("OrderId", 0));
        // Go to mall finishes the result screen at once.
        result.findViewById(R.id.tv_goMall).performClick();
        assertTrue(result.isFinishing());
        // The detail screen left behind finishes on its next resume, so the path back to the mall
        // skips it.
        detail.pause().resume();
        assertTrue(detail.get().isFinishing());
    }

    @Test
    public void weChatResultThenBackLeavesTheList() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitPay);
        row(list, 1).findViewById(R.id.tv_goPay).performClick();
        // Simulates the pay callback broadcast with a cancelled result; the list must show a
        // failed PayResultActivity.
        list.sendBroadcast(new Intent("PayResultAction").putExtra("PayResult", "Cancel").setPackage(list.getPackageName()));
        assertFalse(awaitStarted(list, PayResultActivity.class).getBooleanExtra("PayResult", true));
        // Back then finishes the list instead of reopening payment.
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void paysByBankTransfer() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitPay);
        row(list, 1).findViewById(R.id.tv_goPay).performClick();
        // The bank transfer option is reached inside the pay chooser.
        list.findViewById(R.id.ll_choosePayType).findViewById(R.id.ll_bankTransfer).performClick();
        BankTransferResultActivity bank = open(BankTransferResultActivity.class, awaitStarted(list, BankTransferResultActivity.class));
        JsonObject order = order(1);
        assertEquals(order.get("OrderNo").getAsString(), text(bank, R.id.item_orderNo));
        assertEquals(order.get("OrderPrice").getAsBigDecimal().toString(), text(bank, R.id.tv_orderPrice));
        // Choosing bank transfer moves order 1 to status 5.
        assertEquals(5, order.get("Status").getAsInt());
    }

    @Test
    public void savesThePayQrCode() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        // Order 8's row offers a QR code for paying.
        row(list, 8).findViewById(R.id.tv_scanQrCode).performClick();
        ScanQrCodeResultActivity qr = open(ScanQrCodeResultActivity.class, awaitStarted(list, ScanQrCodeResultActivity.class));
        assertEquals(order(8).get("OrderNo").getAsString(), text(qr, R.id.item_orderNo));
        // camera and storage are asked for in one request, so the storage one is not dropped
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(qr).getLastRequestedPermission().requestedPermissions));
        // Saving the code writes it to the album, confirmed by the toast.
        qr.findViewById(R.id.tv_savePicture).performClick();
        awaitToast("成功保存到相册");
    }

    @Test
    public void cancelsAnOrderWithAReason() throws Exception {
        // Order 10 in the all-orders list has its cancel button under tv_cancelOrder1.
        CancelSellOrderActivity cancel = cancelScreen(R.id.tv_showOrder, 10, R.id.tv_cancelOrder1);
        await(() -> ((ListView) cancel.findViewById(R.id.lv)).getAdapter() != null);
        ListView reasons = cancel.findViewById(R.id.lv);
        // Chooses the second reason by clicking that reason's row.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.ll_reason).performClick();
        cancel.findViewById(R.id.iv_save).performClick();
        awaitToast("取消成功");
        assertTrue(cancel.isFinishing());
        // A cancelled order reports status 100.
        assertEquals(100, order(10).get("Status").getAsInt());
    }

    @Test
    public void cancellingWithoutAReasonIsRefused() throws Exception {
        // Order 1 is unpaid, so its cancel button is tv_cancelOrder in the pay bar.
        CancelSellOrderActivity cancel = cancelScreen(R.id.ll_waitPay, 1, R.id.tv_cancelOrder);
        cancel.findViewById(R.id.iv_save).performClick();
        awaitToast("请选择取消原因");
        // Without a reason nothing is sent, and order 1 stays at 0.
        assertEquals(0, order(1).get("Status").getAsInt());
    }

    @Test
    public void deletesAFinishedOrder() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        // Order 9 is on the first page; the rest are loaded so the reload after deleting is
        // visible.
        await(() -> ids(list).contains(9));
        ((PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        await(() -> ids(list).size() == 13);
        // Order 9 is finished, so its bar offers tv_deleteOrder2, which asks for confirmation.
        row(list, 9).findViewById(R.id.tv_deleteOrder2).performClick();
        tapInDialog("确定");
        awaitToast("删除成功");
        // After deleting, the list reloads the first page: 10 rows, without order 9.
        await(() -> ids(list).size() == 10 && !ids(list).contains(9));
        // The server now answers Code 1 for the deleted order.
        assertEquals(1, order(9).get("Code").getAsInt());
    }

    @Test
    public void remindsTheSellerToShip() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitDelivery);
        // Order 2's wait-delivery bar has no tv_cancelOrder1, so findViewById returns null.
        assertNull(row(list, 2).findViewById(R.id.ll_waitDelivery).findViewById(R.id.tv_cancelOrder1));
        row(list, 2).findViewById(R.id.tv_remindDeliver).performClick();
        awaitToast("已提醒商家尽快发货");
    }

    @Test
    public void tracksTheParcel() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitReceive);
        row(list, 3).findViewById(R.id.tv_logisticsInfo).performClick();
        SellOrderTraceActivity trace = open(SellOrderTraceActivity.class, awaitStarted(list, SellOrderTraceActivity.class));
        // The trace screen shows the express number once it has loaded.
        await(() -> "SF1000000003".equals(text(trace, R.id.item_expressOrderNo)));
        assertEquals("顺丰速运", text(trace, R.id.item_expressCompany));
        // More than one tracking step is listed.
        assertTrue(((ListView) trace.findViewById(R.id.lv)).getAdapter().getCount() > 1);
    }

    @Test
    public void confirmsReceipt() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitReceive);
        row(list, 3).findViewById(R.id.tv_goReceive).performClick();
        tapInDialog("确定");
        awaitToast("签收成功");
        // Confirming receipt moves order 3 to status 3.
        assertEquals(3, order(3).get("Status").getAsInt());
    }

    @Test
    public void receiptWaitsForTheManualTransferToComeBack() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitReceive);
        row(list, 4).findViewById(R.id.tv_goReceive).performClick();
        tapInDialog("确定");
        awaitToast("尚未回款，暂时无法签收");
        assertEquals(2, order(4).get("Status").getAsInt());
    }

    @Test
    public void reviewsTheGoodsWithAPicture() throws Exception {
        // Writes a 4x4 PNG into the public Pictures folder, so the album picker has one image to
        // offer.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "feed.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SellOrderActivity list = orders("13800000001", "123456", R.id.ll_waitComment);
        row(list, 5).findViewById(R.id.tv_comment).performClick();
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class, awaitStarted(list, CommentActivity.class)).setup();
        CommentActivity comment = screen.get();
        assertEquals("发表评价", text(comment, R.id.tv_title));
        // CommentActivity asks for camera and storage on creation, both in one request.
        ShadowActivity.PermissionsRequest asked = shadowOf(comment).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // A pause and resume must not ask again; assertSame proves the last request is still the
        // first one.
        screen.pause().resume();
        assertSame(asked, shadowOf(comment).getLastRequestedPermission());
        ListView products = comment.findViewById(R.id.lv);
        await(() -> products.getAdapter() != null);
        // Row 1 is built and then reused for row 0, which must show row 0's product name rather
        // than row 1's.
        View recycled = products.getAdapter().getView(0, products.getAdapter().getView(1, null, products), products);
        assertEquals(order(5).getAsJsonArray("DetailList").get(0).getAsJsonObject().get("ProductName").getAsString(),
                ((TextView) recycled.findViewById(R.id.tv_productName)).getText().toString());
        View product = products.getAdapter().getView(0, null, products);
        // The medium opinion is stored as Comment 2, as checked at the end.
        product.findViewById(R.id.ll_mediumOpinion).performClick();
        ((EditText) product.findViewById(R.id.et_comment)).setText("颗粒均匀");
        GridView pics = product.findViewById(R.id.mgv);
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.iv_image).performClick();
        // Cancelling the chooser leaves only the add cell.
        tapInDialog("取消");
        assertEquals(1, pictures(products));
        // The row is rebuilt from the adapter, so the grid reflects the stored pictures rather
        // than the old view.
        pics = products.getAdapter().getView(0, null, products).findViewById(R.id.mgv);
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.iv_image).performClick();
        tapInDialog("从相册选择");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first image in the album grid and confirms it with the positive button.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two cells: the chosen picture plus the add cell.
        await(() -> pictures(products) == 2);
        // Row 1 built from row 0's view must show only its own add cell, so the picture does not
        // leak.
        GridView otherPics = products.getAdapter().getView(1, products.getAdapter().getView(0, null, products), products).findViewById(R.id.mgv);
        assertEquals(1, otherPics.getAdapter().getCount());
        comment.findViewById(R.id.iv_save).performClick();
        awaitToast("已评价");
        // A reviewed order reaches status 4; the review is read back from product 1's comment
        // list.
        assertEquals(4, order(5).get("Status").getAsInt());
        JsonObject mine = call("GetProductCommentList", "productId", "1", "comment", "0", "pageIndex", "1").getAsJsonArray("List").get(0).getAsJsonObject();
        assertEquals("颗粒均匀", mine.get("Content").getAsString());
        assertEquals(2, mine.get("Comment").getAsInt());
        assertEquals(1, mine.getAsJsonArray("ListImage").size());
    }

    @Test
    public void addsAFollowUpReview() throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", R.id.tv_showOrder);
        row(list, 6).findViewById(R.id.tv_additionalComment).performClick();
        CommentActivity comment = open(CommentActivity.class, awaitStarted(list, CommentActivity.class));
        assertEquals("追加评价", text(comment, R.id.tv_title));
        ListView products = comment.findViewById(R.id.lv);
        await(() -> products.getAdapter() != null);
        // Row 1 is built by reusing row 0's view, and the follow-up is typed there.
        View recycled = products.getAdapter().getView(1, products.getAdapter().getView(0, null, products), products);
        ((EditText) recycled.findViewById(R.id.et_comment)).setText("回购了");
        comment.findViewById(R.id.iv_save).performClick();
        awaitToast("已评价");
        // A follow-up review moves order 6 to status 7 and marks the comment as a re-comment.
        assertEquals(7, order(6).get("Status").getAsInt());
        JsonObject mine = call("GetProductCommentList", "productId", "2", "comment", "0", "pageIndex", "1").getAsJsonArray("List").get(0).getAsJsonObject();
        assertTrue(mine.get("IsRecomment").getAsBoolean());
        assertEquals("回购了", mine.get("ReCommentContent").getAsString());
    }

    @Test
    public void savingAReviewWhoseOrderDidNotLoadStays() throws Exception {
        logIn("13800000001", "123456");
        // Order 999 does not exist, so loading fails with the toast.
        CommentActivity comment = open(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("OrderId", 999));
        awaitToast("获取订单详情失败");
        // Saving with no loaded order leaves the screen open.
        comment.findViewById(R.id.iv_save).performClick();
        assertFalse(comment.isFinishing());
    }

    /** Logs in, opens Mine in MainActivity and taps one of its order entries; waits for the first rows. */
    private SellOrderActivity orders(String mobile, String password, int entry) throws Exception {
        logIn(mobile, password);
        // setup brings MainActivity to resumed, so its tabs respond.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        main.findViewById(entry).performClick();
        SellOrderActivity list = open(SellOrderActivity.class, awaitStarted(main, SellOrderActivity.class));
        // Drops the intents main has started, so they are not read later.
        shadowOf(main).clearNextStartedActivities();
        // Waits for at least one order row before returning.
        await(() -> !ids(list).isEmpty());
        return list;
    }

    /**
     * Counts the cells in row 0's picture grid, add cell included, so 1 means no pictures.
     */
    private static int pictures(ListView products) {
        GridView grid = products.getAdapter().getView(0, null, products).findViewById(R.id.mgv);
        return grid.getAdapter().getCount();
    }

    /** Taps the cancel button on the order's row, whose bar its status shows. */
    private CancelSellOrderActivity cancelScreen(int entry, int orderId, int button) throws Exception {
        SellOrderActivity list = orders("13800000001", "123456", entry);
        // Waits for the order to be listed before its row is built.
        await(() -> ids(list).contains(orderId));
        View cancel = row(list, orderId).findViewById(button);
        // The button's parent bar must be visible, which shows that the row's status chose that
        // bar.
        assertEquals(View.VISIBLE, ((View) cancel.getParent()).getVisibility());
        cancel.performClick();
        return open(CancelSellOrderActivity.class, awaitStarted(list, CancelSellOrderActivity.class));
    }

    /**
     * Collects order ids in list order from the adapter currently shown.
     */
    private static List<Integer> ids(SellOrderActivity list) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.lv)).getAdapter();
        List<Integer> ids = new ArrayList<>();
        // An adapter that is not yet set gives an empty list, which lets await poll safely.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items that are not SellOrderBean are skipped.
            if (adapter.getItem(i) instanceof SellOrderBean) {
                ids.add(((SellOrderBean) adapter.getItem(i)).Id);
            }
        }
        return ids;
    }

    private static View row(SellOrderActivity list, int orderId) {
        ListView lv = list.findViewById(R.id.lv);
        // Builds a fresh view for the order's current position; the order must already be listed.
        return lv.getAdapter().getView(ids(list).indexOf(orderId), null, lv);
    }

    private JsonObject order(int id) throws Exception {
        // The server's full order as JSON, including Status, OrderNo and OrderPrice.
        return call("GetSellOrderById", "orderId", String.valueOf(id));
    }

    private BigDecimal account(int customerId) throws Exception {
        // The customer's wallet balance, read from the server.
        return call("GetCustomerById", "id", String.valueOf(customerId)).get("Account").getAsBigDecimal();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapInDialog(String label) {
        // Searches the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView view : findAll(dialog.getWindow().getDecorView(), TextView.class)) {
            // contentEquals compares with any CharSequence, so styled text matches too. The first
            // match in tree order is clicked.
            if (label.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        // Fails the test if no view in the dialog has that text.
        throw new AssertionError("no " + label);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Returns the first match in pre-order; with no match, get(0) throws.
        return findAll(root, type).get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is checked before its children, so results come in pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // Recurses into the children of ViewGroups only; other views end the branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
