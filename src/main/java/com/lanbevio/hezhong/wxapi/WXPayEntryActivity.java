/*
 * Receives WeChat pay results and turns them into a package-only broadcast. The SDK handler is
 * created in onCreate and fed the launching Intent there and any later Intent in onNewIntent;
 * onResp maps the error code to Success, Cancel or Fail, broadcasts it as PayResult on
 * PayResultAction and closes the screen.
 */
package com.lanbevio.hezhong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：以广播 PayResultAction 通知等待支付结果的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id, so no app registration happens here.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so later getIntent calls see the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as Success and only ERR_USER_CANCEL as Cancel; every other code
        // becomes Fail.
        String result = resp.errCode == BaseResp.ErrCode.ERR_OK ? "Success"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "Cancel" : "Fail";
        Intent intent = new Intent("PayResultAction");
        intent.putExtra("PayResult", result);
        // Limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Finishes at once, so no blank screen stays on top.
        finish();
    }
}
