/*
 * Lets a customer capture three farm photos, submit them for certification and view the review
 * state returned by the server. The current customer is loaded before the views are set up. After
 * setup, a pull handler that cancels every gesture is installed and the review status is
 * requested, and the reply decides which capture rows and the save button are visible. Each
 * capture row calls takePhoto with its preview ImageView, whose id chooses which of the three
 * Base64 fields receives the encoded picture. addCustomerFarmImage sends all three fields and the
 * customer id, and refuses while any field is still empty.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerFarmImageBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FarmCertificationActivity extends BaseActivity {

    /**
     * The pull-to-refresh frame; its handler makes pulls end at once.
     */
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_farmImage)
    LinearLayout ll_farmImage;
    @BindView(R.id.fl_farmImage)
    FrameLayout fl_farmImage;
    @BindView(R.id.iv_farmImage)
    ImageView iv_farmImage;
    @BindView(R.id.ll_customerAndFarmImage)
    LinearLayout ll_customerAndFarmImage;
    @BindView(R.id.fl_customerAndFarmImage)
    FrameLayout fl_customerAndFarmImage;
    @BindView(R.id.iv_customerAndFarmImage)
    ImageView iv_customerAndFarmImage;
    @BindView(R.id.ll_farmPanoramicImage)
    LinearLayout ll_farmPanoramicImage;
    @BindView(R.id.fl_farmPanoramicImage)
    FrameLayout fl_farmPanoramicImage;
    @BindView(R.id.iv_farmPanoramicImage)
    ImageView iv_farmPanoramicImage;
    /**
     * Approval marks, shown only when the status reply is 2.
     */
    @BindView(R.id.iv_approval1)
    ImageView iv_approval1;
    @BindView(R.id.iv_approval2)
    ImageView iv_approval2;
    @BindView(R.id.iv_approval3)
    ImageView iv_approval3;

    /**
     * Read in dealLogicBeforeInitView; its Id is the customerId in both requests.
     */
    private CustomerInfo customerInfo;

    /**
     * An empty string means "not captured yet". Only the takePhoto callback sets these fields, and
     * addCustomerFarmImage checks them in this order.
     */
    private String farmImageBase64 = "";
    private String customerAndFarmBase64 = "";
    private String farmPanoramicImageBase64 = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_farm_certification);
        // Binding runs after setContentView so that the @BindView lookups find the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(FarmCertificationActivity.this,Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(FarmCertificationActivity.this,true);

        // This must run before dealLogicAfterInitView, because getCustomerFarmImage reads
        // customerInfo.Id.
        this.customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Every callback hides the header or footer and completes at once, so pulling up or down
        // shows nothing and reloads nothing.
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

        // The status request is made once per creation; onResume does not repeat it.
        getCustomerFarmImage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_save,R.id.ll_farmImage,R.id.ll_customerAndFarmImage,R.id.ll_farmPanoramicImage})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_farmImage:
                takePhoto(iv_farmImage);
                break;
            case R.id.ll_customerAndFarmImage:
                takePhoto(iv_customerAndFarmImage);
                break;
            case R.id.ll_farmPanoramicImage:
                takePhoto(iv_farmPanoramicImage);
                break;
            case R.id.tv_save:
                addCustomerFarmImage();
                break;
        }
    }

    private void getCustomerFarmImage(){
        Map<String, String> map = new HashMap<>();
        // The id is turned into a string by concatenation; for example, Id 42 becomes "42".
        map.put("customerId",""+customerInfo.Id);

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetCustomerFarmImage", map, new MyResultCallback<CustomerFarmImageBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerFarmImageBean model) {
                Log.i("GetCustomerFarmImage", model.toString());
                if (model.Code == 0){
                    // Status 0 and 3 show the capture rows and save button. Status 1 and 2 hide
                    // them and show the stored photos, and 2 also shows the approval marks. Any
                    // other value changes nothing.
                    switch (model.Status){
                        case 0:
                            tv_save.setVisibility(View.VISIBLE);
                            ll_farmImage.setVisibility(View.VISIBLE);
                            ll_customerAndFarmImage.setVisibility(View.VISIBLE);
                            ll_farmPanoramicImage.setVisibility(View.VISIBLE);

                            showToast("请拍摄并提交养殖场照片");
                            break;
                        case 1:
                            tv_save.setVisibility(View.GONE);
                            ll_farmImage.setVisibility(View.GONE);
                            ll_customerAndFarmImage.setVisibility(View.GONE);
                            ll_farmPanoramicImage.setVisibility(View.GONE);

                            // The server returns image paths that are appended to a fixed host
                            // prefix before Glide loads them.
                            Glide.with(mContext).load("http://img.example" + model.FarmImage).into(iv_farmImage);
                            Glide.with(mContext).load("http://img.example" + model.CustomerAndFarmImage).into(iv_customerAndFarmImage);
                            Glide.with(mContext).load("http://img.example" + model.FarmPanoramicImage).into(iv_farmPanoramicImage);

                            showToast("养殖场认证审核中");
                            break;
                        case 2:
                            tv_save.setVisibility(View.GONE);
                            ll_farmImage.setVisibility(View.GONE);
                            ll_customerAndFarmImage.setVisibility(View.GONE);
                            ll_farmPanoramicImage.setVisibility(View.GONE);

                            iv_approval1.setVisibility(View.VISIBLE);
                            iv_approval2.setVisibility(View.VISIBLE);
                            iv_approval3.setVisibility(View.VISIBLE);

                            Glide.with(mContext).load("http://img.example" + model.FarmImage).into(iv_farmImage);
                            Glide.with(mContext).load("http://img.example" + model.CustomerAndFarmImage).into(iv_customerAndFarmImage);
                            Glide.with(mContext).load("http://img.example" + model.FarmPanoramicImage).into(iv_farmPanoramicImage);
                            break;
                        case 3:
                            tv_save.setVisibility(View.VISIBLE);
                            ll_farmImage.setVisibility(View.VISIBLE);
                            ll_customerAndFarmImage.setVisibility(View.VISIBLE);
                            ll_farmPanoramicImage.setVisibility(View.VISIBLE);

                            // Rejection shows the capture rows again and a dialog with
                            // RefuseReason; its button handler adds nothing beyond the dialog's
                            // own behaviour.
                            new AlertDialog(mContext).builder().setCancelable(true).setTitle("审核拒绝")
                                    .setMsg("拒绝原因：" + model.RefuseReason + "\n请重新上传养殖场照片")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                            break;
                    }
                }else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    private void addCustomerFarmImage(){
        // The checks run in a fixed order, so the toast names the first missing photo and nothing
        // is sent until all three are present.
        if (farmImageBase64.isEmpty()){
            showToast("请上传养殖场照片");
            return;
        }
        if (customerAndFarmBase64.isEmpty()){
            showToast("请上传客户及养殖场照片");
            return;
        }
        if (farmPanoramicImageBase64.isEmpty()){
            showToast("请上传养殖场全景照片");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("customerId",""+customerInfo.Id);
        map.put("farmImage",farmImageBase64);
        map.put("customerAndFarmImage", customerAndFarmBase64);
        map.put("farmPanoramicImage",farmPanoramicImageBase64);

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/AddCustomerFarmImage", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddCustomerFarmImage", model.toString());
                // On success the capture rows and save button are hidden so the same set is not
                // sent again; the Base64 fields keep their values.
                if (model.Code == 0){
                    showToast("上传成功");

                    tv_save.setVisibility(View.GONE);
                    ll_farmImage.setVisibility(View.GONE);
                    ll_customerAndFarmImage.setVisibility(View.GONE);
                    ll_farmPanoramicImage.setVisibility(View.GONE);
                }else {
                    showToast("上传失败");
                }
            }
        });
    }

    private void takePhoto(ImageView imageView){
        // The camera is opened only when external storage is mounted; otherwise a toast is shown
        // and nothing changes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The current time in milliseconds serves as the file name, so each capture gets a
            // distinct name.
            ImagePicker.takePhoto(this, System.currentTimeMillis() + "", true, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    // Only the first returned item is used. An empty encoding counts as failure,
                    // and then neither the preview nor any field changes.
                    String base64 = ImageUtils.imgToBase64(items.get(0).path);
                    if(base64.isEmpty()){
                        showToast("上传失败");
                        return;
                    }else {
                        Glide.with(mContext).load(items.get(0).path).into(imageView);
                        // A view whose id is not one of the three would still show the picture but
                        // store no Base64, so the submit check would keep failing.
                        switch (imageView.getId()){
                            case R.id.iv_farmImage:
                                farmImageBase64 = ImageUtils.imgToBase64(items.get(0).path);
                                break;
                            case R.id.iv_customerAndFarmImage:
                                customerAndFarmBase64 = ImageUtils.imgToBase64(items.get(0).path);
                                break;
                            case R.id.iv_farmPanoramicImage:
                                farmPanoramicImageBase64 = ImageUtils.imgToBase64(items.get(0).path);
                                break;
                        }
                    }
                }
            });
        }else {
            showToast("内存卡不存在");
            return;
        }
    }
}
