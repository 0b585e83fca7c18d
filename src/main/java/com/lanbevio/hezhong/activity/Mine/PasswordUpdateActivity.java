/*
 * Lets the signed-in customer change their password. The three form fields are checked locally,
 * and then the old and new passwords are posted together with the customer id. The server's result
 * code decides which message appears and whether the screen closes. The customer record is read
 * from CustomerManager before the views are set up, and its Id is used in the request. The
 * pull-to-refresh container is wired so that pulls finish at once and load nothing.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.PatternUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class PasswordUpdateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.et_oldPassword)
    EditText et_oldPassword;
    @BindView(R.id.et_newPassword)
    EditText et_newPassword;
    @BindView(R.id.et_rePassword)
    EditText et_rePassword;

    /**
     * Loaded in dealLogicBeforeInitView. updatePassword reads its Id, so it must be set before the
     * save icon is pressed.
     */
    private CustomerInfo customerInfo;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_password_update);
        // Binding has to follow setContentView, because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Every callback hides its indicator and calls refreshComplete right away, so the page can
        // be pulled without a header or footer showing and without starting any load.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClickEvent(View view) {
        // Only the two ids registered in @OnClick arrive here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updatePassword();
                break;
        }
    }


    //提交修改的密码
    private void updatePassword() {
        // Values are trimmed, so surrounding spaces are never sent or checked, and a field holding
        // only spaces counts as empty.
        String oldPwd = et_oldPassword.getText().toString().trim();
        String newPwd = et_newPassword.getText().toString().trim();
        String rePwd = et_rePassword.getText().toString().trim();

        if (oldPwd.isEmpty()) {
            showToast("请输入旧密码");
            return;
        }
        if (newPwd.isEmpty()) {
            showToast("请输入新密码");
            return;
        }
        // The checks run in order and stop at the first failure, so only one message shows. For
        // example, "abcdef" passes the letter check but stops at the digit check, while "abc123"
        // passes both.
        if (!PatternUtils.match(newPwd, ".*[a-zA-Z]+.*")) {
            showToast("密码必须包含字母");
            return;
        }
        if (!PatternUtils.match(newPwd, ".*\\d+.*")) {
            showToast("密码必须包含数字");
            return;
        }
        if (rePwd.isEmpty()) {
            showToast("再输入一次密码");
            return;
        }
        // The comparison is case-sensitive, so "Abc123" and "abc123" are rejected as different.
        if (!newPwd.equals(rePwd)) {
            showToast("两次输入的密码不相同");
            return;
        }

        // Both callbacks dismiss this dialog first, so it stays up until the request ends,
        // whichever way it ends.
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerInfo.Id));
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);
        String url = "https://service.example/AppService.svc/EditPassword";

        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                dismissProgressDialog();
                Log.i(className, model.toString());
                // Code 0 closes the screen after the success message. Code 4 means the old
                // password was wrong and keeps the form open for another try. Any other code shows
                // a generic failure.
                if (model.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else if (model.Code == 4) {
                    showToast("旧密码不正确");
                } else {
                    showToast("修改失败");
                }
            }

        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
