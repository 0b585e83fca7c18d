/*
 * A feedback form: the customer types text, sees a live character count, and submits it to the
 * server under their customer id. Status-bar styling and the customer lookup happen before views
 * are set up. The text watcher is attached after. A server code of 0 closes the page, and anything
 * else keeps it open with the text in place.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_textCount)
    TextView tv_textCount;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A light grey status bar with dark icons, set before the view logic runs.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, including spaces and line breaks. For "  ab " the counter
                // shows 5 even though only "ab" would be sent.
                tv_textCount.setText(et_feedback.getText().toString().length() + "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    @Override
    public void onClickEvent(View v) {
        // There is no default case, so any other bound id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                addSuggestion();
                break;
        }
    }

    private void addSuggestion() {
        // Trimmed text is both what the empty check sees and what is sent. Input made only of
        // whitespace is rejected with a toast and no request.
        String content = et_feedback.getText().toString().trim();
        if(content.isEmpty()){
            showToast("请输入反馈内容");
            return;
        }

        // The progress dialog is dismissed in both callbacks, so it closes on success, server
        // failure and transport error alike.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customerId", String.valueOf(customerInfo.Id));
        params.put("content", content);
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/AddSuggestion", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showFailedDialog("服务器异常");
            }

            @Override
            public void onResponse(Code model) {
                dismissProgressDialog();
                Log.i(className, model.toString());
                // A non-zero code leaves the page and its text in place, so the user can submit
                // again.
                if (model.Code == 0) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
            }
        });
    }

}
