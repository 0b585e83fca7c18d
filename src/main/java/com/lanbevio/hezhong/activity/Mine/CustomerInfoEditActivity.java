/*
 * Edits the profile of a customer passed in the intent: the form is filled from the CustomerInfo,
 * breed quantities and area return from child screens, the customer type comes from a slide-up
 * list loaded from the server, and up to six photos are managed before one update request is
 * posted. pictures and base64List move in step: each real picture has its Base64 at the same
 * index, which is null while a server image is still loading. Below six pictures an "add" cell
 * with no Base64 entry sits last; each change removes it first and restores it after, keeping both
 * lists aligned.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.CustomerBreedActivity;
import com.lanbevio.hezhong.adapter.CustomerTypeAdapter;
import com.lanbevio.hezhong.adapter.PictureAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerBreedBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.DataDictionary;
import com.lanbevio.hezhong.entity.DataDictionaryBean;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.CustomImgPickerPresenter;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.StringUtils;
import com.lanbevio.hezhong.widgets.ActionSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomerInfoEditActivity extends BaseActivity implements PictureAdapter.PictureDelegate {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.item_customerType)
    TextView item_customerType;
    @BindView(R.id.item_breed)
    TextView item_breed;
    @BindView(R.id.item_area)
    TextView item_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_idno)
    EditText et_idno;
    @BindView(R.id.mgv)
    GridView mgv;
    @BindView(R.id.ll_breed)
    LinearLayout ll_breed;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.ll_customerType)
    LinearLayout ll_customerType;
    @BindView(R.id.ll_chooseCustomerType)
    LinearLayout ll_chooseCustomerType;
    @BindView(R.id.lv_customerType)
    ListView lv_customerType;
    @BindView(R.id.view_cover)
    View view_cover;

    //客户信息，用于获取客户的信息名称
    private CustomerInfo customerInfo;
    //客户类型
    private int customerTypeId=0;
    /**
     * Zero in any of these three means no area is chosen; updateCustomerInfo refuses to save in
     * that case, and onActivityResult falls back to zero when an id extra is missing.
     */
    private int provinceId=0,cityId=0,areaId=0;

    //相册，
    //Picture未上传成功是本地图片，上传成功是网络图片
    private LinkedList<Picture> pictures=new LinkedList<>();
    //传给服务器的图片的base64字符串列表
    private LinkedList<String> base64List=new LinkedList<>();
    //相册适配器
    private PictureAdapter pictureAdapter;

    //养殖品种
    private List<DataDictionaryBean> customerBreedBeans=new ArrayList<>();

    /**
     * Request code sent with the camera and storage request in checkPermission.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private Uri photoUri;//拍照获取的照片的Uri

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_info_edit);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // initCustomerInfo reads this without a null check, so the starting intent must carry a
        // CustomerInfo under this key.
        customerInfo= (CustomerInfo) getIntent().getSerializableExtra("CustomerInfo");
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        initCustomerInfo();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, including after the breed and area screens close, so
        // the adapter is rebuilt over the same pictures list and the customer type list is loaded
        // again each time.
        super.onResume();
        checkPermission();
        setPictures();
        getDataDictionaryList();
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_save,R.id.ll_breed,R.id.ll_area,R.id.ll_customerType,R.id.iv_close,R.id.view_cover})
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updateCustomerInfo();
                break;
            case R.id.ll_breed:
                Intent intent1=new Intent(mContext,CustomerBreedActivity.class);
                // The current selections go along so the breed screen opens with the quantities
                // already chosen; its list comes back under request code 101.
                intent1.putExtra("CustomerBreedList", (Serializable) customerBreedBeans);
                startActivityForResult(intent1,101);
                break;
            case R.id.ll_customerType:
                showChooseCustomerType();
                break;
            case R.id.ll_area:
                startActivityForResult(new Intent(mContext,AreaActivity.class),102);
                // Gives the area picker its bottom-entry transition.
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                break;
            case R.id.iv_close:
            // The close button and the dimmed cover both dismiss the customer type panel.
            case R.id.view_cover:
                hideChooseCustomerType();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied whenever data is non-null, whatever the resultCode.
        switch (requestCode){
            case 101://返回养殖品种
                if(data!=null){
                    int count=0;
                    // The returned list replaces the current one entirely, and count starts again
                    // from zero. Only entries with Quantity above zero count, so three entries
                    // with quantities 10, 0 and 5 show a count of two.
                    customerBreedBeans= (List<DataDictionaryBean>) data.getSerializableExtra("DataDictionaryBeanList");
                    for (DataDictionaryBean ddb:customerBreedBeans){
                        if(ddb.Quantity>0) count++;
                    }
                    item_breed.setText("已选"+count+"种");
                }
                break;
            case 102://返回所在地区
                if(data!=null){
                    // The label shows whatever AreaName the picker returns; the three ids sent on
                    // save come only from these extras.
                    provinceId=data.getIntExtra("ProvinceId",0);
                    cityId=data.getIntExtra("CityId",0);
                    areaId=data.getIntExtra("AreaId",0);
                    String areaName=data.getStringExtra("AreaName");
                    item_area.setText(areaName);
                }
                break;
        }
    }

    /**
     * 初始化客户信息
     */
    private void initCustomerInfo(){
        showProgressDialog();
        et_name.setText(customerInfo.CustomerName);
        et_mobile.setText(StringUtils.getPhone(customerInfo.Mobile));
        et_idno.setText(customerInfo.IdNo);
        item_customerType.setText(customerInfo.CustomerTypeName);
        // The type and area ids are seeded from the customer so that an untouched form saves the
        // existing values.
        customerTypeId=customerInfo.CustomerType;
        item_area.setText(customerInfo.ProvinceName+customerInfo.CityName+customerInfo.AreaName);
        provinceId=customerInfo.ProvinceId;
        cityId=customerInfo.CityId;
        areaId=customerInfo.AreaId;
        et_address.setText(customerInfo.Address);
        // The label counts every BreedScale entry whatever its scale, while updateCustomerInfo
        // later keeps only entries with a quantity above zero.
        if(customerInfo.BreedScale.size()>0){
            item_breed.setText("已选"+customerInfo.BreedScale.size()+"种");
        }
        for(CustomerBreedBean cbb:customerInfo.BreedScale){
            // Each saved breed is recast as a DataDictionaryBean, Variety into Id and Scale into
            // Quantity, giving it the shape the breed screen returns.
            DataDictionaryBean ddb=new DataDictionaryBean();
            ddb.Quantity=cbb.Scale;
            ddb.Id=cbb.Variety;
            customerBreedBeans.add(ddb);
        }
        for(String url:customerInfo.BreedImageList){
            Picture picture=new Picture();
            // Source 1 marks an image already on the server; its Base64 is fetched so that a save
            // sends it again along with any new photos.
            picture.Source=1;
            picture.Url=url;
            pictures.add(picture);
            urlToBase64(picture);
        }
        // The add cell is appended only after all server images, keeping it last.
        if(pictures.size()<6){
            Picture picture=new Picture();
            picture.Source=0;
            // The add cell also uses Source 0; it is told apart from real pictures only by its
            // Url.
            picture.Url="add";
            pictures.add(picture);
        }
        dismissProgressDialog();
    }

    /**
     * 根据url，获取bitmap，再将bitmap转成Base64，放在该图片在pictures中的位置（未取到时为null）
     * @param picture
     */
    private void urlToBase64(final Picture picture){
        // Adding null at once keeps this entry at the same index as the picture just appended to
        // pictures, even though the bitmap arrives later.
        base64List.add(null);
        fetchBySync("http://image.service.example"+picture.Url, new IBitmapCallback() {
            @Override
            public void onBitmapFailed() {
                // A failed fetch leaves this entry null, which blocks saving until that picture is
                // removed.
                Log.i("urlToBase64","获取网络图片失败");
                showToast("获取网络图片失败");
                dismissProgressDialog();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The index is looked up again when the bitmap arrives because removals in the
                // meantime can shift the picture's position; a picture that is no longer present
                // is ignored.
                int index=pictures.indexOf(picture);
                if(index>=0){//not removed meanwhile
                    base64List.set(index,ImageUtils.bitmapToBase64(bitmap));
                }
                // The progress dialog closes only once every entry has been filled.
                if(!base64List.contains(null)){
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 设置照片
     */
    private void setPictures(){
        //初始化Adapter
        pictureAdapter=new PictureAdapter(mContext,pictures,true);
        mgv.setAdapter(pictureAdapter);
        //设置委托人
        pictureAdapter.setDelegate(this);

    }

    /**
     * 弹出选择客户类型
     */
    private void showChooseCustomerType(){
        // The cover is shown so that taps outside the sliding panel reach view_cover, which hides
        // the panel.
        view_cover.setVisibility(View.VISIBLE);
        ll_chooseCustomerType.setVisibility(View.VISIBLE);
        ll_chooseCustomerType.setAnimation(AnimationUtil.moveToViewLocation());
    }

    /**
     * 隐藏选择客户类型
     */
    private void hideChooseCustomerType(){
        ll_chooseCustomerType.setAnimation(AnimationUtil.moveToViewBottom());
        ll_chooseCustomerType.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    /**
     * 保存修改后的客户信息
     */
    private void updateCustomerInfo(){
        String customerName=et_name.getText().toString().trim();
        String address=et_address.getText().toString().trim();
        String idno=et_idno.getText().toString().trim();
        // Checks run in this order and stop at the first failure, each with its own toast: name,
        // area, address, breed scale, ID number length, then unfetched images.
        if(customerName.isEmpty()){
            showToast("请输入姓名");
            return;
        }
        if(provinceId==0||cityId==0||areaId==0){
            showToast("请选择所在地区");
            return;
        }
        if(address.isEmpty()){
            showToast("请输入详细地址");
            return;
        }
        StringBuilder breedStr=new StringBuilder();
        // Builds id,quantity pairs joined by a bar. With Id 3 at 20 and Id 5 at 100 the loop
        // yields 3,20|5,100| and the trailing bar is cut below.
        for(DataDictionaryBean ddb:customerBreedBeans){
            if(ddb.Quantity>0){
                breedStr.append(ddb.Id);
                breedStr.append(",");
                breedStr.append(ddb.Quantity);
                breedStr.append("|");
            }
        }
        BuglyLog.i("CustomerInfoEditActivity=>breedStr: ",breedStr.toString());
        if(breedStr.length()==0){
            showToast("请填写养殖规模");
            return;
        }
        // The emptiness check above guarantees there is a trailing bar to cut.
        breedStr=new StringBuilder(breedStr.substring(0,breedStr.length()-1));
        // The ID number is optional; when given it must be exactly 18 characters.
        if (!idno.isEmpty()&&idno.length()!=18){
            showToast("请输入正确的身份证号");
            return;
        }
        if(base64List.contains(null)){//a picture kept is not fetched: saving would drop it
            showToast("获取网络图片失败");
            return;
        }
        StringBuilder fileStr=new StringBuilder();
        // Entries follow picture order and are joined by commas; with no pictures the string stays
        // empty and the trim is skipped.
        for (String path:base64List){
            fileStr.append(path);
            fileStr.append(",");
        }
        if(fileStr.length()>0){
            fileStr=new StringBuilder(fileStr.substring(0,fileStr.length()-1));
        }
        Map<String, String> params=new HashMap<>();
        // customerId comes from the loaded CustomerInfo; the other values come from the form and
        // the ids chosen on this screen.
        params.put("customerId",""+customerInfo.Id);
        params.put("customerName",customerName);
        params.put("customerType",""+customerTypeId);
        params.put("provinceId",""+provinceId);
        params.put("cityId",""+cityId);
        params.put("areaId",""+areaId);
        params.put("address",address);
        params.put("breedScale",breedStr.toString());
        params.put("file",fileStr.toString());
        params.put("idNo",idno);
        // This dialog is closed in both callbacks, whatever the outcome.
        showProgressDialog();
        OkHttpClientManager.postAsyn("https://api.service.example/AppService.svc/UpdateCustomerInfo", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i("PerfectCustomerInfo",response.toString());
                // Code 0 means success: the isRefreshMinePage flag on MyApplication is raised
                // before the screen closes. Any other code keeps the form open.
                if(response.Code==0){
                    MyApplication.isRefreshMinePage=true;
                    showToast("修改成功");
                    finish();
                }else{
                    showToast("修改失败");
                }
            }
        });
    }

    /**
     * 获取客户类型列表
     */
    private void getDataDictionaryList(){
        Map<String,String> params=new HashMap<>();
        params.put("type","8");
        OkHttpClientManager.postAsyn("http://api.service.example/AppService.svc/GetDataDictionaryList", params, new MyResultCallback<DataDictionary>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(DataDictionary response) {
                Log.i("GetDataDictionaryList",response.toString());
                if(response.Code==0){
                    // The click handler indexes response.List directly, so row positions must
                    // match the order the adapter was given.
                    CustomerTypeAdapter customerTypeAdapter=new CustomerTypeAdapter(mContext,response.List);
                    lv_customerType.setAdapter(customerTypeAdapter);
                    lv_customerType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The listener captures this response, so choices come from this load
                            // until the next onResume replaces the adapter and listener.
                            DataDictionaryBean ddb=response.List.get(position);
                            item_customerType.setText(ddb.Value);
                            // The chosen Id becomes customerTypeId, which is what
                            // updateCustomerInfo sends; the label shows its Value.
                            customerTypeId=ddb.Id;
                            hideChooseCustomerType();
                        }
                    });
                }else{
                    showToast("获取客户类别");
                }
            }
        });
    }

    @Override
    public void removeImage(int position) {
        // position indexes a real picture, and real pictures always precede the add cell, so the
        // same index removes its Base64 entry.
        pictures.remove(position);
        base64List.remove(position);
        // The add cell is removed here and afterPicturesChange appends a fresh one; removing one
        // of six pictures leaves five plus a new add cell.
        Iterator<Picture> pictureIterator=pictures.iterator();
        while (pictureIterator.hasNext()){
            Picture p=pictureIterator.next();
            if(p.Url.equals("add")){
                pictureIterator.remove();
                break;
            }
        }
        afterPicturesChange();
    }

    @Override
    public void replaceImage(int position) {

    }

    @Override
    public void addImage() {
        showChoosePictureDialog();//the add cell stays until pictures are picked (beforePicturesChange)
    }

    /**
     * 移动Picture对象之前，调用这个，将"add"去除，避免去除哪个Picture时错误
     */
    public void beforePicturesChange(){
        // Only the first add cell is removed; the list never holds more than one.
        Iterator<Picture> pictureIterator=pictures.iterator();
        while (pictureIterator.hasNext()){
            Picture p=pictureIterator.next();
            if(p.Url.equals("add")){
                pictureIterator.remove();
                break;
            }
        }
    }
    /**
     * 移动过Picture对象之后，调用
     */
    public void afterPicturesChange(){
        //数量小于6时，添加一个add
        if(pictures.size()<6){
            // The size counts real pictures only, because the add cell was removed first; five
            // pictures get the cell back, six do not.
            Picture picture=new Picture();
            picture.Url="add";
            picture.Source=0;
            pictures.addLast(picture);
        }
        // The grid redraws from the changed list only after this notification.
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 提示-选择获取照片的方式（照相或相册）
     */
    private void showChoosePictureDialog(){
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                choosePhoto();
                            }
                        })
                .addSheetItem( "拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePhoto();
                            }
                        }).show();
    }

    /**
     * 拍照获取照片
     * 调用ImagePicker的takePhoto()
     */
    private void takePhoto(){
        // A photo is taken only when external storage is mounted; the file name is the current
        // time in milliseconds.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断内存卡是否可用，可用的话就进行储存
            ImagePicker.takePhoto(this, System.currentTimeMillis() + "", true, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> arrayList) {//选择图片回调方法
                    // Only the first returned item is used. Its Base64 is computed right away, so
                    // base64List gains its entry in step with pictures.
                    beforePicturesChange();
                    Picture picture = new Picture();
                    picture.Url = arrayList.get(0).path;
                    // Source 0 marks a local file, as opposed to 1 for images loaded from the
                    // server.
                    picture.Source = 0;
                    pictures.addLast(picture);
                    base64List.addLast(ImageUtils.imgToBase64(arrayList.get(0).path));
                    afterPicturesChange();
                }
            });
        }else{
            showToast("内存卡不存在");
        }
    }

    /**
     * 从相册获取照片
     */
    private void choosePhoto(){
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(6-pictures.size()) //设置选择数量（pictures含add）
                .setColumnCount(4) //设置列数
                .setOriginal(true) //设置原图按钮是否可选
                .mimeTypes(MimeType.ofAll()) //设置展示类型
                .filterMimeTypes(MimeType.GIF) //设置不需要展示的类型
                .setSelectMode(0) //设置图片选择模式
                .setDefaultOriginal(false) //设置原图按钮默认是否被按下
                .setPreviewVideo(true) //设置是否预览视频
                .showCamera(true) //显示拍照
                .showCameraOnlyInAllMediaSet(true) //只在全部媒体文件夹中显示拍照
                .setPreview(true) //设置是否开启图片预览功能
                .setVideoSinglePick(true) //设置视频是否单选
                .setSinglePickWithAutoComplete(false) //设置单选是否开启点击直接返回
                .setSinglePickImageOrVideoType(true) //设置单选点击返回后为图片或视频类型
                .setMaxVideoDuration(1000*60*2) //设置最大视频时长，毫秒为单位
                .setMinVideoDuration(1000*5) //设置最小视频时长，毫秒为单位
                .setSingleCropCutNeedTop(true)//单选裁剪状态是否是将要裁剪的尺寸置于顶部
                .setLastImageList(null) //设置上次的图片列表
                .setShieldList(null) //设置屏蔽的图片列表
                .cropSaveInDCIM(false) //设置裁剪后的图片是否保存在dcim
                .setCropRatio(1,1) //设置裁剪框宽高比
                .cropRectMinMargin(50) //所有方向裁剪框距离边缘最小间距
                .cropAsCircle() //将裁剪框变为圆形
                .cropStyle(1) //设置裁剪样式
                .cropGapBackgroundColor(0x00000000) //设置图片在裁剪过程中的画布颜色
                .pick(this, new OnImagePickCompleteListener2() {//取消或完成回调
                    @Override
                    public void onPickFailed(PickerError pickerError) {
                        // A failed or cancelled pick changes neither list.
                        showToast(pickerError.getMessage());
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {//选择图片回调方法
                        // Each picked item is appended with its Base64 in the same loop pass,
                        // after the add cell was removed, so the two lists stay aligned.
                        beforePicturesChange();
                        for(ImageItem item:arrayList){
                            Picture picture=new Picture();
                            picture.Url=item.path;
                            picture.Source=0;
                            pictures.addLast(picture);
                            base64List.addLast(ImageUtils.imgToBase64(item.path));
                        }
                        afterPicturesChange();
                    }
                });
    }


    private boolean permissionAsked=false;//asked once a screen: the resume after a denial asks no more

    /**
     * 检查权限：相机、存储
     */
    private void checkPermission(){
        // Below API 23 permissions are granted at install, so nothing is asked there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&!permissionAsked){
            permissionAsked=true;
            // Both permissions are requested together when either one is missing.
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{
                        Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
                },MY_PERMISSIONS_REQUEST);
            }
        }
    }
}
