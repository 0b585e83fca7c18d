/*
 * Shows the signed-in customer's profile and lets the customer replace the head image. On every
 * resume the screen requests camera and storage permission once, then fetches the customer again
 * from the server. It stores the result in CustomerManager and redraws every field through
 * initCustomerInfo; on a network error it redraws from the cached customer instead. A head-image
 * change starts from the action sheet and runs through either the camera-and-crop path or the
 * gallery picker. Both turn the cropped file into Base64 text in baseStr and then call
 * uploadHeadImg, while the edit button hands the current customerInfo to CustomerInfoEditActivity,
 * whose changes appear on the next resume's fetch.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CustomerBreedFlowLayoutAdapter;
import com.lanbevio.hezhong.adapter.PictureAdapter;
import com.lanbevio.hezhong.entity.CustomerBreedBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.entity.UploadHeadImageBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.CircleTransform;
import com.lanbevio.hezhong.utili.CustomImgPickerPresenter;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.StringUtils;
import com.lanbevio.hezhong.widgets.ActionSheetDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_changeHeadImage)
    TextView tv_changeHeadImage;
    @BindView(R.id.iv_headImage)
    ImageView iv_headImage;
    @BindView(R.id.item_customerName)
    TextView item_customerName;
    @BindView(R.id.item_idNo)
    TextView item_idNo;
    @BindView(R.id.item_customerType)
    TextView item_customerType;
    @BindView(R.id.item_mobile)
    TextView item_mobile;
    @BindView(R.id.item_area)
    TextView item_area;
    @BindView(R.id.item_address)
    TextView item_address;
    @BindView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.mgv)
    GridView mgv;

    private CustomerInfo customerInfo;
    /**
     * Request code for the combined camera and storage permission request made in checkPermission.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    private PictureAdapter pictureAdapter;
    /**
     * Base64 text of the last picked and cropped image; both pickers fill it and uploadHeadImg
     * reads it, so it must be set before that call.
     */
    private String baseStr = "";

    private Cursor cursor;
    private Uri photoUri;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_info);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Seeds customerInfo from the cache, so getCustomerById has an Id to send and
        // initCustomerInfo has data to show if the request fails.
        customerInfo = CustomerManager
                .getInstance(mContext)
                .getCustomerInfo();
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(CustomerInfoActivity.this
                , Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(CustomerInfoActivity.this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked before the fetch; with the once-per-screen flag, only the first
        // resume actually asks.
        checkPermission();
        // Fetching on each resume picks up anything saved by the edit screen opened from here.
        getCustomerById();
    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.tv_changeHeadImage})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(mContext, CustomerInfoEditActivity.class);
                // The whole customer object goes into the extra, so CustomerInfo must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("CustomerInfo", customerInfo);
                startActivity(intent);
                break;
            case R.id.tv_changeHeadImage:
                showChoosePictureDialog();
                break;
            default:
                break;
        }
    }

    private void getCustomerById() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", customerInfo.Id + "");
        // Besides the id, the request reports platform 1, the device model and the app version
        // name.
        params.put("platform", "1");
        params.put("mobileType", AppUtils.getSystemModel());
        params.put("version", AppUtils.getVersionName(mContext));
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetCustomerById", params,
                new MyResultCallback<CustomerInfo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the screen still fills in from the cached customerInfo loaded
                        // earlier, so older data is shown rather than empty fields.
                        initCustomerInfo();
                    }

                    @Override
                    public void onResponse(CustomerInfo model) {
                        Log.i("GetCustomerById", model.toString());
                        customerInfo = model;
                        // The fresh copy also replaces the cached customer, so later readers of
                        // CustomerManager get it.
                        CustomerManager.getInstance(mContext).setCustomerInfo(model);
                        initCustomerInfo();
                    }

                });
    }

    private void initCustomerInfo() {
        // An empty name shows a placeholder instead of a blank field; the name must not be null,
        // because isEmpty is called on it.
        item_customerName.setText(customerInfo.CustomerName.isEmpty() ? "未设置" : customerInfo.CustomerName);
        item_mobile.setText(StringUtils.getPhone(customerInfo.Mobile));
        item_idNo.setText(StringUtils.getIdNo(customerInfo.IdNo));
        item_customerType.setText(customerInfo.CustomerTypeName);
        // Province, city and area are joined with no separator into one line.
        item_area.setText(customerInfo.ProvinceName + customerInfo.CityName + customerInfo.AreaName);
        item_address.setText(customerInfo.Address);
        // A non-empty HeadImage is a path appended to the image host prefix and shown cropped to a
        // circle, with the default image on load error; an empty one loads the default image
        // directly.
        if (!customerInfo.HeadImage.isEmpty()) {
            Picasso.with(mContext).load("http://img.example" + customerInfo.HeadImage)
                    .error(R.mipmap.default_headimage)
                    .transform(new CircleTransform())
                    .into(iv_headImage);
        } else {
            Picasso.with(mContext).load(R.mipmap.default_headimage)
                    .into(iv_headImage);
        }
        // Breed image paths are turned into Picture objects for the grid only when the list is
        // non-null and non-empty.
        if (customerInfo.BreedImageList != null && customerInfo.BreedImageList.size() > 0) {
            List<Picture> list = new ArrayList<>();
            for (String item : customerInfo.BreedImageList) {
                Picture picture = new Picture();
                picture.Url = item;
                picture.Source = 1;
                list.add(picture);
            }
            pictureAdapter = new PictureAdapter(mContext, list, false);
            mgv.setAdapter(pictureAdapter);
        }
        List<String> mVals = new ArrayList<>();
        // BreedScale is iterated without a null check, so it must be present; each tag is the
        // plain concatenation of name, scale and unit, so name "X", scale 20 and unit "Y" give
        // "X20Y".
        for (CustomerBreedBean item : customerInfo.BreedScale) {
            mVals.add(item.VarietyName + item.Scale + item.VarietyUnit);
        }
        CustomerBreedFlowLayoutAdapter mAdapter = new CustomerBreedFlowLayoutAdapter(mContext, mVals);
        mFlowLayout.setAdapter(mAdapter);
    }

    private void uploadHeadImg() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerInfo.Id + "");
        // Both pickers call this only after checking that baseStr is not empty.
        params.put("headImage", baseStr);
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/UploadHeadImg", params,
                new MyResultCallback<UploadHeadImageBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showSystemError();
                    }

                    @Override
                    public void onResponse(UploadHeadImageBean model) {
                        Log.i("UploadHeadImage", model.toString());
                        // Sets the shared isRefreshMinePage flag so other code reading it knows
                        // the head image has changed.
                        MyApplication.isRefreshMinePage = true;
                        // The new image is loaded from the path the server returns, without the
                        // circle transform used in initCustomerInfo and with a different error
                        // image.
                        Picasso.with(mContext)
                                .load("http://img.example" + model.HeadImage)
                                .error(R.mipmap.ic_launcher)
                                .into(iv_headImage);
                    }

                });
    }

    private void showChoosePictureDialog() {
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                choosePhoto();
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePhoto();
                            }
                        }).show();
    }

    private void takePhoto() {
        // The camera path runs only while external storage is mounted; otherwise only a toast is
        // shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CropConfig cropConfig = new CropConfig();
            // Square crop drawn as a circle, with a 50 margin around the crop rectangle and a gap
            // background color of 0.
            cropConfig.setCropRatio(1, 1);
            cropConfig.setCropRectMargin(50);
            cropConfig.setCircle(true);
            cropConfig.setCropStyle(1);
            cropConfig.setCropGapBackgroundColor(0);
            ImagePicker.takePhotoAndCrop(this, new CustomImgPickerPresenter()
                    , cropConfig, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    // Only the first item is used; its cropped file becomes Base64, and an empty
                    // result counts as a failed pick.
                    baseStr = ImageUtils.imgToBase64(items.get(0).getCropUrl());
                    if (!baseStr.isEmpty()) {
                        uploadHeadImg();
                    } else {
                        showToast("选择图片失败");
                    }
                }
            });
        } else {
            showToast("内存卡不存在");
        }
    }

    private void choosePhoto() {
        // Limits the pick to one image, with GIFs filtered out, cropped as a circle; the video
        // durations are in milliseconds, 120000 maximum and 5000 minimum.
        ImagePicker.withMulti(new CustomImgPickerPresenter())
                .setMaxCount(1)
                .setColumnCount(4)
                .setOriginal(true)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .setSelectMode(3)
                .setDefaultOriginal(false)
                .setPreviewVideo(true)
                .showCamera(true)
                .showCameraOnlyInAllMediaSet(true)
                .setPreview(true)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .setSinglePickImageOrVideoType(true)
                .setMaxVideoDuration(1000 * 120)
                .setMinVideoDuration(1000 * 5)
                .setSingleCropCutNeedTop(true)
                .setLastImageList(null)
                .cropSaveInDCIM(false)
                .cropAsCircle()
                .cropStyle(1)
                .cropGapBackgroundColor(0)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {
                        // Picker failures are shown to the user as their message text.
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Same conversion and check as the camera path, so both routes reach
                        // uploadHeadImg only with a non-empty baseStr.
                        baseStr = ImageUtils.imgToBase64(items.get(0).getCropUrl());
                        if (!baseStr.isEmpty()) {
                            uploadHeadImg();
                        } else {
                            showToast("选择图片失败");
                        }
                    }
                });
    }

    private boolean permissionAsked = false;//asked once a screen: the resume after a denial asks no more

    /**
     * 检查并获取权限
     */
    private void checkPermission() {
        // Android 6.0申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionAsked) {
            // Set before the check, so the request is made at most once even if the user denies
            // it, and later resumes skip the whole block.
            permissionAsked = true;
            // Requests both permissions together whenever either one is missing; if both are
            // granted, nothing is asked.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST);
            }
        }
    }
}
