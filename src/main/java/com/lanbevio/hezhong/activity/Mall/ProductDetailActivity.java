/*
 * Shows one mall product to the signed-in customer. On each resume it fetches the product and its
 * order-quantity options; initData then fills the banner, prices, spec rows, a comment preview and
 * an embedded web page of details. Scrolling the ScrollView fades the title bar and picks the
 * highlighted tab of three, and tapping a tab scrolls to its section; the isClickTap flag keeps
 * these two paths from triggering each other. Add-to-cart and buy-now share one quantity picker:
 * the cart path flies a thumbnail to the cart icon and then posts the entry, the buy path hands a
 * one-item list to order confirmation.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.ImageLookActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.MyImageLoader;
import com.lanbevio.hezhong.adapter.OrderPropertyFlowLayoutAdapter;
import com.lanbevio.hezhong.adapter.PictureAdapter;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.Picture;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.entity.ProductKindCountInCartBean;
import com.lanbevio.hezhong.entity.ProductOrderProperty;
import com.lanbevio.hezhong.entity.ProductOrderPropertyBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.CheckProductFavorBean;
import com.lanbevio.hezhong.utili.CircleTransform;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.ActionSheetDialog;
import com.lanbevio.hezhong.widgets.AlertDialog;
import com.lanbevio.hezhong.widgets.ProgressWebView;
import com.lanbevio.hezhong.widgets.RoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity{

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.iv_back_gray)
    ImageView iv_back_gray;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sellPrice)
    TextView tv_sellPrice;
    @BindView(R.id.tv_marketPrice)
    TextView tv_marketPrice;
    @BindView(R.id.fl_marketPrice)
    FrameLayout fl_marketPrice;
    @BindView(R.id.tv_hasSale)
    TextView tv_hasSale;
    @BindView(R.id.tv_productDescription)
    TextView tv_productDescription;
    @BindView(R.id.iv_favor)
    ImageView iv_favor;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Web view for the product's detail page, loaded from productBean.Content; its client injects
     * a script that routes image taps back into openImage.
     */
    @BindView(R.id.wv)
    ProgressWebView wv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    /**
     * Holds the round product thumbnail loaded by initData; it is kept hidden and serves as the
     * size, position and drawable source for the fly-to-cart copy.
     */
    @BindView(R.id.iv_thumbPic)
    ImageView iv_thumbPic;
    @BindView(R.id.item_productCode)
    TextView item_productCode;
    @BindView(R.id.item_packSpecification)
    TextView item_packSpecification;
    @BindView(R.id.item_orderSpecification)
    TextView item_orderSpecification;
    @BindView(R.id.item_productUnit)
    TextView item_productUnit;
    @BindView(R.id.item_expirationDate)
    TextView item_expirationDate;
    @BindView(R.id.item_minOrderCount)
    TextView item_minOrderCount;
    @BindView(R.id.item_upcCode)
    TextView item_upcCode;
    @BindView(R.id.item_approvalNum)
    TextView item_approvalNum;
    @BindView(R.id.item_standardNum)
    TextView item_standardNum;
    @BindView(R.id.item_weight)
    TextView item_weight;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.tv_productKindCount)
    TextView tv_productKindCount;
    @BindView(R.id.tv_addCart)
    TextView tv_addCart;
    @BindView(R.id.tv_goBuy)
    TextView tv_goBuy;
    @BindView(R.id.tv_buhuo)
    TextView tv_buhuo;
    @BindView(R.id.tv_commentCount)
    TextView tv_commentCount;
    @BindView(R.id.tv_noComment)
    TextView tv_noComment;
    @BindView(R.id.tv_commentContent)
    TextView tv_commentContent;
    @BindView(R.id.iv_commentHeadImage)
    RoundImageView iv_commentHeadImage;
    @BindView(R.id.tv_commentCustomerName)
    TextView tv_commentCustomerName;
    @BindView(R.id.gv_commentImage)
    GridView gv_commentImage;
    @BindView(R.id.ll_customerComment)
    LinearLayout ll_customerComment;
    @BindView(R.id.tv_customerComment)
    TextView tv_customerComment;
    @BindView(R.id.tv_commentMore)
    TextView tv_commentMore;
    @BindView(R.id.tv_productDetail)
    TextView tv_productDetail;
    /**
     * Tag picker built over productOrderPropertyBeans; each tag is one allowed order quantity.
     */
    @BindView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.iv_closeChooseProductOrderProperty)
    ImageView iv_closeChooseProductOrderProperty;
    @BindView(R.id.ll_chooseProductOrderProperty)
    LinearLayout ll_chooseProductOrderProperty;
    /**
     * Dimming layer shown behind the quantity picker; tapping it closes the picker through
     * onClickEvent.
     */
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_approvalNum)
    LinearLayout ll_approvalNum;
    @BindView(R.id.ll_standardNum)
    LinearLayout ll_standardNum;
    @BindView(R.id.ll_upcCode)
    LinearLayout ll_upcCode;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_favor)
    LinearLayout ll_favor;
    @BindView(R.id.ll_customerService)
    LinearLayout ll_customerService;


    /**
     * Read from the "ProductId" extra and 0 when the extra is missing; every request sends it as a
     * decimal string.
     */
    private int productId;
    /**
     * Last answer from CheckProductFavor. addProductFavor sends no wanted state, so this value
     * only chooses which toast follows a favorite tap.
     */
    private boolean isFavor = false;
    /**
     * Read once from CustomerManager before the views are set up; all requests take
     * customerInfo.Id from it, and the service dialogs read the officer's contact fields.
     */
    private CustomerInfo customerInfo;
    /**
     * Set by the two bottom buttons just before the picker opens; the tag click reads it, where 1
     * animates and adds to cart and any other value buys immediately.
     */
    private int addProductType = 0;//1:加入购物车  2：立即购买
    /**
     * True means the next tab selection came from a user tap and should scroll; the scroll
     * listener sets it false before selecting a tab itself, and tabClick then consumes it and sets
     * it back to true without scrolling.
     */
    private boolean isClickTap = true; //true 点击切换高亮被执行；false 滑动切换高亮被执行
    /**
     * Null until GetProductById answers; initData, the banner click and immediatelyBuy all read
     * it.
     */
    private ProductBean productBean;
    /**
     * Filled by getProductOrderProperty; the picker adapter is built over this list and a tapped
     * tag's Count is the quantity that gets used.
     */
    private List<ProductOrderPropertyBean> productOrderPropertyBeans;
    private OrderPropertyFlowLayoutAdapter orderPropertyFlowLayoutAdapter;

    /**
     * Length of the fly-to-cart animation in milliseconds; the AddCart request waits for it to
     * end.
     */
    private long animationDuration = 500;
    /**
     * Rebuilt for every animation from that run's curve; the update listener samples it each
     * frame.
     */
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer that getPosTan fills with the current x and y on the curve, in coordinates
     * relative to rl.
     */
    private float[] mCurrentPosition = new float[2];

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The status bar is made transparent with dark text, and the root view is not fitted to
        // system windows, so the banner draws under the bar.
        setTranslucentStatus(false);
        //设置背景颜色 status：设置状态栏的颜色
        StatusBarUtil.setStatusBarColor(ProductDetailActivity.this, Color.parseColor("#00000000"));
        //android:fitsSystemWindows=true
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //黑色字体
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // The customer is loaded here, before dealLogicAfterInitView sends addProductBrowse with
        // its Id.
        productId = getIntent().getIntExtra("ProductId",0);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        // Drives two things from the scroll offset: the title bar and status bar tint, and which
        // tab is highlighted.
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Ratio of the scroll offset to the title bar height, divided again by 100. The
                // title alpha is set to its negative, and the white status-bar tint is weighted by
                // -alpha only when the ratio is below zero; otherwise the bar goes back to
                // transparent.
                float alpha = ((float)scrollY)/rl_title.getLayoutParams().height/100;
                Log.i("alpha====",""+alpha);
                rl_title.setAlpha(0-alpha);
                if(alpha<0){
                    //设置背景颜色 status：设置状态栏的颜色
                    StatusBarUtil.setStatusBarColor(ProductDetailActivity.this, Color.parseColor("#ffffff"), -alpha);
                }else{
                    //设置背景颜色 status：设置状态栏的颜色
                    StatusBarUtil.setStatusBarColor(ProductDetailActivity.this, Color.parseColor("#00000000"));
                }

                // These thresholds are the same offsets tabClick scrolls to, so scrolling into a
                // section selects its tab. Example: comment block top 1200, comment height 300 and
                // tab height 100 give 800, so scrollY below 800 selects tab 0.
                if(scrollY<ll_comment.getTop()-ll_comment.getHeight()-tabLayout.getHeight()){
                    // Cleared before select() so the resulting onTabSelected or onTabReselected
                    // call reaches tabClick and only resets the flag instead of scrolling back.
                    isClickTap = false;
                    tabLayout.getTabAt(0).select();
                }else if(scrollY<tv_productDetail.getTop()-rl_title.getHeight()-tabLayout.getHeight()/2){
                    isClickTap = false;
                    tabLayout.getTabAt(1).select();
                }else{
                    isClickTap = false;
                    tabLayout.getTabAt(2).select();
                }

            }
        });

        // Records one browse of this product each time the view logic runs, which is separate from
        // the per-resume data loads.
        addProductBrowse();

        WebSettings settings = wv.getSettings();
        // JavaScript must be on for the injected image-tap script, and the interface name
        // "imagelistner" must match the object that script calls.
        settings.setJavaScriptEnabled(true);
        //主要是WebViewClient。主要是处理当你点击网页里面继续带网页跳转的时候这些功能，
        wv.setWebViewClient(new MyWebViewClient());
        //settings是WebSettings的类，主要用于webview基本属性的设置，以下几项是在项目中常用的对显示比例的控制：
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);//禁用缩放
        settings.setBuiltInZoomControls(false);
        //addJavascriptInterface是WebView的方法，实现javascript端调用android后台java代码,使页面实现跳转Activity
        wv.addJavascriptInterface(new JavascriptInterface(getApplicationContext()),"imagelistner");

        // Tabs are added after the scroll listener is installed; the listener's getTabAt calls
        // assume all three exist before the first scroll.
        initTabLayout();

    }

    @Override
    public void onResume(){
        super.onResume();
        // A shared flag that closes this screen as soon as it comes back to the foreground.
        if(MyApplication.isReturnToMall){
            finish();
        }

        // Both loads rerun on every resume, so returning from the cart or an order refreshes
        // status, prices and the cart badge. The two requests are independent, so either may
        // answer first.
        getProductById();
        getProductOrderProperty();
    }

    @OnClick({R.id.iv_back, R.id.ll_cart, R.id.iv_back_gray, R.id.tv_commentMore, R.id.tv_addCart, R.id.view_cover,
            R.id.tv_goBuy, R.id.iv_closeChooseProductOrderProperty, R.id.ll_favor, R.id.ll_customerService})
    @Override
    public void onClickEvent(View view) {
        // The cart and buy buttons set addProductType before opening the picker, because the
        // shared tag listener reads it to choose the action.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_gray:
                finish();
                break;
            case R.id.ll_cart:
                Intent itCart = new Intent(mContext,CartActivity.class);
                startActivity(itCart);
                break;
            case R.id.ll_customerService:
                contactCustomerService();
                break;
            case R.id.ll_favor:
                addProductFavor();
                break;
            case R.id.tv_addCart:
                addProductType = 1;
                showChooseProductOrderProperty();
                break;
            case R.id.tv_commentMore:
                Intent itComment = new Intent(mContext, ProductCommentActivity.class);
                itComment.putExtra("ProductId",productId);
                startActivity(itComment);
                break;
            case R.id.tv_goBuy:
                addProductType = 2;
                showChooseProductOrderProperty();
                break;
            case R.id.view_cover:
            case R.id.iv_closeChooseProductOrderProperty:
                hideChooseProductOrderProperty();
                break;
        }
    }

    private void contactCustomerService(){
        // Opens a two-item sheet with phone ("电话") and WeChat ("微信"); each item opens its own
        // dialog built from customerInfo.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("电话", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showCustomerServiceMobileDialog();
                            }
                        })
                .addSheetItem("微信", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showCustomerServiceWeiXinDialog();
                            }
                        }).show();
    }

    private void showCustomerServiceMobileDialog(){
        // Shows the service officer's mobile number. The cancel listener does nothing itself, and
        // "呼叫" only opens the dialer with the number filled in through ACTION_DIAL.
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg(customerInfo.ServiceOfficerMobile)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+customerInfo.ServiceOfficerMobile));
                        startActivity(intent);
                    }
                }).show();
    }

    private void showCustomerServiceWeiXinDialog(){
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg("昵称:"+customerInfo.ServiceOfficerNickName+"\n微信号:"+customerInfo.ServiceOfficerWeixin)
                .setPositiveButton("复制微信号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies only the WeChat id, not the nickname, to the clipboard as plain
                        // text under the label "Label", then confirms with a toast.
                        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", customerInfo.ServiceOfficerWeixin);
                        cmb.setPrimaryClip(clip);
                        showToast("复制成功");
                    }
                }).show();
    }

    private void showChooseProductOrderProperty(){
        // The adapter is rebuilt on every open, so the picker shows the list from the latest
        // resume.
        orderPropertyFlowLayoutAdapter = new OrderPropertyFlowLayoutAdapter(mContext,productOrderPropertyBeans);
        mFlowLayout.setAdapter(orderPropertyFlowLayoutAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The panel closes first, and then position indexes the same list the adapter was
                // built from to get the quantity.
                hideChooseProductOrderProperty();
                if(addProductType == 1){
                    setAddCartAnimation(productOrderPropertyBeans.get(position).Count);
                }else{
                    immediatelyBuy(productOrderPropertyBeans.get(position).Count);
                }
                return false;
            }
        });
        // Both layers are shown together, and hideChooseProductOrderProperty hides both together.
        view_cover.setVisibility(View.VISIBLE);
        ll_chooseProductOrderProperty.setVisibility(View.VISIBLE);
    }

    private void hideChooseProductOrderProperty(){
        view_cover.setVisibility(View.GONE);
        ll_chooseProductOrderProperty.setVisibility(View.GONE);
    }

    private void initTabLayout(){
        // The order product, reviews, detail gives positions 0, 1 and 2, which tabClick and the
        // scroll thresholds rely on.
        tabLayout.addTab(tabLayout.newTab().setText("产品"));
        tabLayout.addTab(tabLayout.newTab().setText("口碑"));
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        //设置自己的未选中状态的颜色和选中状态的颜色
        tabLayout.setTabTextColors(getResources().getColor(R.color.font_gray), getResources().getColor(R.color.orange));
        //指示器颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange));
        //点击水波纹效果
        tabLayout.setUnboundedRipple(true);
        //TabLayout的Tab点击事件的监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabClick(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection also goes through tabClick, so tapping the active tab scrolls back
                // to its section, and a scroll-driven re-select still consumes the flag.
                tabClick(tab.getPosition());
            }
        });
    }

    /**
     * Scrolls to the section for the tab only when the selection came from a tap; otherwise it
     * just resets isClickTap. Example for tab 2: detail top 2000, title height 150 and tab height
     * 100 scroll to 2000-150-50=1800.
     */
    private void tabClick(int position){
        switch (position){
            case 0:
                if(isClickTap){
                    sv.scrollTo(0,0);
                }else{
                    isClickTap = true;
                }
                break;
            case 1:
                if(isClickTap){
                    sv.scrollTo(0,ll_comment.getTop()-ll_comment.getHeight()-tabLayout.getHeight());
                }else {
                    isClickTap = true;
                }
                break;
            case 2:
                if(isClickTap) {
                    sv.scrollTo(0,tv_productDetail.getTop()-rl_title.getHeight()-tabLayout.getHeight()/2);
                }else {
                    isClickTap = true;
                }
                break;
        }
    }

    /**
     * Builds one CartBean from the loaded product with Id 0, meaning no existing cart row, and the
     * picked quantity. It is passed as a Serializable list with IsImmediatelyBuy set, so
     * ConfirmOrderActivity skips the cart.
     */
    private void immediatelyBuy(int productCount){
        List<CartBean> cartBeans = new ArrayList<>();
        CartBean cartBean = new CartBean();
        cartBean.ProductThumbPic = productBean.CartImage;
        cartBean.Id = 0;
        cartBean.ProductCount = productCount;
        cartBean.ProductId = productBean.Id;
        cartBean.ProductName = productBean.ProductName;
        cartBean.ProductSellPrice = productBean.SellPrice;
        cartBean.ProductClassId = productBean.ProductClassId;
        cartBean.MinOrderCount = productBean.MinOrderCount;
        cartBean.IsMedicineGroup = productBean.IsMedicineGroup;
        cartBean.IsSeckill = productBean.IsSeckill;
        cartBean.SeckillCount = productBean.SeckillCount;
        cartBean.SeckillTime = productBean.SeckillTime;
        cartBean.SeckillAvailableCount = productBean.SeckillAvailableCount;
        cartBeans.add(cartBean);

        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("IsImmediatelyBuy",true);
        intent.putExtra("CartBeanList", (Serializable) cartBeans);
        startActivity(intent);
    }

    /**
     * The banner gets the product's relative image paths; PicassoImageLoader adds the image host.
     * Slides advance every 2000 ms and the page-change callbacks do nothing.
     */
    private void setBanner(List<String> list) {

        //设置图片加载器
        banner.setImageLoader(new PicassoImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置Banner图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview loader is set up again on every tap before a preview opens.
                ZoomMediaLoader.getInstance().init(new MyImageLoader());

                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                list.clear();
                // Builds the preview list from productBean.ImageList with the same host prefix the
                // banner uses, so tapped slide position n opens image n; each entry gets empty
                // bounds.
                for(int i=0;i<productBean.ImageList.size();i++){
                    Rect bounds = new Rect();
                    ThumbViewInfo info = new ThumbViewInfo("http://image.shop.example"+productBean.ImageList.get(i));
                    info.setBounds(bounds);
                    list.add(info);
                }

                GPreviewBuilder.from(ProductDetailActivity.this)
                        .to(ImageLookActivity.class)
                        .setData(list)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        //开始调用的方法，启动轮播图。
        banner.start();
    }

    /**
     * 自定义的图片加载器
     */
    public class PicassoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner items are relative path Strings; on a load failure the no_imgae1 placeholder
            // is shown.
            String url = "http://image.shop.example"+(String) path;
            Picasso.with(context).load(url).error(R.mipmap.no_imgae1).into(imageView);
        }
    }

    //获取产品
    private void getProductById(){
        // Posts productId as a form field. On success it stores the product and renders it; on
        // error the shared system-error message is shown and the screen keeps its previous
        // content.
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", productId+"");

        String url = "http://api.shop.example/AppService.svc/GetProductById";
        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<ProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductBean model) {
                Log.i("GetProductById",model.toString());
                productBean = model;
                initData();
            }

        });
    }

    //获取产品的订货属性
    private void getProductOrderProperty(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", productId+"");

        String url = "http://api.shop.example/AppService.svc/GetProductOrderProperty";
        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<ProductOrderProperty>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductOrderProperty model) {
                Log.i("GetProductOrderProperty",model.toString());
                // Only stored here; the picker reads it the next time it is opened.
                productOrderPropertyBeans = model.List;
            }
        });
    }

    /**
     * Renders every view from productBean and starts the requests that depend on it: favorite
     * state, cart badge and the web detail page.
     */
    private void initData(){
        //设置头图
        Picasso.with(mContext).load("http://image.shop.example"+productBean.ThumbPic).error(R.mipmap.ic_launcher)
                .transform(new CircleTransform())
                .into(iv_thumbPic);
        tv_title.setText(productBean.ProductName);
        tv_productName.setText(productBean.ProductName);
        tv_sellPrice.setText(productBean.SellPrice+"");
        // Prices are compared with compareTo; the market price row shows only when the two prices
        // differ.
        if(productBean.SellPrice.compareTo(productBean.MarketPrice)!=0){
            tv_marketPrice.setText(productBean.MarketPrice+"");
            fl_marketPrice.setVisibility(View.VISIBLE);
        }else {
            fl_marketPrice.setVisibility(View.GONE);
        }
        tv_hasSale.setText("销量 "+productBean.MonthSellCount+" 件");
        tv_productDescription.setText(productBean.Description);

        setBanner(productBean.ImageList);

        // The thumbnail stays hidden; the cart animation only copies its drawable and measures it.
        iv_thumbPic.setVisibility(View.GONE);

        item_productCode.setText(productBean.ProductCode);
        item_packSpecification.setText(productBean.PackSpecification);
        item_orderSpecification.setText(productBean.OrderSpecification);
        item_productUnit.setText(productBean.UnitName);
        item_expirationDate.setText(productBean.ExpirationDate);
        item_minOrderCount.setText(productBean.MinOrderCount+"");
        // Each optional spec row is hidden when its string is empty and shown with the text
        // otherwise.
        if(productBean.UPCCode.isEmpty()){
            ll_upcCode.setVisibility(View.GONE);
        }else{
            item_upcCode.setText(productBean.UPCCode);
            ll_upcCode.setVisibility(View.VISIBLE);
        }
        if(productBean.ApprovalNum.isEmpty()){
            ll_approvalNum.setVisibility(View.GONE);
        }else{
            item_approvalNum.setText(productBean.ApprovalNum);
            ll_approvalNum.setVisibility(View.VISIBLE);
        }
        if(productBean.StandardNum.isEmpty()){
            ll_standardNum.setVisibility(View.GONE);
        }else{
            item_standardNum.setText(productBean.StandardNum);
            ll_standardNum.setVisibility(View.VISIBLE);
        }
        item_weight.setText(productBean.Weight);

        //加载产品详情页面
        wv.loadUrl(productBean.Content);

        // Both requests need customerInfo and run after the product arrives, so each resume
        // refreshes them too.
        checkProductFavor();
        getProductKindCountInCart();

        // Status 1 shows the buy and cart buttons, and status 2 replaces them with the restock
        // label; any other value leaves the buttons as they were.
        if(productBean.Status == 1){
            tv_addCart.setVisibility(View.VISIBLE);
            tv_goBuy.setVisibility(View.VISIBLE);
            tv_buhuo.setVisibility(View.GONE);
        }else if(productBean.Status == 2){
            tv_addCart.setVisibility(View.GONE);
            tv_goBuy.setVisibility(View.GONE);
            tv_buhuo.setVisibility(View.VISIBLE);
        }

        if(productBean.CommentCount>0){
            tv_commentCount.setVisibility(View.VISIBLE);
            tv_commentCount.setText("("+productBean.CommentCount+")");
        }else{
            tv_commentCount.setVisibility(View.GONE);
        }

        tv_noComment.setVisibility(productBean.CommentCount>0?View.GONE:View.VISIBLE);
        ll_customerComment.setVisibility(productBean.CommentCount>0?View.VISIBLE:View.GONE);
        tv_commentMore.setVisibility(productBean.CommentCount>0?View.VISIBLE:View.GONE);
        if(productBean.CommentCount>0){
            Picasso.with(mContext).load("http://image.shop.example"+productBean.CommentCustomerHeadImage)
                    .error(R.mipmap.default_headimage)
                    .into(iv_commentHeadImage);
            // Only the first character of the commenter's name is shown, followed by "**", so
            // "Abc" becomes "A**".
            tv_commentCustomerName.setText(productBean.CommentCustomerName.charAt(0)+"**");
            tv_commentContent.setText(productBean.CommentContent);
            gv_commentImage.setVisibility(productBean.CommentPics.size()>0?View.VISIBLE:View.GONE);
            // Each comment image becomes a Picture with Source 1 and the URL unchanged; the grid
            // is hidden when there are none.
            if(productBean.CommentPics.size()>0){
                List<Picture> pictures = new ArrayList<>();
                for(String url:productBean.CommentPics){
                    Picture picture = new Picture();
                    picture.Source = 1;
                    picture.Url = url;
                    pictures.add(picture);
                }
                PictureAdapter pictureAdapter = new PictureAdapter(mContext,pictures,false);
                gv_commentImage.setAdapter(pictureAdapter);
            }

        }

    }

    /**
     * 添加产品浏览
     */
    private void addProductBrowse(){
        // Sends the customer and product ids; a successful answer is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerInfo.Id + "");
        map.put("productId", productId + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/AddProductBrowse", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddProductBrowse", model.toString());
            }
        });
    }

    /**
     * 添加产品收藏
     */
    private void addProductFavor(){
        // The request carries no wanted state. The toast is chosen from the isFavor value before
        // the request, and the icon is then refreshed from CheckProductFavor instead of being
        // flipped locally.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerInfo.Id + "");
        map.put("productId", productId + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/AddProductFavor", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddProductFavor", model.toString());
                // Code 0 counts as success; any other code changes nothing and shows no message.
                if(model.Code == 0){
                    if(isFavor){
                        showToast("已取消收藏");
                    }else{
                        showToast("已收藏");
                    }
                    checkProductFavor();
                }
            }
        });
    }

    /**
     * Asks whether this customer has favorited the product, then stores the answer in isFavor and
     * switches the heart icon.
     */
    private void checkProductFavor(){
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerInfo.Id + "");
        map.put("productId", productId + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/CheckProductFavor", map, new MyResultCallback<CheckProductFavorBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CheckProductFavorBean model) {
                Log.i("CheckProductFavor", model.toString());
                isFavor = model.IsFavor;
                if(model.IsFavor){
                    iv_favor.setImageResource(R.mipmap.icon_favor_on);
                }else{
                    iv_favor.setImageResource(R.mipmap.icon_favor);
                }
            }
        });
    }

    /**
     * Needs only the customer id. It shows the number of product kinds in the cart as a badge and
     * hides the badge when the count is zero.
     */
    private void getProductKindCountInCart(){
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerInfo.Id + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/GetProductKindCountInCart", map, new MyResultCallback<ProductKindCountInCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductKindCountInCartBean model) {
                Log.i("GetProductKindCount", model.toString());
                if(model.Count>0){
                    tv_productKindCount.setText(""+model.Count);
                    tv_productKindCount.setVisibility(View.VISIBLE);
                }else{
                    tv_productKindCount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds productCount units of this product. Success refreshes the badge instead of incrementing
     * it locally, and a non-zero code shows the failure toast.
     */
    private void postAddCart(int productCount){
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerInfo.Id + "");
        map.put("productId", productId + "");
        map.put("productCount", productCount + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/AddCart", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddCart", model.toString());
                if(model.Code == 0){
                    getProductKindCountInCart();
                }else{
                    showToast("加入购物车失败");
                }
            }
        });
    }

    /**
     * Uses the loaded product's Id as parentId and sends the count as groupCount; success and
     * failure are handled like postAddCart.
     */
    private void postAddGroupCart(int productCount){
        Map<String, String> map = new HashMap<>();
        map.put("parentId", productBean.Id + "");
        map.put("customerId", customerInfo.Id + "");
        map.put("groupCount", productCount + "");

        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/AddGroupCart", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddGroupCart", model.toString());
                if(model.Code == 0){
                    getProductKindCountInCart();
                }else{
                    showToast("加入购物车失败");
                }
            }
        });
    }

    /**
     * A copy of the thumbnail is added to rl and moved along a quadratic curve from the
     * thumbnail's centre to the cart icon while it fades and shrinks; the cart POST is sent only
     * when the animation ends.
     */
    private void setAddCartAnimation(final int productCount){
        //获取原文件的大小
        iv_thumbPic.setVisibility(View.VISIBLE);
        iv_thumbPic.setVisibility(View.GONE);
        final int width = iv_thumbPic.getWidth();
        final int height = iv_thumbPic.getHeight();

        int[] root_location = new int[2];
        // Window locations of the root, the source and the target are taken so each point can be
        // made relative to rl, where the copy's translation applies.
        rl.getLocationInWindow(root_location);
        int[] view_location = new int[2];
        iv_thumbPic.getLocationInWindow(view_location);
        int[] target_location= new int[2];
        iv_cart.getLocationInWindow(target_location);

        final ImageView goods = new ImageView(mContext);
        goods.setImageDrawable(iv_thumbPic.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        rl.addView(goods,params);
        //进行三个属性的动画，Scale，alpha，Translation值越小；
        final int endWidth = width/4;
        final int endHeight = height/4;
        // The start is the thumbnail's centre and the end is the cart icon's top-left, both
        // relative to rl.
        float startX = view_location[0] - root_location[0] + iv_thumbPic.getWidth() / 2;
        float startY = view_location[1] - root_location[1]+ iv_thumbPic.getHeight() / 2;

        float toX = target_location[0] - root_location[0] ;
        final float toY = target_location[1] - root_location[1]  ;
        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点
        path.moveTo(startX, startY);
        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);

        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(animationDuration);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // ★★★添加动画更新监听器
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                float value = (Float) animation.getAnimatedValue();
                // The tangent is not needed, so null is passed and only the position buffer is
                // filled.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
                //半透明
                float alpha = 1 - mCurrentPosition[1] / toY;
                Log.i("AnimationAlpha:",alpha+"");
                goods.setAlpha(alpha);
                // Size shrinks in the same proportion. Example: width 200, endWidth 50, y 600 of
                // 1200 gives 200-25=175.
                int w = width-(int)(endWidth*mCurrentPosition[1]/toY);
                int h = height-(int)(endHeight*mCurrentPosition[1]/toY);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,h);
                goods.setLayoutParams(params);
            }
        });
        // ★★★设置动画结束监听器
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The copy is removed before the request, so the temporary view never outlives the
                // animation.
                rl.removeView(goods);
                postAddCart(productCount);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    @SuppressLint("NewApi")
    private void addImageClickListner() {
        Log.d("", "addImageClickListner: 注入代码");
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        wv.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                " objs[i].onclick=function()  " +
                "{   " +
                "imagelistner.openImage(this.src);  " +
                "} " +
                "}" +
                "})()");
    }

    // 注入js函数监听
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;

        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Log.d("", "openImage-------------------------: " + img);

            String[] imgs = img.split(",");

            ZoomMediaLoader.getInstance().init(new MyImageLoader());

            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            list.clear();
            for(int i=0;i<imgs.length;i++){
                Rect bounds = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(imgs[i]);
                info.setBounds(bounds);
                list.add(info);
            }

            // The preview starts from the activity instance, not the stored context, in the same
            // way as the banner preview.
            GPreviewBuilder.from(ProductDetailActivity.this)
                    .to(ImageLookActivity.class)
                    .setData(list)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }

    /**
     * Links use the default loading behaviour; the client adds JavaScript and the image-tap
     * injection around page loads.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {// 在页面加载结束时调用

            // 开启图片预览功能
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // Injected after super so it runs on the fully loaded page.
            addImageClickListner();
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {// 在页面开始加载时调用

            // 开启图片预览功能
            view.getSettings().setJavaScriptEnabled(true);
            Log.d("", "addImageClickListner: 开始加载");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {// 当加载网页的某个资源发生错误时调用

            // Resource errors get no handling beyond the default.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * 监听返回键，如果是从poster过来的则跳回到主页；如果是从其他页面过来的，则返回上个页面；
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // When the poster flag is set it is cleared and MainActivity is started; otherwise the
        // screen closes.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            if(MyApplication.isPosterJump){
                MyApplication.isPosterJump = false;
                Intent intent = new Intent(mContext,MainActivity.class);
                startActivity(intent);
            }else{
                finish();
            }
        }

        return false;
    }

}
