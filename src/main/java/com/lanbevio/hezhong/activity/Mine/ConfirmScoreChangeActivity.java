/*
 * Lets the customer confirm an exchange of points for a product passed in through the intent. Each
 * resume reloads the cached customer, refreshes it from the server and fills the product views.
 * When the shared MyApplication.isRefreshAddress flag is set, a resume also loads the address list
 * and picks the first address. The address row opens the address picker for a result, and the
 * chosen address replaces the current one. Confirming shows a dialog, and only its positive button
 * runs the local checks and posts the exchange, which closes the screen on success.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerAddress;
import com.lanbevio.hezhong.entity.CustomerAddressBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ScoreChangeProductBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmScoreChangeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_noAddress)
    TextView tv_noAddress;
    @BindView(R.id.iv_thumbPic)
    ImageView iv_thumbPic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.tv_scoreChange)
    TextView tv_scoreChange;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;


    /**
     * Read from the "ScoreChangeProductBean" intent extra before the view is built; initData and
     * scoreChange both read it without a null check, so the starting intent must carry it.
     */
    private ScoreChangeProductBean scoreChangeProductBean;
    /**
     * Reloaded from CustomerManager on every resume and replaced when GetCustomerById answers, so
     * the points check in scoreChange uses the newest value received so far.
     */
    private CustomerInfo customerInfo;
    /**
     * The delivery address in use, or null when there is none, which blocks the exchange. It is
     * set from the first server address or from the picker's result.
     */
    private CustomerAddressBean customerAddressBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_confirm_score_change);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        scoreChangeProductBean = (ScoreChangeProductBean) getIntent().getSerializableExtra("ScoreChangeProductBean");
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Raising the shared flag makes the next onResume fetch the address list. onResume lowers
        // it again, so later resumes keep the current choice unless other code raises it.
        MyApplication.isRefreshAddress=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // customerInfo must be read before the two requests below, because both of them send its
        // Id.
        customerInfo=CustomerManager.getInstance(mContext).getCustomerInfo();
        getCustomerById();
        if(MyApplication.isRefreshAddress){
            MyApplication.isRefreshAddress =false;
            getCustomerAddressList();
        }
        initData();
    }

    @OnClick({R.id.iv_back,R.id.ll_address,R.id.tv_confirm})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
                Intent intent=new Intent(mContext,CustomerAddressActivity.class);
                intent.putExtra("IsChoose",true);
                // The picker receives the current address Id, or 0 when none is chosen, so it can
                // mark the current selection.
                intent.putExtra("ChoosedAddressId",customerAddressBean==null?0:customerAddressBean.Id);
                // Request code 102 is the one onActivityResult matches to recognise this result.
                startActivityForResult(intent,102);
                break;
            case R.id.tv_confirm:
                popScoreChange();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; the result code is not, so any
        // returned Intent replaces the current address with its extra.
        if(requestCode==102&&data!=null){
            customerAddressBean= (CustomerAddressBean) data.getSerializableExtra("CustomerAddressBean");
            setAddressInfo();
        }
    }

    private void popScoreChange() {
        // The exchange runs only from the positive button; the negative button's handler does
        // nothing.
        new AlertDialog(mContext).builder().setCancelable(true).setMsg("兑换后无法退还，确认兑换？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreChange();
            }
        }).show();

    }


    private void scoreChange() {
        // The checks run in a fixed order and stop at the first failure: stock, then points, then
        // address. For example, a product costing 100 points and a customer holding 80 stop at the
        // points check even when an address is chosen.
        if(scoreChangeProductBean.Quantity==0){
            showToast("商品数量不足");
            return;
        }

        if(customerInfo.Score<scoreChangeProductBean.Score){
            showToast("积分不足");
            return;
        }

        if(customerAddressBean==null){
            showToast("请选择收货地址");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id+"");
        params.put("scoreChangeProductId", scoreChangeProductBean.Id+"");
        params.put("addressId", customerAddressBean.Id+"");

        // The server repeats the stock and points checks. Codes 17 and 9 show the same messages as
        // the local checks above, and any other non-zero code shows a generic failure toast.
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/ScoreChange", params, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("ScoreChange", model.toString());
                if(model.Code==0){
                    showToast("兑换成功");
                    // Success closes the screen without changing the cached customer's score.
                    finish();
                }else if(model.Code==17){
                    showToast("商品数量不足");
                }else if(model.Code==9){
                    showToast("积分不足");
                }else{
                    showToast("兑换失败");
                }
            }
        });
    }

    private void initData() {
        // Both score views show the product's price in points. The quantity view shows the
        // remaining count, for example Quantity 5 puts 5 between the two words.
        tv_name.setText(scoreChangeProductBean.Name);
        tv_description.setText(scoreChangeProductBean.Description);
        tv_score.setText( scoreChangeProductBean.Score + "");
        tv_scoreChange.setText( scoreChangeProductBean.Score + "");
        tv_quantity.setText("剩余 " + scoreChangeProductBean.Quantity + " 件");

        // ThumbPic is appended to a fixed host prefix, so it has to be a path; a failed load shows
        // the app logo.
        Picasso.with(mContext).load("http://pictures.example" + scoreChangeProductBean.ThumbPic).error(R.mipmap.logo).into(iv_thumbPic);
    }


    /**
     * 加载收货地址数据
     */
    private void getCustomerAddressList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetCustomerAddressList", params, new MyResultCallback<CustomerAddress>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerAddress model) {
                Log.i("GetCustomerAddressList", model.toString());
                if (model.Code == 0) {
                    // A failure code leaves the current address and its views unchanged.
                    initAddress( model.List);
                } else {
                    showToast("获取收货地址信息失败");
                }
            }
        });
    }

    /**
     * 初始化地址信息
     *
     * @param addressList
     */
    private void initAddress(List<CustomerAddressBean> addressList) {
        // The first server address becomes the default. An empty list clears the selection and
        // shows the no-address text, so scoreChange refuses until an address is picked.
        if (addressList.size() > 0) {
            customerAddressBean=addressList.get(0);
            tv_mobile.setVisibility(View.VISIBLE);
            tv_contact.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            tv_noAddress.setVisibility(View.INVISIBLE);
            setAddressInfo();
        } else {
            customerAddressBean=null;
            tv_mobile.setVisibility(View.INVISIBLE);
            tv_contact.setVisibility(View.INVISIBLE);
            tv_address.setVisibility(View.INVISIBLE);
            tv_noAddress.setVisibility(View.VISIBLE);
        }
    }


    private void setAddressInfo(){
        // Needs a non-null customerAddressBean. The address line joins province, city, area and
        // street with no separators.
        tv_contact.setText(customerAddressBean.Contact);
        tv_mobile.setText(customerAddressBean.Mobile);
        tv_address.setText(customerAddressBean.ProvinceName + customerAddressBean.CityName + customerAddressBean.AreaName + customerAddressBean.Address);
        tv_mobile.setVisibility(View.VISIBLE);
        tv_contact.setVisibility(View.VISIBLE);
        tv_address.setVisibility(View.VISIBLE);
        tv_noAddress.setVisibility(View.INVISIBLE);
    }

    /**
     * 重新获取客户信息
     */
    private void getCustomerById() {
        Map<String, String> params = new HashMap<>();
        params.put("id", customerInfo.Id+"");
        // The platform, device model and app version are sent along with the customer Id.
        params.put("platform", "1");
        params.put("mobileType", AppUtils.getSystemModel());
        params.put("version", AppUtils.getVersionName(mContext));
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetCustomerById", params, new MyResultCallback<CustomerInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                // On success the fresh data replaces both this field and the shared
                // CustomerManager copy. On failure the cached copy stays in use and no message is
                // shown.
                if (model.Code == 0) {
                    customerInfo=model;
                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                }
            }
        });
    }

}
