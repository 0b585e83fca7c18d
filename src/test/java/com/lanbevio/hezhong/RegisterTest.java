package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.Login.RegisterActivity;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.PerfectCustomerInfoActivity;
import com.lanbevio.hezhong.entity.OpenAreaBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Registering from the login screen: the SMS code, the checks on it, and the cities open. */
public class RegisterTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeLeadsToTheProfile() throws Exception {
        RegisterActivity register = smsCode("13800000009");
        type(register, R.id.et_code, server.getValidCode("13800000009"));
        register.findViewById(R.id.btn_submit).performClick();
        awaitStarted(register, PerfectCustomerInfoActivity.class);
        assertEquals(0, call("Login", "Mobile", "13800000009", "Password", "abc123").get("Code").getAsInt());
    }

    @Test
    public void wrongCodeOrKnownMobileIsRefused() {
        RegisterActivity register = smsCode("13800000002");
        type(register, R.id.et_code, server.getValidCode("13800000002") + "0");
        register.findViewById(R.id.btn_submit).performClick();
        awaitToast("验证码错误,请重新获取");
        type(register, R.id.et_code, server.getValidCode("13800000002"));
        register.findViewById(R.id.btn_submit).performClick();
        awaitToast("手机号已存在");
    }

    @Test
    public void citiesOpenForRegistrationAreShown() {
        RegisterActivity register = open(RegisterActivity.class, null);
        register.findViewById(R.id.tv_showOpenArea).performClick();
        await(() -> register.findViewById(R.id.ll_showOpenArea).getVisibility() == View.VISIBLE);
        ExpandableListView list = register.findViewById(R.id.elv);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("山东省", ((OpenAreaBean) list.getExpandableListAdapter().getGroup(0)).ProvinceName);
        assertEquals("潍坊市", list.getExpandableListAdapter().getChild(0, 1));
        assertTrue(list.isGroupExpanded(1));
    }

    /** Login → 注册, types the mobile and a password, ticks the agreement and gets the SMS code. */
    private static RegisterActivity smsCode(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = open(RegisterActivity.class, awaitStarted(login, RegisterActivity.class));
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_password, "abc123");
        register.findViewById(R.id.iv_agree).performClick();
        idleFor(0); // ButterKnife takes the next click once the looper has run
        register.findViewById(R.id.btn_code).performClick();
        awaitToast("验证码已发送");
        return register;
    }

    private static void type(RegisterActivity register, int id, String text) {
        ((TextView) register.findViewById(id)).setText(text);
    }
}
