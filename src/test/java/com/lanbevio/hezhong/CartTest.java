/*
 * Tests the cart screen against the in-process server: the badge leading to it, changing
 * quantities with plus, minus or typing, selecting lines, deleting them and checking out. Customer
 * 1's cart holds two lines and customer 2's one line. Helpers build a fresh row view for a
 * position each time and find dialog fields and buttons by walking view trees, and results are
 * checked both on the rows and through the server's GetCartList.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.CartActivity;
import com.lanbevio.hezhong.entity.CartBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** The cart: its lines, quantities, several lines at once, and going on to check out. */
public class CartTest extends AppTest {

    @Test
    public void viewMyCartFromTheMallTab() throws Exception {
        logIn("13800000001", "123456");
        // Built without an Intent; the Mall tab is chosen below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb4)).performClick();
        TextView badge = main.findViewById(R.id.tv_productKindCount);
        // The badge counts distinct products, here the two seeded lines.
        await(() -> "2".equals(badge.getText().toString()));
        badge.performClick();
        CartActivity cart = open(CartActivity.class, awaitStarted(main, CartActivity.class));
        ListView lv = lines(cart);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("阿莫西林可溶性粉", ((CartBean) lv.getAdapter().getItem(0)).ProductName);
        assertEquals("2", rowText(lv, 1, R.id.tv_quantity));
        assertEquals(View.GONE, cart.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void addOneToALine() throws Exception {
        logIn("13800000001", "123456");
        CartActivity cart = cart();
        ListView lv = lines(cart);
        row(lv, 1).findViewById(R.id.iv_add).performClick();
        await(() -> "3".equals(rowText(lv, 1, R.id.tv_quantity)));
        assertEquals(3, call("GetCartList", "customerId", "1").getAsJsonArray("List").get(1).getAsJsonObject().get("ProductCount").getAsInt());
    }

    @Test
    public void removeTheLastLineLeavesTheEmptyPicture() throws Exception {
        logIn("13800000002", "abc12345");
        CartActivity cart = cart();
        // Minus on the single line at this quantity asks whether to remove the line.
        row(lines(cart), 0).findViewById(R.id.iv_sub).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> cart.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        // The empty cart hides the list and shows the empty picture.
        assertEquals(View.GONE, cart.findViewById(R.id.lv).getVisibility());
        assertEquals(0, call("GetCartList", "customerId", "2").getAsJsonArray("List").size());
    }

    @Test
    public void belowTheMinimumOrderGivesItsToast() throws Exception {
        logIn("13800000001", "123456");
        CartActivity cart = cart();
        row(lines(cart), 0).findViewById(R.id.iv_sub).performClick();
        awaitToast("商品数量不能小于最小下单数量");
    }

    @Test
    public void selectAndDeleteSeveralLines() throws Exception {
        logIn("13800000001", "123456");
        CartActivity cart = cart();
        ListView lv = lines(cart);
        TextView goPay = cart.findViewById(R.id.tv_goPay);
        // Each checkbox tap selects its line, and the checkout label counts selected lines.
        row(lv, 0).findViewById(R.id.iv_checkbox).performClick();
        await(() -> goPay.getText().toString().equals("去结算 (1)"));
        row(lv, 1).findViewById(R.id.iv_checkbox).performClick();
        await(() -> goPay.getText().toString().equals("去结算 (2)"));
        // Total of both selected lines, shown with one decimal.
        assertEquals("301.0", ((TextView) cart.findViewById(R.id.tv_totalPrice)).getText().toString());
        // Deletes every selected line after confirmation.
        cart.findViewById(R.id.tv_delete).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> cart.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, call("GetCartList", "customerId", "1").getAsJsonArray("List").size());
    }

    @Test
    public void aTotalWithCentsShowsOneDecimal() throws Exception {
        logIn("13800000001", "123456");
        server.setProduct(16, "SellPrice", new BigDecimal("45.25"));
        CartActivity cart = cart();
        row(lines(cart), 0).findViewById(R.id.iv_checkbox).performClick();
        await(() -> ((TextView) cart.findViewById(R.id.tv_goPay)).getText().toString().equals("去结算 (1)"));
        // 45.25 shows as 45.3: the total is rounded to one decimal with the half going up.
        assertEquals("45.3", ((TextView) cart.findViewById(R.id.tv_totalPrice)).getText().toString());
    }

    @Test
    public void typeTheQuantityOnARecycledRow() throws Exception {
        logIn("13800000001", "123456");
        ListView lv = lines(cart());
        // as a ListView does, the view of line 0 is handed back to show line 1
        lv.getAdapter().getView(1, row(lv, 0), lv).findViewById(R.id.tv_quantity).performClick();
        // The quantity dialog opened from the recycled row.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's first text field takes the new quantity.
        field(dialog).setText("5");
        click(dialog, "确定");
        await(() -> "5".equals(rowText(lv, 1, R.id.tv_quantity)));
        assertEquals("1", rowText(lv, 0, R.id.tv_quantity));
    }

    @Test
    public void checkOutWithNoneSelected() throws Exception {
        logIn("13800000001", "123456");
        CartActivity cart = cart();
        lines(cart);
        // With no line selected, checkout is refused with a toast.
        cart.findViewById(R.id.tv_goPay).performClick();
        awaitToast("请选择结算商品");
    }

    private static CartActivity cart() {
        // Opened directly; the caller has logged in first.
        return open(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
    }

    private static ListView lines(CartActivity cart) {
        // Waits only for an adapter, not for a row count.
        ListView lv = cart.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        return lv;
    }

    private static View row(ListView lv, int position) {
        // A null convertView builds a new row each call, so clicks on it reach the adapter's
        // listeners for that position.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String rowText(ListView lv, int position, int id) {
        return ((TextView) row(lv, position).findViewById(id)).getText().toString();
    }

    /** The first text field in this tree. */
    private static EditText field(View view) {
        // Checked before the children, so the tree is searched depth-first and null means no
        // field.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** Taps the view in this tree that shows the text. */
    private static boolean click(View view, String text) {
        // Returns performClick's result, so a matching view that handles no click lets the search
        // go on to later views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
