/*
 * Shows the shipping details of one points-exchange record. The record id arrives as an Intent
 * extra, and every resume posts it to the GetScoreChangeExpress service. A successful reply fills
 * in the courier name and the tracking number, and hands the list of tracking steps to a
 * SellOrderTraceAdapter on the ListView. The pull-to-refresh layout gets a handler that refuses
 * both refresh and load-more, so the list changes only on resume. Tapping the copy label puts the
 * tracking number shown on screen onto the system clipboard.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.SellOrderTraceAdapter;
import com.lanbevio.hezhong.entity.OrderExpress;
import com.lanbevio.hezhong.utili.OkHttpClientManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ScoreChangeTraceActivity  extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_expressCompany)
    TextView tv_expressCompany;
    @BindView(R.id.item_expressCompany)
    TextView item_expressCompany;
    @BindView(R.id.tv_expressOrderNo)
    TextView tv_expressOrderNo;
    @BindView(R.id.item_expressOrderNo)
    TextView item_expressOrderNo;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Record id sent to the server; it stays 0 when the launching Intent has no
     * "ScoreChangeRecordId" extra.
     */
    private int recordId;

    /**
     * Replaced by a new adapter on every successful fetch rather than updated in place.
     */
    private SellOrderTraceAdapter adapter;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_score_change_trace);
        // Binding has to follow setContentView, because the binder looks up ids in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView()
    {

    }
    @Override
    public void dealLogicBeforeInitView()
    {
        recordId = getIntent().getIntExtra("ScoreChangeRecordId", 0);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Both check methods return false, so the layout never starts a pull-down refresh or a
        // load-more; the begin callbacks only close the indicator if they are ever called.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hides the footer so no load-more hint appears.
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fetching here rather than once at creation re-reads the express info every time the
        // screen returns to the foreground.
        getScoreChangeExpress();
    }


    @OnClick({R.id.iv_back, R.id.tv_copy})
    @Override
    public void onClickEvent(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                copy();
                break;
        }
    }

    private void copy()
    {
        // Copies whatever the tracking-number view currently shows, trimmed; before a fetch
        // succeeds, that is the layout's initial text.
        String orderNo = item_expressOrderNo.getText().toString().trim();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", orderNo);
        cmb.setPrimaryClip(mClipData);
        showToast("复制成功");
    }


    /*
 * 功    能： 获取积分兑换的快递信息
 *
 */
    private void getScoreChangeExpress()
    {

        Map<String, String> map = new HashMap<String, String>();
        // The id is sent as a decimal string, e.g. record 42 becomes "42".
        map.put("scoreChangeRecordId", String.valueOf(recordId));


        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetScoreChangeExpress", map, new MyResultCallback<OrderExpress>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                // A network or parse failure shows the shared system error and leaves the views
                // untouched.
                showSystemError();
            }

            @Override
            public void onResponse(final OrderExpress model)
            {
                Log.i(className, model.toString());
                // Code 0 means success; any other code keeps the earlier view contents and shows a
                // failure toast.
                if (model.Code == 0)
                {
                    item_expressCompany.setText(model.ExpressCompanyName);
                    item_expressOrderNo.setText(model.ExpressOrderNo);

                    // model.List supplies the tracking steps shown in the list.
                    adapter = new SellOrderTraceAdapter(mContext, model.List);
                    lv.setAdapter(adapter);
                }
                else
                {
                    showToast("获取快递信息失败");
                }
            }

        });

    }
}
