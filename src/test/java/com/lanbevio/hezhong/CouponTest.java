/*
 * Checks the coupon list reached from the Mine tab, filtered by tab and paged by pull-up. It also
 * checks that a coupon picked on the confirm-order screen is marked used once the order is paid
 * from the wallet. mine() logs in, grants permissions and opens the Mine tab; the tests then
 * follow the intents that the screens really start. The last test reads the used coupons back from
 * the server.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.CartActivity;
import com.lanbevio.hezhong.activity.Mall.ConfirmOrderActivity;
import com.lanbevio.hezhong.activity.Mall.PayResultActivity;
import com.lanbevio.hezhong.activity.Mine.CouponActivity;
import com.lanbevio.hezhong.entity.CouponBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** My coupons by tab (Mine → 优惠券), and a coupon picked on the confirm-order screen. */
public class CouponTest extends AppTest {

    @Test
    public void couponsByTab() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = open(CouponActivity.class, awaitStarted(main, CouponActivity.class));
        ListView list = coupons.findViewById(R.id.lv);
        // Tab 0 lists the three coupons of the test data; tab 2 has one and tab 1 starts with
        // another, so a stale list fails the later checks.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        await(() -> list.getAdapter().getCount() == 1);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("满100减20", name.getText().toString());
        tabs.getTabAt(1).select();
        // Checked through the adapter's first item, since a count alone could still match the
        // previous tab.
        await(() -> "满50减5".equals(((CouponBean) list.getAdapter().getItem(0)).Name));
    }

    @Test
    public void couponsAppendTheNextPageAndAnotherTabStartsAtItsFirst() throws Exception {
        server.copyRow("coupons", 1, 8); // 11 unused coupons: a page of 10, then 1
        MainActivity main = mine();
        main.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = open(CouponActivity.class, awaitStarted(main, CouponActivity.class));
        ListView list = coupons.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((PtrFrameLayout) coupons.findViewById(R.id.ptr)).autoLoadMore();
        await(() -> list.getAdapter().getCount() == 11);
        ((TabLayout) coupons.findViewById(R.id.tabLayout)).getTabAt(2).select();
        await(() -> list.getAdapter().getCount() == 1 && "满100减20".equals(((CouponBean) list.getAdapter().getItem(0)).Name));
    }

    @Test
    public void pickedCouponIsUsedByTheOrder() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_cart).performClick();
        CartActivity cart = open(CartActivity.class, awaitStarted(main, CartActivity.class));
        ListView lines = cart.findViewById(R.id.lv);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        cart.findViewById(R.id.iv_checkAll).performClick();
        TextView goPay = cart.findViewById(R.id.tv_goPay);
        // The button's label counts the selected lines, so a 2 in it means check-all has taken
        // effect.
        await(() -> goPay.getText().toString().contains("2"));
        goPay.performClick();
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, awaitStarted(cart, ConfirmOrderActivity.class));
        TextView coupon = confirm.findViewById(R.id.tv_coupon);
        // feed ¥256 and medicine ¥45: a coupon's minimum counts the feed alone, so 满300减30 doesn't fit
        await(() -> "使用代金券再减￥10".equals(coupon.getText().toString()));
        confirm.findViewById(R.id.ll_coupon).performClick();
        ListView choices = confirm.findViewById(R.id.lv_coupon);
        await(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 3);
        int first = 0;
        // The coupon with Id 1 is found by its Id rather than by a fixed position.
        while (((CouponBean) choices.getAdapter().getItem(first)).Id != 1) {
            first++;
        }
        choices.performItemClick(null, first, first);
        // After a pick the label loses its ￥ sign, which is how the wait tells that the pick was
        // applied.
        await(() -> "使用代金券再减10".equals(coupon.getText().toString()));
        TextView total = confirm.findViewById(R.id.tv_totalPriceBottom);
        await(() -> "148.88".equals(total.getText().toString())); // points cover at most half of the total
        confirm.findViewById(R.id.iv_walletPayCheckBox).performClick();
        await(() -> true);
        confirm.findViewById(R.id.tv_goPay).performClick();
        awaitStarted(confirm, PayResultActivity.class);
        JsonArray used = call("GetCouponList", "customerId", "1", "status", "1", "pageIndex", "1").getAsJsonArray("List");
        // The used list now holds two coupons, and the test expects the one just picked as the
        // second entry.
        assertEquals(2, used.size());
        assertEquals(1, used.get(1).getAsJsonObject().get("Id").getAsInt());
    }

    private MainActivity mine() throws Exception {
        logIn("13800000001", "123456");
        // Granted, so that the main screen asks for no permission on the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        return main;
    }
}
