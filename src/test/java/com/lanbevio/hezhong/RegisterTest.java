/*
 * Exercises registration and profile completion against the test server. smsCode walks from
 * LoginActivity to RegisterActivity and requests a code; tests then submit the server's valid code
 * or a wrong one and check the toasts. The profile tests fill PerfectCustomerInfoActivity by
 * opening AreaActivity and CustomerBreedActivity and feeding each result back with receiveResult,
 * because the screens are built separately. Outcomes are checked through call, which reads the
 * server's data as JSON. The two type overloads set text on a view found under a screen's decor
 * view or under any root view, so adapter rows are filled the same way as screens.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.Area.AreaActivity;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.Login.RegisterActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.CustomerBreedActivity;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.PerfectCustomerInfoActivity;
import com.lanbevio.hezhong.adapter.ChooseBreedTypeAdapter;
import com.lanbevio.hezhong.entity.DataDictionaryBean;
import com.lanbevio.hezhong.entity.OpenAreaBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Registering from the login screen (the SMS code, its checks, the cities open) and completing the profile. */
public class RegisterTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeLeadsToTheProfile() throws Exception {
        // 13800000009 is not yet registered, so a correct code should create the account.
        RegisterActivity register = smsCode("13800000009");
        // Uses the code the test server issued for this mobile.
        type(register, R.id.et_code, server.getValidCode("13800000009"));
        register.findViewById(R.id.btn_submit).performClick();
        // A successful registration continues to profile completion, not to MainActivity.
        awaitStarted(register, PerfectCustomerInfoActivity.class);
        // Logging in with the new mobile and the password typed in smsCode returns Code 0, which
        // shows the account exists with that password.
        assertEquals(0, call("Login", "Mobile", "13800000009", "Password", "abc123").get("Code").getAsInt());
    }

    @Test
    public void wrongCodeOrKnownMobileIsRefused() {
        // 13800000002 is already registered, but the code is still sent to it.
        RegisterActivity register = smsCode("13800000002");
        // Appending a digit gives a code that differs from the valid one.
        type(register, R.id.et_code, server.getValidCode("13800000002") + "0");
        register.findViewById(R.id.btn_submit).performClick();
        awaitToast("验证码错误,请重新获取");
        // With the right code the submit gets past the code check and is refused for the known
        // mobile; the first toast showed that a wrong code is caught before this check.
        type(register, R.id.et_code, server.getValidCode("13800000002"));
        register.findViewById(R.id.btn_submit).performClick();
        awaitToast("手机号已存在");
        // Submitting under a different mobile than the one the code was sent to is refused like a
        // wrong code, so the code is tied to its mobile.
        type(register, R.id.et_phone, "13800000008"); // the code was sent to 13800000002
        register.findViewById(R.id.btn_submit).performClick();
        awaitToast("验证码错误,请重新获取");
    }

    @Test
    public void citiesOpenForRegistrationAreShown() {
        // A null intent is enough here, because the open-city list is loaded from the screen
        // itself.
        RegisterActivity register = open(RegisterActivity.class, null);
        register.findViewById(R.id.tv_showOpenArea).performClick();
        // The panel appears once the open areas have loaded.
        await(() -> register.findViewById(R.id.ll_showOpenArea).getVisibility() == View.VISIBLE);
        ExpandableListView list = register.findViewById(R.id.elv);
        // Two provinces are served; the first is 山东省, and its second city is 潍坊市.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("山东省", ((OpenAreaBean) list.getExpandableListAdapter().getGroup(0)).ProvinceName);
        assertEquals("潍坊市", list.getExpandableListAdapter().getChild(0, 1));
        // The second province is expected to be expanded without a tap.
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void incompleteProfileIsCompletedWithAreaTypeAndBreed() throws Exception {
        // 13800000004 has an incomplete profile, so MainActivity should redirect to
        // PerfectCustomerInfoActivity on start.
        logIn("13800000004", "123456");
        // setup runs create, start and resume, which is when the redirect happens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PerfectCustomerInfoActivity perfect = open(PerfectCustomerInfoActivity.class, awaitStarted(main, PerfectCustomerInfoActivity.class));
        type(perfect, R.id.et_name, "赵六");
        type(perfect, R.id.et_address, "东关村9号");
        perfect.findViewById(R.id.ll_customerType).performClick();
        ListView types = perfect.findViewById(R.id.lv_customerType);
        await(() -> types.getAdapter() != null);
        // Picks the first customer type; the final check expects it to be 养殖户.
        types.performItemClick(null, 0, 0);
        perfect.findViewById(R.id.ll_area).performClick();
        // The intent is kept because receiveResult below needs the request it answers.
        Intent toArea = awaitStarted(perfect, AreaActivity.class);
        AreaActivity area = open(AreaActivity.class, toArea);
        ListView areas = area.findViewById(R.id.lv_area);
        await(() -> areas.getAdapter() != null);
        // Holds the adapter currently shown; it is an array so the lambda sees each update.
        Object[] shown = {areas.getAdapter()};
        areas.performItemClick(null, 1, 1); // 河南省, then at once 山东省, before 河南省's cities come
        areas.performItemClick(null, 0, 0);
        // Each round waits for a new adapter instance, which is the next level's list, before
        // tapping. With 山东省 tapped last, row 1 of its cities is 潍坊市, and row 0 of 潍坊市's list is
        // 寿光市; a late answer for 河南省 would put the wrong cities in place.
        for (int row : new int[]{1, 0}) { // 潍坊市, 寿光市
            await(() -> areas.getAdapter() != null && areas.getAdapter() != shown[0]);
            shown[0] = areas.getAdapter();
            areas.performItemClick(null, row, row);
        }
        // Hands AreaActivity's result and intent to the profile screen by hand, as the two screens
        // were built separately.
        shadowOf(perfect).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        perfect.findViewById(R.id.ll_breed).performClick();
        Intent toBreed = awaitStarted(perfect, CustomerBreedActivity.class);
        CustomerBreedActivity breed = open(CustomerBreedActivity.class, toBreed);
        ListView breeds = breed.findViewById(R.id.lv);
        await(() -> breeds.getAdapter() != null);
        // The quantity is typed into a row taken straight from the adapter, so the saved breeds
        // must come from what the adapter kept for that row.
        type(breeds.getAdapter().getView(0, null, breeds), R.id.et_quantity, "8000");
        breed.findViewById(R.id.iv_save).performClick();
        shadowOf(perfect).receiveResult(toBreed, shadowOf(breed).getResultCode(), shadowOf(breed).getResultIntent());
        // Lets the delivered results update the form before submitting.
        idleFor(0);
        perfect.findViewById(R.id.btn_submit).performClick();
        awaitToast("提交成功");
        // A successful submit returns to MainActivity.
        awaitStarted(perfect, MainActivity.class);
        // Customer 4 is the account behind 13800000004; the saved name, area, type and first breed
        // scale are read back from the server.
        JsonObject customer = call("GetCustomerById", "id", "4");
        assertEquals("赵六", customer.get("CustomerName").getAsString());
        assertEquals("寿光市", customer.get("AreaName").getAsString());
        assertEquals("养殖户", customer.get("CustomerTypeName").getAsString());
        assertEquals(8000, customer.getAsJsonArray("BreedScale").get(0).getAsJsonObject().get("Scale").getAsInt());
    }

    @Test
    public void profileWithoutANameIsRefused() throws Exception {
        logIn("13800000004", "123456");
        // The form is submitted untouched, so the name check is the first to refuse it.
        open(PerfectCustomerInfoActivity.class, null).findViewById(R.id.btn_submit).performClick();
        awaitToast("请输入姓名");
    }

    @Test
    public void cancelledPictureChoiceKeepsTheAddCell() throws Exception {
        logIn("13800000004", "123456");
        // The grid starts with a single add cell and no pictures.
        GridView grid = open(PerfectCustomerInfoActivity.class, null).findViewById(R.id.mgv);
        // Tapping the add cell opens a chooser dialog; cancelling it must not add a placeholder.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void clearedBreedQuantityIsNoLongerChosen() {
        DataDictionaryBean pig = new DataDictionaryBean();
        pig.Value = "生猪";
        List<DataDictionaryBean> breeds = new ArrayList<>(List.of(pig));
        // One breed row and an empty list of chosen breeds.
        ChooseBreedTypeAdapter adapter = new ChooseBreedTypeAdapter(RuntimeEnvironment.getApplication(), breeds, new ArrayList<>());
        View row = adapter.getView(0, null, null);
        // Typing 30 stores the Integer 30 at index 0 of getBreeds.
        type(row, R.id.et_number, "30");
        assertEquals(30, (int) adapter.getBreeds().get(0));
        // Clearing the field sets the entry back to null rather than 0, so the breed no longer
        // counts as chosen.
        type(row, R.id.et_number, "");
        assertNull(adapter.getBreeds().get(0));
    }

    /** Login → 注册, types the mobile and a password, ticks the agreement and gets the SMS code. */
    private static RegisterActivity smsCode(String mobile) {
        // setup brings LoginActivity to resumed, so its register button responds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // awaitStarted returns the intent the login screen started; open builds RegisterActivity
        // from it.
        RegisterActivity register = open(RegisterActivity.class, awaitStarted(login, RegisterActivity.class));
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_password, "abc123");
        // The agreement is ticked before the code is requested.
        register.findViewById(R.id.iv_agree).performClick();
        idleFor(0); // ButterKnife takes the next click once the looper has run
        register.findViewById(R.id.btn_code).performClick();
        // The code request is confirmed by this toast; after it the server holds a valid code for
        // the mobile.
        awaitToast("验证码已发送");
        return register;
    }

    private static void type(Activity screen, int id, String text) {
        // Searches from the decor view, so any view in the window can be reached by id.
        type(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * The found view must be a TextView, or an EditText, which is one; any other type throws a
     * ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
