/*
 * Edits or deletes one saved customer address. The address arrives as a serialized
 * CustomerAddressBean extra and initData copies it into the form. After that, the area ids change
 * only when AreaActivity returns data for request 102, and the default flag follows the switch
 * whenever it is clicked. Saving validates the form, then posts every field together with the
 * address Id. Deleting asks for confirmation, then posts only the Id. Both requests show a
 * progress dialog, close the screen when the result code is 0, and otherwise stay open with a
 * toast.
 */
package com.lanbevio.hezhong.activity.CustomerAddress;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Area.AreaActivity;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerAddressBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;
import com.lanbevio.hezhong.widgets.SwitchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class CustomerAddressEditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.item_area)
    TextView item_area;
    @BindView(R.id.tv_deleteAddress)
    TextView tv_deleteAddress;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.sv_default)
    SwitchView sv_default;//设置为默认地址

    /**
     * Region ids start at 0, which customerAddressEdit treats as not chosen. initData overwrites
     * them from the bean, and onActivityResult overwrites them from the area picker.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;
    /**
     * Seeded from the bean's IsDefault and refreshed from the switch only when the switch itself
     * is clicked; sent to the server as "1" or "0".
     */
    private boolean isDefault = false;
    private CustomerInfo customerInfo;
    private CustomerAddressBean customerAddressBean;
    /**
     * Zero means no chosen address was passed in. deleteMemberAddress compares this value with the
     * edited address Id to decide whether to raise the refresh flag.
     */
    private int choosedAddressId = 0;//之前选择的地址ID

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_address_edit);
        // Binding looks up views in the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        //退出全屏以显示状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        // initData dereferences this bean directly, so callers must pass it under exactly this
        // key.
        customerAddressBean = (CustomerAddressBean) getIntent().getSerializableExtra("CustomerAddressBean");
        choosedAddressId = getIntent().getIntExtra("ChoosedAddressId", 0);
        // Needs both the bound views and the bean read just above, because it writes bean values
        // into those views.
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Both pull directions are effectively switched off. Each check hides its header or footer
        // and completes any pending refresh before reporting whether the content can move, and
        // each begin callback completes at once.
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //无需加载，直接结束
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
                //无需刷新，直接结束
                frame.refreshComplete();
            }
        });
    }

    /**
     * The back arrow closes without saving, while save and delete go to the network. The area row
     * opens the picker, and the switch only updates local state.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_area, R.id.tv_deleteAddress, R.id.sv_default})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                customerAddressEdit();
                break;
            case R.id.sv_default:
                // Reads the switch's state at click time, so the value later sent by save matches
                // what the switch shows.
                isDefault = sv_default.isOpened();
                break;
            case R.id.tv_deleteAddress:
                showDeleteDialog();
                break;
            case R.id.ll_area:
                // Request code 102 must match the check in onActivityResult, or the picked area
                // would be ignored.
                startActivityForResult(new Intent(mContext, AreaActivity.class), 102);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted. Only a null intent keeps the previous ids and text. Missing
        // extras fall back to 0, which makes save reject the area.
        if (requestCode == 102) {
            if (data != null) {
                provinceId = data.getIntExtra("ProvinceId", 0);
                cityId = data.getIntExtra("CityId", 0);
                areaId = data.getIntExtra("AreaId", 0);
                String areaName = data.getStringExtra("AreaName");
                item_area.setText(areaName);
            }
        }
    }

    /**
     * Deletion runs only from the positive button; the negative button and cancelling both do
     * nothing.
     */
    private void showDeleteDialog() {
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg("确定删除？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMemberAddress();
                    }
                }).show();
    }

    private void initData() {
        et_contact.setText(customerAddressBean.Contact);
        et_mobile.setText(customerAddressBean.Mobile);
        // The three names are joined with no separator; for example, "A", "B" and "C" show as
        // "ABC".
        item_area.setText(customerAddressBean.ProvinceName + customerAddressBean.CityName + customerAddressBean.AreaName);
        provinceId = customerAddressBean.ProvinceId;
        cityId = customerAddressBean.CityId;
        areaId = customerAddressBean.AreaId;
        et_address.setText(customerAddressBean.Address);
        // Any IsDefault other than 1 counts as not default, for example 0 or 2.
        isDefault = customerAddressBean.IsDefault == 1 ? true : false;
        sv_default.setOpened(isDefault);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: contact, mobile
     * present, mobile exactly 11 characters, all three region ids non-zero, then address. Only the
     * mobile's length is checked, so "1234567890a" passes.
     */
    private void customerAddressEdit() {
        String contact = et_contact.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (contact.isEmpty()) {
            showToast("请输入联系人");
            return;
        }

        if (mobile.isEmpty()) {
            showToast("请输入电话");
            return;
        }
        if (mobile.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (provinceId == 0 || cityId == 0 || areaId == 0) {
            showToast("请选择所在地区");
            return;
        }
        if (address.isEmpty()) {
            showToast("请输入收货地址");
            return;
        }
        // The progress dialog starts only after validation passes, so an early return never leaves
        // it showing.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The id comes from the bean rather than the form, so the same record is updated; numbers
        // are sent as decimal strings.
        params.put("id", customerAddressBean.Id + "");
        params.put("contact", contact);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("provinceId", provinceId + "");
        params.put("cityId", cityId + "");
        params.put("areaId", areaId + "");
        params.put("isDefault", isDefault ? "1" : "0");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/CustomerAddressEdit", params,
                new MyResultCallback<Code>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                        showSystemError();
                    }

                    @Override
                    public void onResponse(Code model) {
                        dismissProgressDialog();
                        Log.i(className, model.toString());
                        // A Code of 0 counts as success and closes the screen. Any other value
                        // keeps the form open so the user can retry.
                        if (model.Code == 0) {
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Needs no validation because only the bean's Id is sent. The confirmation dialog is the only
     * gate before this call.
     */
    private void deleteMemberAddress() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", customerAddressBean.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/DeleteCustomerAddress", params,
                new MyResultCallback<Code>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                        showSystemError();
                    }

                    @Override
                    public void onResponse(Code model) {
                        dismissProgressDialog();
                        Log.i(className, model.toString());
                        if (model.Code == 0) {
                            showToast("删除成功");
                            // Raises the shared static flag only when a chosen address was passed
                            // in and it is the one deleted. For example, choosedAddressId 5 with
                            // Id 5 sets the flag, while choosedAddressId 0 never does.
                            if (choosedAddressId != 0 && customerAddressBean.Id == choosedAddressId) {
                                MyApplication.isRefreshAddress = true;
                            }
                            finish();
                        } else {
                            showToast("删除失败");
                        }
                    }
                });
    }
}
