/*
 * Drives the shipping-address screens under Robolectric against the in-process AppServiceServer,
 * logged in as customer 1, whose two seeded addresses show with the default one first. Helpers
 * chain the navigation: mine logs in and opens the Mine tab, addresses opens the list and waits
 * for both rows, fillNewAddress opens the add screen with contact, mobile and street filled, and
 * openEdit opens the edit screen for a row. Each test checks the server's address list through
 * call after the screens report success by toast.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressActivity;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressAddActivity;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressEditActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mine.ConfirmScoreChangeActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreMallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shipping addresses (Mine → 收货地址): list, add, edit, default, delete, and picking one. */
public class AddressTest extends AppTest {

    @Test
    public void listShowsTheDefaultFirst() throws Exception {
        // addresses() has already waited for exactly two rows, so rows 0 and 1 exist.
        ListView list = addresses().findViewById(R.id.lv);
        // A null convertView makes the adapter build a fresh row for the position, independent of
        // what is on screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_contact)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void addAnAddress() throws Exception {
        CustomerAddressAddActivity add = fillNewAddress("13900000009");
        pickArea(add, 1, 0, 0); // 河南省 郑州市 金水区, in place of the profile's area
        // Turns the default switch on, so the new address should become the default and list
        // first.
        add.findViewById(R.id.sv_default).performClick();
        // A condition that is always true makes await idle the main looper once, running posted
        // work before saving.
        await(() -> true);
        add.findViewById(R.id.iv_save).performClick();
        awaitToast("添加成功");
        // The add screen finishes itself on success.
        assertTrue(add.isFinishing());
        // The server list puts the default first, so row 0 is the address just added.
        JsonObject first = call("GetCustomerAddressList", "customerId", "1").getAsJsonArray("List").get(0).getAsJsonObject();
        assertEquals("赵六", first.get("Contact").getAsString());
        // Province, city and district come back as separate fields; joined, they must match the
        // picked rows.
        assertEquals("河南省郑州市金水区", first.get("ProvinceName").getAsString() + first.get("CityName").getAsString() + first.get("AreaName").getAsString());
        assertEquals(1, first.get("IsDefault").getAsInt());
    }

    @Test
    public void addWithAShortMobileIsRefused() throws Exception {
        // Ten digits, one short of a mobile number, so the save is refused before anything reaches
        // the server.
        fillNewAddress("1390000000").findViewById(R.id.iv_save).performClick();
        awaitToast("请输入正确的手机号码");
        // Still the two seeded addresses: nothing was added.
        assertEquals(2, call("GetCustomerAddressList", "customerId", "1").getAsJsonArray("List").size());
    }

    @Test
    public void editSetDefaultThenDelete() throws Exception {
        CustomerAddressActivity list = addresses();
        // Row 1 is the address that is not the default.
        CustomerAddressEditActivity edit = openEdit(list, 1);
        ((EditText) edit.findViewById(R.id.et_contact)).setText("张小四");
        pickArea(edit, 0, 0, 1); // 山东省 济南市 章丘区
        edit.findViewById(R.id.sv_default).performClick();
        await(() -> true);
        edit.findViewById(R.id.iv_save).performClick();
        awaitToast("修改成功");
        // Made default, the edited address is now first on the server.
        JsonObject first = call("GetCustomerAddressList", "customerId", "1").getAsJsonArray("List").get(0).getAsJsonObject();
        assertEquals("张小四", first.get("Contact").getAsString());
        assertEquals("章丘区", first.get("AreaName").getAsString());
        assertEquals(1, first.get("IsDefault").getAsInt());

        // Opens the edit screen for the other address, which is then deleted.
        CustomerAddressEditActivity other = openEdit(list, 0);
        other.findViewById(R.id.tv_deleteAddress).performClick();
        // Deleting asks for confirmation first.
        clickDialogButton("确定");
        awaitToast("删除成功");
        JsonArray left = call("GetCustomerAddressList", "customerId", "1").getAsJsonArray("List");
        // Only the edited address is left.
        assertEquals(1, left.size());
        assertEquals("张小四", left.get(0).getAsJsonObject().get("Contact").getAsString());
    }

    @Test
    public void pickAnotherAddressForAnExchange() throws Exception {
        // This flow reaches the address chooser from the score-mall exchange confirmation, not
        // from the Mine list.
        MainActivity main = mine();
        main.findViewById(R.id.ll_scoreMall).performClick();
        ScoreMallActivity mall = open(ScoreMallActivity.class, awaitStarted(main, ScoreMallActivity.class));
        ListView products = mall.findViewById(R.id.lv);
        await(() -> products.getAdapter() != null);
        // Any product will do; the first one is used.
        products.performItemClick(null, 0, 0);
        ConfirmScoreChangeActivity confirm = open(ConfirmScoreChangeActivity.class, awaitStarted(mall, ConfirmScoreChangeActivity.class));
        TextView contact = confirm.findViewById(R.id.tv_contact);
        // The confirmation screen first loads the default address.
        await(() -> "张三".equals(contact.getText().toString()));
        confirm.findViewById(R.id.ll_address).performClick();
        // The Intent is kept because the chooser's result is delivered against it below.
        Intent choose = awaitStarted(confirm, CustomerAddressActivity.class);
        CustomerAddressActivity chooser = open(CustomerAddressActivity.class, choose);
        ListView list = chooser.findViewById(R.id.lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Picking row 1 selects the non-default address and finishes the chooser with a result.
        list.performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());
        // Activities built separately are not linked, so the chooser's result code and Intent are
        // handed to the confirmation screen by hand.
        shadowOf(confirm).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("张小三", contact.getText().toString());
    }

    private MainActivity mine() throws Exception {
        logIn("13800000001", "123456");
        // An empty Intent is enough to build the main screen.
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        return main;
    }

    private CustomerAddressActivity addresses() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.ll_address).performClick();
        CustomerAddressActivity list = open(CustomerAddressActivity.class, awaitStarted(main, CustomerAddressActivity.class));
        ListView lv = list.findViewById(R.id.lv);
        // Waits for both seeded addresses, so callers can address rows 0 and 1.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        return list;
    }

    /**
     * Fills everything except the area and the default switch, which the tests set themselves.
     */
    private CustomerAddressAddActivity fillNewAddress(String mobile) throws Exception {
        CustomerAddressActivity list = addresses();
        list.findViewById(R.id.iv_add).performClick();
        CustomerAddressAddActivity add = open(CustomerAddressAddActivity.class, awaitStarted(list, CustomerAddressAddActivity.class));
        ((EditText) add.findViewById(R.id.et_contact)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.et_address)).setText("文家街道菜园村8号");
        return add;
    }

    private CustomerAddressEditActivity openEdit(CustomerAddressActivity list, int row) {
        ListView lv = list.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // Builds a fresh row and taps its edit icon; the row's listener starts the edit screen for
        // that position.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.iv_edit).performClick();
        return open(CustomerAddressEditActivity.class, awaitStarted(list, CustomerAddressEditActivity.class));
    }

    /** Clicks the button with this text in the dialog on top. */
    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws if no view shows the text, since findText then returns null.
        findText((ViewGroup) dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first in child order; a match inside a child wins over the child itself, and null
     * means no match in the tree.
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
