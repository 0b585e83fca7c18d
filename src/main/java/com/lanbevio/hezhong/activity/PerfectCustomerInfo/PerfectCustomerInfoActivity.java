/*
 * Collects a customer's profile and posts it as one form to the PerfectCustomerInfo service. The
 * form holds a name, an optional ID number, a region, an address, a customer type, a breeding
 * scale and up to six pictures. The region comes back from AreaActivity and the breeding scale
 * from CustomerBreedActivity, both through onActivityResult. The customer type comes from a
 * slide-up list that GetDataDictionaryList refills on every resume. The pictures list backs the
 * grid adapter and ends with one placeholder whose Url is "add" while fewer than six items exist;
 * each change removes that placeholder first and afterPicturesChange puts it back. Two back
 * presses within two seconds clear the session and end the process.
 */
package com.lanbevio.hezhong.activity.PerfectCustomerInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.squareup.okhttp.Request;
import com.tencent.bugly.crashreport.BuglyLog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Area.AreaActivity;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CustomerTypeAdapter;
import com.lanbevio.hezhong.adapter.PictureAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.DataDictionary;
import com.lanbevio.hezhong.entity.DataDictionaryBean;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.CustomImgPickerPresenter;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.ToastUtils;
import com.lanbevio.hezhong.widgets.ActionSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PerfectCustomerInfoActivity extends BaseActivity implements PictureAdapter.PictureDelegate {
    /**
     * Request code passed with the camera and storage permission request in checkPermission.
     */
    private final static int MY_PERMISSIONS_REQUEST = 1;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idno)
    EditText et_idno;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.item_customerType)
    TextView item_customerType;
    @BindView(R.id.item_area)
    TextView item_area;
    @BindView(R.id.item_breed)
    TextView item_breed;
    @BindView(R.id.ll_customerType)
    LinearLayout ll_customerType;
    @BindView(R.id.ll_chooseCustomerType)
    LinearLayout ll_chooseCustomerType;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.ll_breed)
    LinearLayout ll_breed;
    @BindView(R.id.mgv)
    GridView mgv;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.lv_customerType)
    ListView lv_customerType;
    @BindView(R.id.view_cover)
    View view_cover;
    /**
     * Logged-in customer read in dealLogicBeforeInitView; its Id is sent as customerId, so a
     * submit needs CustomerManager to have returned a non-null value.
     */
    private CustomerInfo customerInfo;
    private PictureAdapter pictureAdapter;
    /**
     * Stays 0 until an item is picked in lv_customerType; perfectCustomerInfo does not check it,
     * so 0 is sent when no type was chosen.
     */
    private int customerTypeId = 0;
    /**
     * Region ids filled from AreaActivity's result; 0 means not chosen, and perfectCustomerInfo
     * rejects the form while any of the three is 0.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;
    /**
     * Backing list shared with PictureAdapter: real pictures first, then at most one "add"
     * placeholder. afterPicturesChange only re-adds the placeholder while the list holds fewer
     * than six items.
     */
    private LinkedList<Picture> pictures = new LinkedList<>();
    /**
     * Breed entries with their Quantity, sent to CustomerBreedActivity and replaced by its result;
     * only entries with Quantity above 0 count as chosen or get submitted.
     */
    private List<DataDictionaryBean> customerBreedBeans = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_perfect_customer);
        // Must follow setContentView so the @BindView ids can be found in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this,Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Seeds the list with the single "add" placeholder, so an empty form shows only the add
        // cell.
        Picture picture = new Picture();
        picture.Source = 0;
        picture.Url = "add";
        pictures.add(picture);
    }

    @Override
    public void replaceImage(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: permissionAsked makes the permission check ask once; the adapter
        // is rebuilt over the same pictures list; the customer type list is fetched again.
        checkPermission();
        setPictures();
        getDataDictionaryList();
    }

    @Override
    @OnClick({R.id.iv_close, R.id.ll_area,R.id.ll_breed, R.id.ll_customerType, R.id.btn_submit,R.id.view_cover})
    public void onClickEvent(View view) {
        // iv_close and the cover both just close the customer-type sheet; ll_area and ll_breed
        // open screens whose results arrive in onActivityResult under codes 102 and 101.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.view_cover:
                hideChooseCustomerType();
                break;
            case R.id.ll_customerType:
                showChooseCustomerType();
                break;
            case R.id.btn_submit:
                perfectCustomerInfo();
                break;
            case R.id.ll_area:
                Intent intent1 = new Intent(mContext,AreaActivity.class);
                startActivityForResult(intent1,102);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                break;
            case R.id.ll_breed:
                Intent intent2 = new Intent(mContext,CustomerBreedActivity.class);
                // The current list is passed so quantities chosen earlier reappear; the cast needs
                // the runtime list to be Serializable, and it starts as an ArrayList.
                intent2.putExtra("CustomerBreedList",(Serializable)customerBreedBeans);
                startActivityForResult(intent2,101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data Intent leaves the previous choice and label in
        // place.
        switch (requestCode){
            case 101:
                if(data!=null){
                    // Replaces the whole list with the returned one, then counts entries with
                    // Quantity above 0 for the label; quantities 0, 30 and 5 show a count of 2.
                    customerBreedBeans = (List<DataDictionaryBean>)data.getSerializableExtra("DataDictionaryBeanList");
                    int hasChooseBreedCount = 0;
                    for (DataDictionaryBean bean:customerBreedBeans) {
                        if(bean.Quantity>0){
                            hasChooseBreedCount++;
                        }
                    }
                    item_breed.setText("已选"+hasChooseBreedCount+"种");
                }
                break;
            case 102:
                if(data!=null){
                    // Missing extras default to 0, which perfectCustomerInfo treats as no region
                    // chosen.
                    provinceId = data.getIntExtra("ProvinceId",0);
                    cityId = data.getIntExtra("CityId",0);
                    areaId = data.getIntExtra("AreaId",0);
                    String areaName = data.getStringExtra("AreaName");
                    item_area.setText(areaName);
                }
                break;
        }
    }

    private void setPictures() {
        // A new adapter is built on each resume over the same pictures list, so the list, not the
        // adapter, holds the picture state.
        pictureAdapter = new PictureAdapter(mContext, pictures, true);
        mgv.setAdapter(pictureAdapter);
        pictureAdapter.setDelegate(this);
    }

    private void showChooseCustomerType() {
        view_cover.setVisibility(View.VISIBLE);
        ll_chooseCustomerType.setVisibility(View.VISIBLE);
        ll_chooseCustomerType.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideChooseCustomerType() {
        // The slide-out animation is set before the sheet is hidden, then the cover is hidden with
        // it.
        ll_chooseCustomerType.setAnimation(AnimationUtil.moveToViewBottom());
        ll_chooseCustomerType.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    /**
     * Set only after validation passes, just before the request; while true, further submit taps
     * return at once until a callback clears it.
     */
    boolean isSubmit = false;

    /**
     * Validates in a fixed order and stops at the first failure with a toast: name, region,
     * address, breeding scale, then ID number length.
     */
    private void perfectCustomerInfo() {
        if (isSubmit) {
            return;
        }
        final String name = et_name.getText().toString().trim();
        String idno = et_idno.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if(provinceId==0||cityId==0||areaId==0){
            showToast("请选择所在地区");
            return;
        }
        if (address.isEmpty()) {
            showToast("请输入详细地址");
            return;
        }
        // Builds id,quantity pairs joined by '|': beans {Id 3, Quantity 20} and {Id 7, Quantity 5}
        // give "3,20|7,5|". The trailing '|' is cut only after the empty check, so an empty string
        // is never cut.
        String breedStr = "";
        for (DataDictionaryBean bean:customerBreedBeans) {
            if(bean.Quantity>0){
                breedStr+=bean.Id+","+bean.Quantity+"|";
            }
        }
        BuglyLog.i("PerfectCustomerInfoActivity=>breedStr: ",breedStr);
        if (breedStr.isEmpty()) {
            showToast("请填写养殖规模");
            return;
        }
        breedStr = breedStr.substring(0,breedStr.length()-1);
        // The ID number is optional; when given it must be exactly 18 characters, with no other
        // format check.
        if(!idno.isEmpty()&&idno.length()!=18){
            showToast("请输入正确的身份证号");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Encodes each real picture path to Base64, comma-joined, and removes the "add"
        // placeholder from the shared list as a side effect. For that reason the error paths call
        // afterPicturesChange to restore it.
        for (Iterator<Picture> it = pictures.iterator(); it.hasNext(); ) {
            Picture value = it.next();
            String path = value.Url;
            if (path.equals("add")) {
                it.remove();
                continue;
            }
            builder.append(ImageUtils.imgToBase64(path));
            builder.append(",");
        }
        // Drops the trailing comma; with no pictures the file parameter is an empty string.
        if (builder.length() > 0) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }
        isSubmit = true;
        Map<String, String> param = new HashMap<>();
        // Ids are sent as decimal strings built by concatenation with "".
        param.put("customerId", "" + customerInfo.Id);
        param.put("customerName", name);
        param.put("idNo", idno);
        param.put("customerType", "" + customerTypeId);
        param.put("provinceId",  ""+provinceId);
        param.put("cityId",  ""+cityId);
        param.put("areaId",  ""+areaId);
        param.put("address", address);
        param.put("breedScale",breedStr);
        param.put("file", builder.toString());
        showProgressDialog();
        OkHttpClientManager.postAsyn("https://app-service.example/AppService.svc/PerfectCustomerInfo", param, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
                // Clears the guard so the user can submit again, and restores the placeholder
                // removed during encoding.
                isSubmit = false;
                afterPicturesChange();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                isSubmit = false;
                Log.i("PerfectCustomerInfo", response.toString());
                // Code 0 means success: MainActivity is opened and this screen finished, so the
                // missing placeholder no longer matters.
                if (response.Code == 0) {
                    showToast("提交成功");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showToast("完善信息失败");
                    afterPicturesChange();
                }
            }
        });
    }

    private void getDataDictionaryList() {
        Map<String, String> param = new HashMap<>();
        // The entries returned for type "8" fill the customer-type list.
        param.put("type", "8");
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/GetDataDictionaryList", param, new MyResultCallback<DataDictionary>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(final DataDictionary response) {
                Log.i("GetDataDictionaryList", response.toString());
                if (response.Code == 0) {
                    // The item listener reads from the same response.List the adapter was built
                    // with, so a tapped position maps to the bean shown there.
                    CustomerTypeAdapter customerTypeAdapter = new CustomerTypeAdapter(mContext, response.List);
                    lv_customerType.setAdapter(customerTypeAdapter);
                    lv_customerType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DataDictionaryBean bean = response.List.get(position);
                            item_customerType.setText(bean.Value);
                            // Only the chosen bean's Id is submitted; its Value is just displayed.
                            customerTypeId = bean.Id;
                            hideChooseCustomerType();
                        }
                    });
                } else {
                    showToast("获取客户类别失败");
                }
            }
        });
    }


    /**
     * Removes the tapped picture, then the first placeholder, and lets afterPicturesChange append
     * one placeholder at the end. With [A, B, add], removing position 0 gives [B, add], then [B],
     * then [B, add].
     */
    @Override
    public void removeImage(int position) {
        pictures.remove(position);
        for (Iterator<Picture> it = pictures.iterator(); it.hasNext(); ) {
            Picture value = it.next();
            String path = value.Url;
            if (path.equals("add")) {
                it.remove();
                break;
            }
        }
        afterPicturesChange();
    }

    @Override
    public void addImage() {
        showChoosePictureDialog();//the add cell stays until pictures are picked (beforePicturesChange)
    }


    /**
     * Removes the first "add" placeholder so picked pictures are appended after the real ones
     * rather than after the add cell; callers pair it with afterPicturesChange.
     */
    public void beforePicturesChange() {
        for (Iterator<Picture> it = pictures.iterator(); it.hasNext(); ) {
            Picture value = it.next();
            String path = value.Url;
            if (path.equals("add")) {
                it.remove();
                break;
            }
        }
    }

    public void afterPicturesChange() {
        // Appends the placeholder only below six items, so six real pictures show no add cell,
        // while five get a sixth cell for adding.
        if (pictures.size() < 6) {
            Picture item = new Picture();
            item.Url = "add";
            item.Source = 0;
            pictures.addLast(item);
        }
        // The list was changed in place, so the adapter must be told to redraw the grid.
        pictureAdapter.notifyDataSetChanged();
    }

    private void showChoosePictureDialog() {
        ActionSheetDialog builder = new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        builder.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                choosePhoto();
            }
        });
        builder.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                takePhoto();
            }
        });
        builder.show();
    }

    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        // Capture runs only when external storage is mounted; otherwise a toast is shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The current time in milliseconds names the photo, so repeated captures get different
            // names; only the first returned item is used.
            ImagePicker.takePhoto(this, System.currentTimeMillis() + "", true, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    beforePicturesChange();
                    Picture picture = new Picture();
                    picture.Url = items.get(0).path;
                    picture.Source = 0;
                    pictures.addLast(picture);
                    afterPicturesChange();
                }
            });
        } else {
            showToast("内存卡不存在");
        }
    }

    private void choosePhoto() {
        // The max count is taken while the placeholder is still in the list; with two pictures
        // plus the add cell, 6 - 3 allows 3 more picks.
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(6-pictures.size())//设置选中数量（pictures含add）
                .setColumnCount(4)//设置列数目
                .setOriginal(true)//设置是否原始图控件可用
                .mimeTypes(MimeType.ofAll())//设置要加载的文件类型
                .filterMimeTypes(MimeType.GIF)//设置要过滤的文件类型
                .setSelectMode(0)//设置图片选择模式
                .setDefaultOriginal(false)//设置默认原图是否选中
                .setPreviewVideo(true)//是否能预览视频
                .showCamera(true)//是否显示拍摄
                .showCameraOnlyInAllMediaSet(true)//拍摄只支持相册形式下
                .setPreview(true)//开启对话框预览功能
                .setVideoSinglePick(true)//当加载所有文件夹，并且存在视频文件时,是否变成单选模式
                .setSinglePickWithAutoComplete(false)//单选时(视频单选和单独图片单选)，选中图片后是否立即返回
                .setSinglePickImageOrVideoType(true)//当视频单选时，是否开启立即选中
                .setMaxVideoDuration(2 * 60 * 1000)//最大视频长度
                .setMinVideoDuration(5 * 1000)//最小视频长度
                .setSingleCropCutNeedTop(true)//当单选裁剪时，是否需要上面标题栏
                .setLastImageList(null)//setLastImageList避免二次选择
                .setShieldList(null)//添加不想显示的图片列表，防止二次显示
                .cropSaveInDCIM(false)//裁剪后的图片，是否需要存储到相册
                .setCropRatio(1, 1)//设置裁剪比例
                .cropRectMinMargin(50)//裁剪大小（距离屏幕两边的最小距离）
                .cropAsCircle()
                .cropStyle(1)//裁剪样式
                .cropGapBackgroundColor(0x00000000)//裁剪画框之外的背后颜色
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError pickerError) {
                        showToast(pickerError.getMessage());
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Strips the placeholder, appends each picked path in order, then
                        // afterPicturesChange restores the add cell if the list is under six.
                        beforePicturesChange();
                        for (ImageItem item : items) {
                            Picture picture = new Picture();
                            picture.Url = item.path;
                            picture.Source = 0;
                            pictures.addLast(picture);
                        }
                        afterPicturesChange();
                    }
                });
    }


    private boolean permissionAsked = false;//asked once a screen: the resume after a denial asks no more

    private void checkPermission() {
        // Checks only on API 23 and later, where runtime permissions exist; if either permission
        // is missing, both are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionAsked) {
            permissionAsked = true;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * Static, so the pending-exit flag is shared by all instances of this screen; the timer clears
     * it two seconds after the first press.
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showShortToast(PerfectCustomerInfoActivity.this, "再按一次退出程序");

            // Each first press starts a new Timer whose only task is to reset the flag.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出状态

        } else {
            // A second press inside the window clears the stored customer, logs out of JMessage
            // and resets the IM login flag. It then closes the activities ExitManager tracks and
            // ends the process.
            CustomerManager.getInstance(mContext).clearCustomerInfo();
            JMessageClient.logout();
            MyApplication.isJiGuangImLogin = false;
            ExitManager.getInstance().exit();
            finish();
            System.exit(0);
        }
    }
}
