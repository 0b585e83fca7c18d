/*
 * Shows an order number, a price and a QR code image, lets the user save the image to the gallery,
 * and asks for camera and storage permissions at start. Back, from the toolbar or the hardware
 * key, only finishes when the screen was opened from the order list. Otherwise it sets
 * MyApplication.isReturnToMall, so ProductListActivity instances finish as they resume.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.ArrayList;

public class ScanQrCodeResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.item_orderNo)
    TextView item_orderNo;
    @BindView(R.id.iv_qrCode)
    ImageView iv_qrCode;
    @BindView(R.id.tv_savePicture)
    TextView tv_savePicture;
    @BindView(R.id.tv_orderPrice)
    TextView tv_orderPrice;

    /**
     * The request code of the one permission request below.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Both are shown as passed in; a missing extra is null, and a TextView shows null as empty.
     */
    private String orderNo;
    private String orderPrice;
    /**
     * Chooses what back does; when the extra is missing it defaults to false, which takes the
     * return-to-mall path.
     */
    private boolean isFromOrderList;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_scan_qrcode_result);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        orderNo = getIntent().getStringExtra("OrderNo");
        orderPrice = getIntent().getStringExtra("OrderPrice");
        isFromOrderList = getIntent().getBooleanExtra("IsFromOrderList", false);

    }

    @Override
    public void initView() {
        item_orderNo.setText(orderNo);
        tv_orderPrice.setText(orderPrice);
    }


    @Override
    public void dealLogicAfterInitView() {
        // 获取系统权限
        getPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_savePicture})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if(isFromOrderList) {
                    finish();
                } else {
                    goMall();
                }
                break;
            case R.id.tv_savePicture:
                savePicture();
                break;
        }
    }
    public void savePicture() {
        // iv_qrCode must hold a BitmapDrawable: another drawable type fails this cast, and an
        // empty image view fails at getBitmap.
        BitmapDrawable bd = (BitmapDrawable) iv_qrCode.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // ImageUtils reports success as a boolean, and that value picks the toast.
        boolean ret = ImageUtils.saveImageToGallery(mContext, bitmap);
        if (ret) {
            showToast("成功保存到相册");
        } else {
            showToast("保存失败");
        }
    }

    private void goMall() {
        // The flag is set before finish, so it is already in place when the activity below
        // resumes.
        MyApplication.isReturnToMall = true;
        finish();
    }

    private void getPermissions() {
        // Runtime permissions exist only from API 23 on, so older versions request nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 相机权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // 读写权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only permissions not yet granted are requested, in one call tagged with
            // SDK_PERMISSION_REQUEST; when both are granted, no dialog appears.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按退回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(isFromOrderList) {
                finish();
            } else {
                goMall();
            }
        }
        // Returns false after handling back itself; other keys are not handled here.
        return false;
    }
}
