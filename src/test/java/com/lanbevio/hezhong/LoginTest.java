/*
 * Drives the login screen under Robolectric against the test server that AppTest holds. Each test
 * builds LoginActivity, types into its fields or taps its views, then waits for the next screen to
 * be started or for a toast to show. Server state is read back through call. A password reset or a
 * device confirmation is therefore proven by logging in again and expecting Code 0. When a flow
 * continues into another screen, the test passes the Intent returned by awaitStarted to open,
 * because a tap in Robolectric only records the start request.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.H5ContentActivity;
import com.lanbevio.hezhong.activity.Login.DeviceVerificationActivity;
import com.lanbevio.hezhong.activity.Login.FindPasswordActivity;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The login screen: the first-start agreement, logging in, a forgotten password and a new device. */
public class LoginTest extends AppTest {

    @Test
    public void firstStartAsksForTheAgreementWhoseLinksOpenTheirPages() {
        // setup() takes the activity to resumed, which is when the first-start agreement dialog
        // shows. The test reads it as the latest dialog, so no other dialog may open before it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        // The agreement text carries its links as ClickableSpans in text order. Index 0 opens one
        // article page and index 1 another, so reordering the text swaps the two asserted URLs.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("http://h5.service.example/Article?id=1", awaitStarted(login, H5ContentActivity.class).getStringExtra("Url"));
        links[1].onClick(content);
        assertEquals("http://h5.service.example/Article?id=3", awaitStarted(login, H5ContentActivity.class).getStringExtra("Url"));
        // Agreeing must both dismiss the dialog and persist IsAgree. Because false is the default
        // passed to SPUtils.get, a key that was never written fails the assertion.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SPUtils.get(login, "IsAgree", false));
    }

    @Test
    public void logInOpensMain() {
        // The first account's password is 123456, so the login goes straight to MainActivity and
        // stores the customer the server returns.
        LoginActivity login = fill("13800000001", "123456");
        awaitStarted(login, MainActivity.class);
        assertEquals("张三", CustomerManager.getInstance(login).getCustomerInfo().CustomerName);
    }

    @Test
    public void wrongPasswordOrNoPhoneIsRefused() {
        // Each fill builds a fresh LoginActivity, so the second attempt starts with empty fields.
        // A blank phone is refused with a toast asking for a phone number, even though the
        // password is right.
        fill("13800000001", "654321");
        awaitToast("密码不正确");
        fill("", "123456");
        awaitToast("请输入手机号码");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetPassword).performClick();
        FindPasswordActivity find = open(FindPasswordActivity.class, awaitStarted(login, FindPasswordActivity.class));
        ((TextView) find.findViewById(R.id.et_phone)).setText("13800000001");
        find.findViewById(R.id.btn_code).performClick();
        awaitToast("验证码已发送");
        ((TextView) find.findViewById(R.id.et_code)).setText(server.getValidCode("13800000001"));
        ((TextView) find.findViewById(R.id.et_password)).setText("new123");
        find.findViewById(R.id.btn_submit).performClick();
        awaitToast("密码已重置,请重新登录");
        // A direct Login call with the new password returning Code 0 proves the reset reached the
        // server, not just the screen.
        assertEquals(0, call("Login", "Mobile", "13800000001", "Password", "new123").get("Code").getAsInt());
    }

    @Test
    public void newDeviceIsConfirmedWithTheSmsCode() throws Exception {
        // The third account logs in from a device the server does not know. A correct password
        // therefore leads to DeviceVerificationActivity, carrying the phone as the Mobile extra,
        // instead of to the main screen.
        LoginActivity login = fill("13800000003", "123456");
        Intent intent = awaitStarted(login, DeviceVerificationActivity.class);
        assertEquals("13800000003", intent.getStringExtra("Mobile"));
        DeviceVerificationActivity verify = open(DeviceVerificationActivity.class, intent);
        verify.findViewById(R.id.btn_code).performClick();
        awaitToast("验证码已发送");
        ((TextView) verify.findViewById(R.id.et_code)).setText(server.getValidCode("13800000003"));
        verify.findViewById(R.id.btn_submit).performClick();
        // Once the code is confirmed the flow must go on to MainActivity, and a direct Login call
        // with the same credentials must then return Code 0.
        awaitStarted(verify, MainActivity.class);
        assertEquals(0, call("Login", "Mobile", "13800000003", "Password", "123456").get("Code").getAsInt());
    }

    /** Opens the login screen, types the phone and password, and taps 登录. */
    private static LoginActivity fill(String phone, String password) {
        // Each call builds a new activity, so no earlier input carries over. The click is only
        // registered here, and callers wait for its result themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
