/*
 * Lets the user rate, describe and attach pictures to each product of one order, then posts
 * everything in one request. On start it fetches the order details and seeds per-product score,
 * text and picture maps keyed by product id, then builds the list adapter. The adapter calls back
 * through the delegate methods to update those maps, and every picture edit rebuilds the adapter.
 * Each picture list keeps one placeholder entry whose Url is "add"; the picture flows move it back
 * to the end, and submission skips it. The save button joins the maps into pipe-separated strings
 * in order-detail order and sends them with the order id.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.OrderCommentAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.entity.SellOrderBean;
import com.lanbevio.hezhong.entity.SellOrderDetailBean;
import com.lanbevio.hezhong.utili.CustomImgPickerPresenter;
import com.lanbevio.hezhong.utili.ImageUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.ActionSheetDialog;
import com.lanbevio.hezhong.widgets.CommentListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 订单评价界面
 */
public class CommentActivity extends BaseActivity implements OrderCommentAdapter.OrderCommentDelegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.lv)
    CommentListView lv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Read from the "OrderId" extra; it stays 0 when the extra is absent and is sent unchanged in
     * both requests.
     */
    private int orderId = 0;

    // 按订单商品顺序保存，使提交时各字段与 productIds 一一对应
    private LinkedList<Integer> productIdList = new LinkedList<>();          // 商品Id列表
    /**
     * Filled with 1 for every product when the order loads and overwritten by chooseComment; a 0
     * here stops submission.
     */
    private Map<Integer, Integer> productCommentMap = new LinkedHashMap<>();        // productId 评分
    private Map<Integer, String> productContentMap = new LinkedHashMap<>();         // productId 评论文字
    /**
     * Each list holds the chosen picture paths followed, while there is room, by one placeholder
     * whose Url is "add".
     */
    private Map<Integer, LinkedList<Picture>> commentImageMap = new LinkedHashMap<>();                // productId 评论图片

    private List<SellOrderDetailBean> sellOrderDetailBeans; // 订单详情列表
    private OrderCommentAdapter adapter;

    private Uri photoUri;       // 拍照的图片路径
    /**
     * Set by addImage before the dialog opens and read by the picker callbacks, so results go to
     * the product tapped last.
     */
    private int currentProductId;        // 当前点击事件的商品Id
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private boolean isPermissionRequested = false;   // 已申请过权限，拒绝后不再每次onResume重复申请

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_comment_order);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        orderId = getIntent().getIntExtra("OrderId", 0);
        String title = getIntent().getStringExtra("Title");
        tv_title.setText(title);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Loads the order asynchronously; the list stays empty until the response arrives.
        getSellOrderById();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables saving each time the screen returns to the foreground, in addition to the
        // re-enabling in the submit callbacks.
        iv_save.setEnabled(true);

        // Asks at most once per activity instance; isPermissionRequested is set only when a
        // request is actually made.
        checkPermission();
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addSellOrderComment();
                break;
        }
    }

    /***
     * 负责添加上传文件item（先移除原有的，再加在最后）
     */
    public void afterPicturesChange() {
        // Expects currentProductId to have a list in commentImageMap; addImage sets it from an
        // adapter callback.
        Iterator<Picture> iterator = commentImageMap.get(currentProductId).iterator();
        while (iterator.hasNext()) {
            if (iterator.next().Url.equals("add")) {
                iterator.remove();
                break;
            }
        }

        // Only real pictures are counted here, since the placeholder was just removed. With 5
        // pictures the placeholder is added back for 6 entries; with 6 pictures it is not.
        if (commentImageMap.get(currentProductId).size() < 6) {
            Picture pt = new Picture();
            pt.Url = "add";
            pt.ProductId = currentProductId;
            pt.Source = 0;
            commentImageMap.get(currentProductId).addLast(pt);
        }

        // Rebuilds the whole adapter instead of notifying the existing one, so the list redraws
        // from the current maps.
        initAdapter();
    }

    /***
     * 根据订单Id获取订单详情
     */
    private void getSellOrderById() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));

        OkHttpClientManager.postAsyn("http://mall-api.example/AppService.svc/GetSellOrderById", params,
                new MyResultCallback<SellOrderBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        showSystemError();
                    }

                    @Override
                    public void onResponse(SellOrderBean response) {
                        Log.i(className, response.toString());

                        // Each product gets score 1, empty text and a list holding only the
                        // placeholder. Insertion order follows DetailList, and submission relies
                        // on that order to align its fields.
                        if (response.Code == 0) {
                            sellOrderDetailBeans = response.DetailList;
                            for (SellOrderDetailBean sobean : sellOrderDetailBeans) {
                                productIdList.add(sobean.ProductId);
                                productCommentMap.put(sobean.ProductId, 1);       // 默认为1分
                                productContentMap.put(sobean.ProductId, "");       // 默认为空

                                Picture picture = new Picture();
                                picture.ProductId = sobean.ProductId;
                                picture.Source = 0;
                                picture.Url = "add";
                                LinkedList<Picture> picList = new LinkedList<>();
                                picList.add(picture);

                                commentImageMap.put(sobean.ProductId, picList);
                            }

                            initAdapter();
                        } else {
                            showToast("获取订单详情失败");
                        }
                    }
                });
    }

    /**
     * 初始化商品评价的Adapter
     */
    private void initAdapter() {
        // Called after loading and after every picture change; each call creates a new adapter and
        // registers this activity as its delegate again.
        adapter = new OrderCommentAdapter(mContext, sellOrderDetailBeans, commentImageMap, productCommentMap, productContentMap);
        lv.setAdapter(adapter);
        adapter.setDelegate(this);
    }

    /***
     * 添加评论图片
     *
     * @param productId
     */
    @Override
    public void addImage(int productId) {
        currentProductId = productId;

        // With the placeholder last, size - 1 is the number of real pictures. For example, 3
        // pictures plus the placeholder gives 3, so the album picker allows 5 - 3 = 2 more.
        List<Picture> pictureList = commentImageMap.get(productId);

        // 上传文件item在选好图片后才移除（afterPicturesChange），取消选择时仍在
        showChoosePictureDialog(pictureList.size() - 1);
    }

    /***
     * 移除评论图片
     *
     * @param productId
     * @param imgPosition
     */
    @Override
    public void removeImage(int productId, int imgPosition) {
        List<Picture> pictureList = commentImageMap.get(productId);

        pictureList.remove(imgPosition);

        // 防止上传图片项为6项的情况下，明明已经移除了图片项，但却还添加了新的图片项
        Iterator<Picture> iterator = pictureList.iterator();
        while (iterator.hasNext()) {
            Picture pt = iterator.next();
            if (pt.Url.equals("add")) {
                iterator.remove();
                break;
            }
        }

        // afterPicturesChange then re-appends the placeholder at the end if fewer than six entries
        // remain.
        afterPicturesChange();
    }

    /***
     * 选择五星评阶
     *
     * @param productId
     * @param comments
     */
    @Override
    public void chooseComment(int productId, int comments) {
        // Only records the score; the zero check happens at submission.
        productCommentMap.put(productId, comments);
    }

    /***
     * 添加评论文字
     * @param productId
     * @param content
     */
    @Override
    public void addContent(int productId, String content) {
        productContentMap.put(productId, content);
    }

    /***
     *
     * 显示选择文件对话框（相册或者拍照）
     */
    private void showChoosePictureDialog(final int pictureCount) {
        // pictureCount is passed only to the album path; the camera path takes one photo
        // regardless.
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                choosePhoto(pictureCount);
            }
        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                takePhoto();
            }
        }).show();
    }

    /***
     * 拍照
     */
    private void takePhoto() {
        //执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // When external storage is not mounted, it shows a toast and takes no photo.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            //跳转到调用系统相机
            ImagePicker.takePhoto(this, System.currentTimeMillis() + "", true, new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    // New photos land after the existing placeholder; afterPicturesChange then
                    // removes the placeholder and re-appends it at the end.
                    for (ImageItem item : items) {
                        Picture picture = new Picture();
                        picture.ProductId = currentProductId;
                        picture.Url = item.path;
                        picture.Source = 0;
                        commentImageMap.get(currentProductId).addLast(picture);
                    }

                    afterPicturesChange();
                }
            });
        } else {
            showToast("内存卡不存在");
        }
    }

    /***
     * 选择相片
     */
    private void choosePhoto(int pictureCount) {
        // The maximum is 5 minus the pictures already attached: 0 pictures allows 5, and 4
        // pictures allow 1.
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(5 - pictureCount)//数量
                .setColumnCount(4)
                .setOriginal(true)
                .mimeTypes(MimeType.ofAll())//加载类型
                .filterMimeTypes(MimeType.GIF)//过滤类型
                .setSelectMode(0)
                .setDefaultOriginal(false)//默认不选原图
                .setPreviewVideo(true)//点击预览视频
                .showCamera(true)//显示拍照按钮
                .showCameraOnlyInAllMediaSet(true)//只在所有照片模式显示拍摄
                .setPreview(true)//预览
                .setVideoSinglePick(true)//单选时：只能选择视频或者图片
                .setSinglePickWithAutoComplete(false)//单选时：点击后自动返回
                .setSinglePickImageOrVideoType(true)//单选时：true为图片，false为视频
                .setMaxVideoDuration(1000 * 120)//最多可选取两分钟内的视频
                .setMinVideoDuration(1000 * 5)//至少五秒以上的视频
                .setSingleCropCutNeedTop(true)//单选裁剪，保留视频顶边要素，false则保留底边要素
                .setLastImageList(null)//额外添加一些照片，会显示在第一个位置，防止拍摄的第一张照片图库未及时刷新的时候使用
                .setShieldList(null)//防止某些网络图片在不下载的情况下无法显示，传入此参数会先下载图片，在显示，建议仅传入gif图片
                .cropSaveInDCIM(false)//裁剪保存路径 false：保存在cache目录   true：保存在DCIM目录
                .setCropRatio(1, 1)//裁剪比例1:1
                .cropRectMinMargin(50)//距离左右两瑞
                .cropAsCircle()
                .cropStyle(1)//半透明，默认imageloader原生
                .cropGapBackgroundColor(0x00000000)//非矩形裁剪区域背景 int Color
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failure only shows the picker's message and leaves the picture list
                        // unchanged.
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Appends every picked path to the current product's list, then moves the
                        // placeholder to the end, as in takePhoto.
                        for (ImageItem item : items) {
                            Picture picture = new Picture();
                            picture.ProductId = currentProductId;
                            picture.Url = item.path;
                            picture.Source = 0;
                            commentImageMap.get(currentProductId).addLast(picture);
                        }
                        afterPicturesChange();
                    }
                });
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Below Android 6.0 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionRequested) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Requests only the permissions still missing, all in one dialog.
            if (!permissions.isEmpty()) {
                isPermissionRequested = true;
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        MY_PERMISSIONS_REQUEST);
            }
        }
    }

    /***
     * 提交评论
     */
    private void addSellOrderComment() {
        // Returns silently before the details load or when the order has no products, so the
        // separator trimming below never runs on an empty string.
        if (sellOrderDetailBeans == null || sellOrderDetailBeans.isEmpty()) {
            return;     // 订单详情未加载
        }
        // Builds "id|id|..." from the detail list. For example, products 7 and 9 give "7|9|",
        // which is trimmed to "7|9".
        String productIds = "";
        for (SellOrderDetailBean sobean : sellOrderDetailBeans) {
            productIds = productIds + sobean.ProductId + "|";
        }
        productIds = productIds.substring(0, productIds.length() - 1);

        // Walks the scores in insertion order, which matches productIds; any 0 aborts with a toast
        // before anything is sent.
        String comments = "";
        for (Integer comment : productCommentMap.values()) {
            if (comment == 0) {
                showToast("还有待评价的商品");
                return;
            }
            comments = comments + comment + "|";
        }
        comments = comments.substring(0, comments.length() - 1);

        String contents = "";
        // Empty texts still contribute a field, so positions stay aligned with productIds. For
        // example, "" and "good" give "|good|", which is trimmed to "|good".
        for (String content : productContentMap.values()) {
            contents = contents + content + "|";
        }

        if (!contents.isEmpty()) {
            contents = contents.substring(0, contents.length() - 1);
        }

        // Within a product, images are Base64-encoded and joined with commas; products are
        // separated by "|". Two images for the first product and none for the second give "a,b|",
        // then "a,b||", trimmed to "a,b|".
        String files = "";
        for (List<Picture> pictureList : commentImageMap.values()) {
            boolean isEdit = false;
            for (Picture picture : pictureList) {
                if (picture.Url.equals("add"))      // 上传文件item留在列表中，提交失败后仍可添加图片
                    continue;
                files = files + ImageUtils.imgToBase64(picture.Url) + ",";
                isEdit = true;
            }

            // Drops the trailing comma only when this product added at least one image, so a
            // product without images leaves an empty field.
            if (isEdit)
                files = files.substring(0, files.length() - 1);

            files = files + "|";
        }

        if (!files.isEmpty())
            files = files.substring(0, files.length() - 1);

        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("productIds", productIds);
        params.put("comments", comments);
        params.put("contents", contents);
        params.put("files", files);

        // Disables saving while the request is in flight to block duplicate submissions; both
        // callbacks re-enable it.
        showProgressDialog();
        iv_save.setEnabled(false);

        OkHttpClientManager.postAsyn("http://mall-api.example/AppService.svc/AddSellOrderComment", params,
                new MyResultCallback<Code>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                        iv_save.setEnabled(true);

                        showSystemError();
                    }

                    @Override
                    public void onResponse(Code response) {
                        dismissProgressDialog();
                        iv_save.setEnabled(true);

                        Log.i(className, response.toString());

                        if (response.Code == 0) {
                            showToast("已评价");
                            MyApplication.isRefreshMinePage = true;
                            finish();
                        } else {
                            // On failure the screen stays open with all entries and placeholders
                            // intact, so the user can submit again.
                            showToast("评价失败");
                        }
                    }
                });
    }

    @Override
    public void initView() {

    }
}
