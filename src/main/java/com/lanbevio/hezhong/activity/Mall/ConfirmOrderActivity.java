/*
 * Shows the order confirmation screen for a list of items, works out the amount due, submits the
 * order and then hands off to the chosen payment route. On each resume the screen reloads the
 * express config, and that answer starts a chain of requests. In it calculatePrice sums the items,
 * getDiscount fetches the member discount and a proposed coupon, and calculateTotalPrice applies
 * the express fee, coupon and points. Last, getFullReductionList subtracts a tier reduction and
 * writes the final amount to tv_totalPriceBottom. Fields such as discount, couponId, scoreChange
 * and reducePrice carry state through that chain and are sent as they stand by addSellOrder.
 * Bottom sheets for coupons, points, tier reductions and invoices all share one dimming cover
 * view.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressActivity;
import com.lanbevio.hezhong.activity.Mine.RechargeActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.ConfirmOrderProductAdapter;
import com.lanbevio.hezhong.adapter.FullReductionAdapter;
import com.lanbevio.hezhong.adapter.NoUseCouponAdapter;
import com.lanbevio.hezhong.alipay.PayResult;
import com.lanbevio.hezhong.entity.BaseConfigBean;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.entity.ChargeBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.Coupon;
import com.lanbevio.hezhong.entity.CouponBean;
import com.lanbevio.hezhong.entity.CustomerAddress;
import com.lanbevio.hezhong.entity.CustomerAddressBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.DiscountBean;
import com.lanbevio.hezhong.entity.FullReduction;
import com.lanbevio.hezhong.entity.FullReductionBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.TimeUtils;
import com.lanbevio.hezhong.widgets.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the product adapter's delegate, so a quantity change made in a list row comes back
 * through changeProductQuantity and restarts the price chain.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderProductAdapter.ConfirmOrderProductDelegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_noAddress)
    TextView tv_noAddress;
    @BindView(R.id.mlv)
    MyListView mlv;
    @BindView(R.id.tv_expressTemplateName)
    TextView tv_expressTemplateName;
    @BindView(R.id.tv_expressFee)
    TextView tv_expressFee;
    @BindView(R.id.tv_productPrice)
    TextView tv_productPrice;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.iv_weixinPayCheckBox)
    ImageView iv_weixinPayCheckBox;
    @BindView(R.id.iv_alipayCheckBox)
    ImageView iv_alipayCheckBox;
    @BindView(R.id.iv_walletPayCheckBox)
    ImageView iv_walletPayCheckBox;
    @BindView(R.id.iv_bankTransferCheckBox)
    ImageView iv_bankTransferCheckBox;
    @BindView(R.id.iv_scanQrcode)
    ImageView iv_scanQrcode;
    @BindView(R.id.iv_manualTransCheckBox)
    ImageView iv_manualTransCheckBox;
    @BindView(R.id.tv_totalPriceBottom)
    TextView tv_totalPriceBottom;
    @BindView(R.id.tv_goPay)
    TextView tv_goPay;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_chooseCoupon)
    LinearLayout ll_chooseCoupon;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv_coupon)
    ListView lv_coupon;
    @BindView(R.id.iv_closeInvoiceInfo)
    ImageView iv_closeInvoiceInfo;
    @BindView(R.id.tv_noInvoice)
    TextView tv_noInvoice;
    @BindView(R.id.tv_invoiceProductDetail)
    TextView tv_invoiceProductDetail;
    @BindView(R.id.tv_noNeedInvoice)
    TextView tv_noNeedInvoice;
    @BindView(R.id.tv_normalInvoice)
    TextView tv_normalInvoice;
    @BindView(R.id.tv_vatInvoice)
    TextView tv_vatInvoice;
    @BindView(R.id.tv_submitInvoice)
    TextView tv_submitInvoice;
    @BindView(R.id.ll_invoiceInfo)
    LinearLayout ll_invoiceInfo;
    @BindView(R.id.ll_invoiceDetail)
    LinearLayout ll_invoiceDetail;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_personal)
    TextView tv_personal;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.et_personalInvoiceTitle)
    EditText et_personalInvoiceTitle;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.et_companyInvoiceTitle)
    EditText et_companyInvoiceTitle;
    @BindView(R.id.et_taxNo)
    EditText et_taxNo;
    @BindView(R.id.et_registerAddress)
    EditText et_registerAddress;
    @BindView(R.id.et_registerMobile)
    EditText et_registerMobile;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bankAccount)
    EditText et_bankAccount;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_fullReduction)
    TextView tv_fullReduction;
    @BindView(R.id.ll_fullReduction)
    LinearLayout ll_fullReduction;
    @BindView(R.id.ll_fullReductionInfo)
    LinearLayout ll_fullReductionInfo;
    @BindView(R.id.lv_fullReduction)
    ListView lv_fullReduction;
    @BindView(R.id.iv_closeFullReductionInfo)
    ImageView iv_closeFullReductionInfo;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_noScoreChange)
    TextView tv_noScoreChange;
    @BindView(R.id.tv_useScoreChange)
    TextView tv_useScoreChange;
    @BindView(R.id.ll_chooseScoreChange)
    LinearLayout ll_chooseScoreChange;
    @BindView(R.id.iv_closeScoreChangeInfo)
    ImageView iv_closeScoreChangeInfo;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;

    /**
     * True when the screen was opened for a direct purchase rather than from the cart. Quantity
     * changes are then kept locally instead of being written back with UpdateCart.
     */
    private boolean isImmediatelyBuy = false;
    /**
     * Items being ordered, taken from the starting intent. Every price sum and both productInfo
     * strings are built from this list, and those strings drop their last character, so the list
     * must hold at least one item.
     */
    private List<CartBean> cartBeans;
    /**
     * Chosen payment route, 0 until a checkbox is tapped. 1 is set by the Alipay box, 2 by the
     * WeChat box, 3 by the wallet, 4 by bank transfer, 5 by QR scan and 6 by manual transfer.
     * addSellOrder refuses to submit while it is 0 and branches on it after the order is created.
     */
    private int payType = 0;
    /**
     * Sum of unit price times count over all items, recomputed by calculatePrice. It is checked
     * against OrderSumLimit and shown in tv_productPrice.
     */
    private BigDecimal productTotalPrice = BigDecimal.ZERO.setScale(1);
    /**
     * Amount due after the discount, medicine items, express fee, coupon, points and tier
     * reduction. Every calculateTotalPrice run rebuilds it from its parts.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO.setScale(1);

    /**
     * Current customer. It is refreshed from CustomerManager on every resume and then replaced by
     * the GetCustomerById answer, so the score and wallet balance used later come from the latest
     * reply.
     */
    private CustomerInfo customerInfo;
    /**
     * Delivery address to send. It is null when the customer has none, which blocks submission.
     */
    private CustomerAddressBean customerAddressBean;
    private ConfirmOrderProductAdapter adapter;
    /**
     * Server config holding the express fee and the minimum order sum. It stays null until
     * GetBaseConfig succeeds, and both calculateTotalPrice and addSellOrder return early while it
     * is null.
     */
    private BaseConfigBean baseConfigBean;
    /**
     * Member discount as a percentage of the non-medicine sum, with 100 meaning no discount; at
     * 90, a sum of 200 becomes 180.
     */
    private int discount = 100;
    /**
     * Coupon to apply, 0 for none. It is set by the GetDiscountNew answer and by a tap in the
     * coupon list, and a later GetDiscountNew answer overwrites a coupon the user picked.
     */
    private int couponId = 0;
    private BigDecimal couponMoney = BigDecimal.ZERO;
    /**
     * Part of the item sum that takes no member discount: the items whose ProductClassId is 8 or
     * whose IsMedicineGroup is 1.
     */
    private BigDecimal medicinePrice = BigDecimal.ZERO;
    /**
     * Part of the item sum that gets the member discount. It is also sent with the discount
     * request and handed to the coupon list.
     */
    private BigDecimal productSumNoMedicine = BigDecimal.ZERO;
    /**
     * Starts as the customer's whole score. calculateTotalPrice then overwrites it with the points
     * actually used after the cap, and that capped value is what the order sends.
     */
    private int scoreChange = 0;
    /**
     * Points the user chose to spend. It is the full score by default and 0 after the user picks
     * no deduction.
     */
    private int chosenScore = 0;
    /**
     * 1 when an invoice is wanted; only then are the title and the other invoice fields read and
     * checked.
     */
    private int isNeedInvoice = 0;
    /**
     * 1 after the normal invoice button, 2 after the VAT one.
     */
    private int invoiceType = 1;
    /**
     * 1 for a personal title and 2 for a company title; a company title also needs a tax number.
     */
    private int titleType = 1;
    private FullReductionAdapter fullReductionAdapter;
    private List<FullReductionBean> fullReductionBeans = new ArrayList<>();
    /**
     * Tier reduction found by getFullReductionList. It is reset to zero at the start of each total
     * calculation, so an old tier never carries over.
     */
    private BigDecimal reducePrice = BigDecimal.ZERO;

    /**
     * Set while AddSellOrder is in flight, so repeated taps on the pay button don't create a
     * second order. Both callbacks clear it.
     */
    boolean isSubmit = false;
    /**
     * Id of the order created by the last successful submit, passed on to the payment result
     * screens.
     */
    private int orderId;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_confirm_order);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // White status bar with dark icons, so the icons stay visible on it.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Reads the purchase mode and the serialized item list. The cast assumes the sender put a
        // List of CartBean under that key.
        isImmediatelyBuy = getIntent().getBooleanExtra("IsImmediatelyBuy", false);
        cartBeans = (List<CartBean>) getIntent().getSerializableExtra("CartBeanList");
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        // The points cap and the user's choice both start from the full score, and the text shows
        // that score as a deduction before any cap is applied.
        scoreChange = customerInfo.Score;
        chosenScore = scoreChange;
        // The points row is tappable only when there are points; otherwise the points sheet can't
        // be opened.
        if (scoreChange > 0) {
            ll_score.setEnabled(true);
            tv_useScoreChange.setText("使用积分抵扣￥" + scoreChange);
            tv_score.setText("本次积分可抵扣￥" + scoreChange);
        } else {
            ll_score.setEnabled(false);
            tv_score.setText("无积分可抵扣");
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Set here so that the following onResume loads the address list once. Later resumes skip
        // the reload unless something sets the flag again.
        MyApplication.isRefreshAddress = true;
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("PayResultAction");
        // From API 33 a receiver registered at runtime must declare whether it is exported. This
        // one is not exported, so it only takes broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, myIntentFilter);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onReceive unregisters the receiver itself and nulls the field. This check stops a second
        // unregister, which would throw.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after recharging the wallet or choosing
        // an address, so balances and prices are worked out again.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        getCustomerById();
        // Flag that unwinds back to the mall. finish only schedules the close, so the requests
        // below are still sent.
        if (MyApplication.isReturnToMall) {
            finish();
        }

        // Starts the price chain: the GetBaseConfig answer calls calculatePrice, which leads on to
        // the discount, total and tier requests.
        getBaseConfig();
        // Builds a fresh adapter over the same list each time, so edited counts show.
        initCartInfo();
        if (MyApplication.isRefreshAddress) {
            MyApplication.isRefreshAddress = false;
            getCustomerAddressList();
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_walletPayCheckBox, R.id.iv_alipayCheckBox, R.id.iv_weixinPayCheckBox, R.id.iv_bankTransferCheckBox, R.id.tv_goPay, R.id.iv_manualTransCheckBox, R.id.iv_scanQrcode, R.id.tv_noNeedInvoice, R.id.tv_useScoreChange, R.id.ll_score, R.id.iv_closeScoreChangeInfo, R.id.ll_fullReduction, R.id.iv_closeFullReductionInfo, R.id.tv_personal, R.id.tv_company, R.id.iv_close, R.id.view_cover, R.id.tv_normalInvoice, R.id.tv_vatInvoice, R.id.tv_submitInvoice, R.id.iv_closeInvoiceInfo, R.id.ll_invoice, R.id.tv_invoiceProductDetail, R.id.tv_noScoreChange, R.id.ll_address, R.id.ll_coupon})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_walletPayCheckBox:
                // The wallet check uses the amount last written to tv_totalPriceBottom, so it does
                // nothing until the price chain has written one. Example: a total of 120.5 and a
                // balance of 100 open the recharge screen asking for 20.5, and the wallet stays
                // unselected.
                String chargePrice = tv_totalPriceBottom.getText().toString().trim();
                if (chargePrice.isEmpty()) {
                    return;
                }
                BigDecimal chargePriceBigDecimal = new BigDecimal(chargePrice);
                if (chargePriceBigDecimal.compareTo(new BigDecimal(customerInfo.Account)) > 0) {
                    showToast("账户余额不足,请充值");
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("OrderCharge", true);
                    intent.putExtra("ChargePrice", "" + chargePriceBigDecimal.subtract(new BigDecimal(customerInfo.Account)));
                    startActivity(intent);
                    return;
                }

                // Each payment checkbox sets payType and redraws all six boxes, so exactly one
                // shows as checked.
                payType = 3;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox_on);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox);
                break;
            case R.id.iv_alipayCheckBox:
                payType = 1;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox_on);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox);
                break;
            case R.id.iv_weixinPayCheckBox:
                payType = 2;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox_on);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox);
                break;
            case R.id.iv_bankTransferCheckBox:
                payType = 4;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox_on);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox);
                break;
            case R.id.tv_goPay:
                // All checks and the request itself happen in addSellOrder.
                addSellOrder();
                break;
            case R.id.iv_manualTransCheckBox:
                payType = 6;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox_on);
                break;
            case R.id.iv_scanQrcode:
                payType = 5;
                iv_alipayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_walletPayCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_bankTransferCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_manualTransCheckBox.setImageResource(R.mipmap.icon_checkbox);
                iv_scanQrcode.setImageResource(R.mipmap.icon_checkbox_on);
                break;
            // The cover and the generic close button shut every bottom sheet, since any of them
            // may be the one that is open.
            case R.id.view_cover:
            case R.id.iv_close:
                hideInvoiceView();
                hideChooseCoupon();
                hideFullReductionInfo();
                hideChooseScoreChange();
                break;
            case R.id.iv_closeInvoiceInfo:
                hideInvoiceView();
                break;
            case R.id.iv_closeFullReductionInfo:
                hideFullReductionInfo();
                break;
            case R.id.ll_invoice:
                showInvoiceView();
                break;
            case R.id.tv_normalInvoice:
                invoiceType = 1;
                // Records the invoice type and moves the highlighted background and white text to
                // the tapped button.
                tv_normalInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_normalInvoice.setTextColor(getResources().getColor(R.color.white));
                tv_vatInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_vatInvoice.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.tv_vatInvoice:
                invoiceType = 2;
                tv_normalInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_normalInvoice.setTextColor(getResources().getColor(R.color.font_gray));
                tv_vatInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_vatInvoice.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_submitInvoice:
                // Only a wanted invoice is validated, and the chosen title is copied into
                // tv_noInvoice so the row shows it. With no invoice wanted the sheet just closes
                // and keeps the earlier row text.
                if (isNeedInvoice == 1) {
                    if (titleType == 1) {
                        if (et_personalInvoiceTitle.getText().toString().trim().isEmpty()) {
                            showToast("请填写个人或您的姓名");
                            return;
                        } else {
                            tv_noInvoice.setText(et_personalInvoiceTitle.getText().toString().trim());
                        }
                    } else {
                        if (et_companyInvoiceTitle.getText().toString().trim().isEmpty()) {
                            showToast("请填写单位名称");
                            return;
                        } else if (et_taxNo.getText().toString().trim().isEmpty()) {
                            showToast("请填写纳税人识别号");
                            return;
                        } else {
                            tv_noInvoice.setText(et_companyInvoiceTitle.getText().toString().trim());
                        }
                    }
                }

                hideInvoiceView();
                hideChooseCoupon();
                break;
            case R.id.tv_company:
                // Switching to a company title shows the company fields and hides the personal
                // one; the tax number becomes required at submit.
                titleType = 2;
                ll_company.setVisibility(View.VISIBLE);
                ll_personal.setVisibility(View.GONE);
                tv_personal.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_personal.setTextColor(getResources().getColor(R.color.font_gray));
                tv_company.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_company.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_personal:
                titleType = 1;
                ll_personal.setVisibility(View.VISIBLE);
                ll_company.setVisibility(View.GONE);
                tv_personal.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_personal.setTextColor(getResources().getColor(R.color.white));
                tv_company.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_company.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.ll_fullReduction:
                showFullReductionInfo();
                break;
            case R.id.ll_score:
                showChooseScoreChange();
                break;
            case R.id.iv_closeScoreChangeInfo:
                hideChooseScoreChange();
                break;
            case R.id.tv_noScoreChange:
                // Choosing no points sets the choice to zero and reruns the total, which also
                // turns the points text gray.
                chosenScore = 0;
                tv_score.setText("不使用积分抵扣");
                calculateTotalPrice();
                hideChooseScoreChange();
                break;
            case R.id.tv_useScoreChange:
                // Takes the score from the customer record refreshed by GetCustomerById;
                // calculateTotalPrice then caps it at half the total.
                chosenScore = customerInfo.Score;
                tv_score.setText("本次积分可抵扣￥" + chosenScore);
                calculateTotalPrice();
                hideChooseScoreChange();
                break;
            case R.id.ll_coupon:
                showChooseCoupon();
                break;
            case R.id.ll_address:
                // Opens the address list in choose mode with the current id preselected, or 0 when
                // there is none. The pick comes back to onActivityResult under request code 102.
                Intent intent1 = new Intent(mContext, CustomerAddressActivity.class);
                intent1.putExtra("IsChoose", true);
                intent1.putExtra("ChoosedAddressId", customerAddressBean != null ? customerAddressBean.Id : 0);
                startActivityForResult(intent1, 102);
                break;
            case R.id.tv_invoiceProductDetail:
                isNeedInvoice = 1;
                ll_invoiceDetail.setVisibility(View.VISIBLE);
                tv_noNeedInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_noNeedInvoice.setTextColor(getResources().getColor(R.color.font_gray));
                tv_invoiceProductDetail.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_invoiceProductDetail.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_noNeedInvoice:
                isNeedInvoice = 0;
                ll_invoiceDetail.setVisibility(View.GONE);
                tv_noNeedInvoice.setBackground(getResources().getDrawable(R.drawable.bg_invoice_on));
                tv_noNeedInvoice.setTextColor(getResources().getColor(R.color.white));
                tv_invoiceProductDetail.setBackground(getResources().getDrawable(R.drawable.bg_invoice));
                tv_invoiceProductDetail.setTextColor(getResources().getColor(R.color.font_gray));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            // data is null when the address screen closes without a pick, and then the current
            // address stays.
            if (data != null) {
                customerAddressBean = (CustomerAddressBean) data.getSerializableExtra("CustomerAddressBean");
                setAddressInfo();
            }
        }
    }

    private void showChooseCoupon() {
        // The coupon list is fetched again each time the sheet opens, so it is judged on the
        // current non-medicine sum and items.
        getCouponList();
        view_cover.setVisibility(View.VISIBLE);
        ll_chooseCoupon.setVisibility(View.VISIBLE);
        ll_chooseCoupon.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideChooseCoupon() {
        // Each hide sets the exit animation before going GONE. Every hide clears the shared cover,
        // so closing one sheet also removes the dimming behind any other sheet still shown.
        ll_chooseCoupon.setAnimation(AnimationUtil.moveToViewBottom());
        ll_chooseCoupon.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    private void showChooseScoreChange() {
        view_cover.setVisibility(View.VISIBLE);
        ll_chooseScoreChange.setVisibility(View.VISIBLE);
        ll_chooseScoreChange.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideChooseScoreChange() {
        ll_chooseScoreChange.setAnimation(AnimationUtil.moveToViewBottom());
        ll_chooseScoreChange.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    private void showFullReductionInfo() {
        view_cover.setVisibility(View.VISIBLE);
        ll_fullReductionInfo.setVisibility(View.VISIBLE);
        ll_fullReductionInfo.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideFullReductionInfo() {
        ll_fullReductionInfo.setAnimation(AnimationUtil.moveToViewBottom());
        ll_fullReductionInfo.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    private void showInvoiceView() {
        // The address row stays disabled while the invoice sheet is open; hideInvoiceView enables
        // it again.
        ll_address.setEnabled(false);
        view_cover.setVisibility(View.VISIBLE);
        ll_invoiceInfo.setVisibility(View.VISIBLE);
        ll_invoiceInfo.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideInvoiceView() {
        ll_address.setEnabled(true);
        ll_invoiceInfo.setAnimation(AnimationUtil.moveToViewBottom());
        ll_invoiceInfo.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    private void getCustomerAddressList() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetCustomerAddressList", stringMap, new MyResultCallback<CustomerAddress>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerAddress model) {
                Log.i("GetCustomerAddressList", model.toString());
                // Code 0 means success in all these replies. The first address in the list becomes
                // the delivery address.
                if (model.Code == 0) {
                    initAddress(model.List);
                } else {
                    showToast("获取收货地址信息失败");
                }
            }
        });
    }

    private void initAddress(List<CustomerAddressBean> list) {
        // An empty list clears the address, so addSellOrder asks for one, and shows the no-address
        // hint instead of the contact fields.
        if (list.size() > 0) {
            customerAddressBean = list.get(0);
            tv_mobile.setVisibility(View.VISIBLE);
            tv_contact.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            tv_noAddress.setVisibility(View.INVISIBLE);
            setAddressInfo();
        } else {
            customerAddressBean = null;
            tv_mobile.setVisibility(View.INVISIBLE);
            tv_contact.setVisibility(View.INVISIBLE);
            tv_address.setVisibility(View.INVISIBLE);
            tv_noAddress.setVisibility(View.VISIBLE);
        }
    }

    private void setAddressInfo() {
        // Needs a non-null address. The full address is province, city, area and street joined
        // without separators.
        tv_contact.setText(customerAddressBean.Contact);
        tv_mobile.setText(customerAddressBean.Mobile);
        tv_address.setText(customerAddressBean.ProvinceName + customerAddressBean.CityName
                + customerAddressBean.AreaName + customerAddressBean.Address);

        tv_mobile.setVisibility(View.VISIBLE);
        tv_contact.setVisibility(View.VISIBLE);
        tv_address.setVisibility(View.VISIBLE);
        tv_noAddress.setVisibility(View.INVISIBLE);
    }

    private void initCartInfo() {
        // The delegate is set on the new adapter, so quantity edits reach changeProductQuantity.
        adapter = new ConfirmOrderProductAdapter(mContext, cartBeans);
        mlv.setAdapter(adapter);
        adapter.setDelegate(this);
    }

    @Override
    public void changeProductQuantity(int cartId, int productQuantity) {
        // Updates the matching item in the shared list. Ids are expected to be unique, so the loop
        // stops at the first match.
        for (CartBean cartBean : cartBeans) {
            if (cartBean.Id == cartId) {
                cartBean.ProductCount = productQuantity;
                break;
            }
        }

        // For a cart order the server is updated first, and the list and prices refresh only after
        // UpdateCart succeeds. A direct purchase has no cart row to update, so it recalculates at
        // once.
        if (!isImmediatelyBuy) {
            updateCart(cartId, productQuantity);
        } else {
            adapter.notifyDataSetChanged();
            calculatePrice();
        }
    }

    private void calculatePrice() {
        // All three sums restart from zero and are rebuilt from count times unit price, so
        // repeated calls never double count. Example: one item at 30 times 2 and one medicine item
        // at 50 give a total of 110, medicine 50 and non-medicine 60.
        productTotalPrice = BigDecimal.ZERO;
        medicinePrice = BigDecimal.ZERO;
        productSumNoMedicine = BigDecimal.ZERO;

        for (CartBean cartBean : cartBeans) {
            productTotalPrice = productTotalPrice.add(cartBean.ProductSellPrice.multiply(new BigDecimal(cartBean.ProductCount)));
            if (cartBean.ProductClassId == 8 || cartBean.IsMedicineGroup == 1) {
                medicinePrice = medicinePrice.add(cartBean.ProductSellPrice.multiply(new BigDecimal(cartBean.ProductCount)));
            } else {
                productSumNoMedicine = productSumNoMedicine.add(cartBean.ProductSellPrice.multiply(new BigDecimal(cartBean.ProductCount)));
            }
        }

        // The discount request needs the fresh sums, so it is always sent after them.
        getDiscount();
    }

    private void getDiscount() {
        // productInfo is productId,count for each item joined by a pipe. The substring cuts the
        // trailing pipe, giving for example 5,2|7,1.
        StringBuilder sb = new StringBuilder();
        for (CartBean cartBean : cartBeans) {
            sb.append(cartBean.ProductId);
            sb.append(",");
            sb.append(cartBean.ProductCount);
            sb.append("|");
        }

        StringBuilder sbProduct = new StringBuilder(sb.substring(0, sb.length() - 1));
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("customerId", customerInfo.Id + "");
        stringMap.put("productSum", productTotalPrice + "");
        stringMap.put("productSumNoMedicine", productSumNoMedicine + "");
        stringMap.put("productInfo", sbProduct.toString());
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetDiscountNew", stringMap, new MyResultCallback<DiscountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // If the discount request fails, the total is still computed with the last known
                // discount and coupon.
                calculateTotalPrice();
            }

            @Override
            public void onResponse(DiscountBean model) {
                Log.i("GetDiscountNew", model.toString());
                if (model.Code == 0) {
                    // The reply fixes the member discount percentage and proposes a coupon,
                    // replacing any coupon chosen earlier.
                    discount = model.Discount;
                    couponId = model.CouponId;
                    couponMoney = model.CouponMoney;
                    if (discount == 100) {
                        tv_discount.setText("您当前会员级别无折扣");
                    } else {
                        if (productSumNoMedicine.compareTo(BigDecimal.ZERO) > 0) {
                            // Shows the amount saved rather than the discounted sum: at 90
                            // percent, 200 becomes 180 and the row shows a saving of 20. Dividing
                            // by 100 always ends, so divide needs no rounding mode here.
                            BigDecimal productSum = productSumNoMedicine.multiply(new BigDecimal(discount)).divide(new BigDecimal(100));
                            BigDecimal discountPrice = productSumNoMedicine.subtract(productSum);
                            tv_discount.setText("￥-" + discountPrice);
                            tv_discount.setTextColor(getResources().getColor(R.color.orange));
                        } else {
                            tv_discount.setText("0");
                            tv_discount.setTextColor(getResources().getColor(R.color.font_gray));
                        }
                        tv_discount.setTextColor(getResources().getColor(R.color.orange));
                    }

                    // A coupon counts only when both its id and its amount are non-zero.
                    if (couponMoney.compareTo(BigDecimal.ZERO) != 0 && couponId != 0) {
                        tv_coupon.setText("使用代金券再减￥" + String.valueOf(couponMoney));
                        tv_coupon.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        tv_coupon.setText("无代金券可用");
                        tv_coupon.setTextColor(getResources().getColor(R.color.font_gray));
                    }
                }

                // Runs whatever the reply code, so a failed discount answer still yields a total.
                calculateTotalPrice();
            }
        });
    }

    private void calculateTotalPrice() {
        // Until GetBaseConfig answers there is no express fee; its answer calculates the price
        if (baseConfigBean == null) {
            return;
        }
        // Total rule: the non-medicine sum times discount over 100, plus the medicine sum, plus
        // the express fee, minus the coupon. Example: 200 at 90, medicine 50, fee 10 and coupon 20
        // give 180 + 50 + 10 − 20 = 220.
        reducePrice = BigDecimal.ZERO;
        totalPrice = productSumNoMedicine.multiply(new BigDecimal(discount)).divide(new BigDecimal(100));
        totalPrice = totalPrice.add(medicinePrice);
        totalPrice = totalPrice.add(baseConfigBean.ExpressFee);
        if (couponId > 0 && couponMoney.compareTo(BigDecimal.ZERO) > 0) {
            totalPrice = totalPrice.subtract(couponMoney);
        }

        // The points chosen can cover at most half of the total
        scoreChange = Math.min(chosenScore, totalPrice.multiply(new BigDecimal(0.5)).intValue());
        // The cap keeps the integer part of half the total. With 220 the limit is 110, so a chosen
        // 150 points spends 110 and the total falls to 110; with 220.5 the limit is still 110. The
        // text is refreshed only when some points were chosen.
        if (chosenScore > 0) {
            tv_score.setText("本次积分可抵扣￥" + scoreChange);
        }

        if (scoreChange > 0) {
            tv_score.setTextColor(getResources().getColor(R.color.orange));
            totalPrice = totalPrice.subtract(new BigDecimal(scoreChange));
        } else {
            tv_score.setTextColor(getResources().getColor(R.color.font_gray));
        }
        // tv_productPrice holds the item sum that addSellOrder later reads back and sends as
        // productSum.
        tv_productPrice.setText(productTotalPrice + "");
        // The tier reduction comes from the next request, so tv_totalPriceBottom is written only
        // in its callbacks.
        getFullReductionList();
    }

    private void getFullReductionList() {
        // Sends no parameters; the tiers are matched here against the total after points.
        Map<String, String> stringMap = new HashMap<>();
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetFullReductionList", stringMap, new MyResultCallback<FullReduction>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the total is shown without any tier reduction.
                tv_totalPriceBottom.setText("" + String.valueOf(totalPrice));
                tv_fullReduction.setText("暂未满足满减条件");
                tv_fullReduction.setTextColor(getResources().getColor(R.color.font_gray));
            }

            @Override
            public void onResponse(FullReduction model) {
                Log.i("GetFullReductionList", model.toString());
                if (model.Code == 0) {
                    fullReductionBeans = model.List;
                    // Use the first tier whose threshold the total reaches
                    if (fullReductionBeans.size() > 0) {
                        for (FullReductionBean fullReductionBean : fullReductionBeans) {
                            if (totalPrice.compareTo(fullReductionBean.OrderPrice) >= 0) {
                                reducePrice = fullReductionBean.ReducePrice;
                                break;
                            }
                        }
                    }

                    // Subtracts the matched tier, or zero when none matched. The reply order
                    // matters because the first reached tier wins: tiers 300/30 then 200/15 and a
                    // total of 220 match 200/15, leaving 205. The list is then reversed only for
                    // the tier sheet.
                    totalPrice = totalPrice.subtract(reducePrice);
                    Collections.reverse(fullReductionBeans);
                    fullReductionAdapter = new FullReductionAdapter(mContext, fullReductionBeans);
                    lv_fullReduction.setAdapter(fullReductionAdapter);
                }

                // A non-success reply leaves reducePrice at zero, so the gray no-reduction text
                // shows.
                if (reducePrice.compareTo(BigDecimal.ZERO) > 0) {
                    tv_fullReduction.setText("本单可减" + String.valueOf(reducePrice) + "元");
                    tv_fullReduction.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    tv_fullReduction.setText("暂未满足满减条件");
                    tv_fullReduction.setTextColor(getResources().getColor(R.color.font_gray));
                }

                // This text is both the amount submitted as orderPrice and the base of the wallet
                // balance check.
                tv_totalPriceBottom.setText("" + String.valueOf(totalPrice));
            }
        });
    }

    private void updateCart(int cartId, int productCount) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("cartId", cartId + "");
        stringMap.put("productCount", productCount + "");
        // Sends the new count for one cart row. Only a success reply refreshes the list and reruns
        // calculatePrice.
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/UpdateCart", stringMap, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i("UpdateCart", model.toString());
                if (model.Code == 0) {
                    adapter.notifyDataSetChanged();
                    calculatePrice();
                } else {
                    showToast("操作失败");
                }
            }
        });
    }

    private void getCouponList() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetNoUseCouponList", stringMap, new MyResultCallback<Coupon>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Coupon model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    // The adapter receives the non-medicine sum and the items along with the
                    // coupons; the click handler below relies only on each bean's CanUse flag.
                    NoUseCouponAdapter adapter = new NoUseCouponAdapter(mContext, model.List, productSumNoMedicine, cartBeans);
                    lv_coupon.setAdapter(adapter);
                    lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // model.List is the same list given to the adapter, so the position
                            // maps straight to a coupon.
                            CouponBean bean = model.List.get(position);
                            // Picking a usable coupon replaces the current one and reruns only the
                            // total, not the discount request.
                            if (bean.CanUse) {
                                couponId = bean.Id;
                                couponMoney = bean.CouponMoney;
                                tv_coupon.setText("使用代金券再减" + String.valueOf(couponMoney));
                                tv_coupon.setTextColor(getResources().getColor(R.color.orange));

                                hideChooseCoupon();
                                calculateTotalPrice();
                            } else {
                                showToast("不满足使用条件");
                            }
                        }
                    });
                } else {
                    showToast("获取代金券信息失败");
                }
            }
        });
    }

    private void getBaseConfig() {
        Map<String, String> stringMap = new HashMap<>();
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetBaseConfig", stringMap, new MyResultCallback<BaseConfigBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(BaseConfigBean model) {
                Log.i("GetBaseConfig", model.toString());
                if (model.Code == 0) {
                    // Kept only on success. onError just shows an error and the chain never
                    // starts, so no total appears.
                    baseConfigBean = model;
                    tv_expressTemplateName.setText(baseConfigBean.ExpressTemplateName);
                    tv_expressFee.setText("" + baseConfigBean.ExpressFee);
                    // This answer is what launches calculatePrice, so the express fee is always
                    // known when calculateTotalPrice runs from the chain.
                    calculatePrice();
                }
            }
        });
    }

    private void addSellOrder() {
        // Checks run in order, and each failure shows one toast and stops: seckill window and
        // limit, minimum counts, config loaded, minimum order sum, address, payment route, then
        // the invoice title.
        for (CartBean cartBean : cartBeans) {
            if (cartBean.IsSeckill == 1) {
                if (cartBean.SeckillTime != null && !cartBean.SeckillTime.isEmpty()) {
                    // SeckillTime holds a start and an end joined by a pipe. split takes a regex,
                    // so the pipe is escaped. The item is rejected when TimeUtils.timeCompare
                    // returns false for the current time.
                    String startTime = cartBean.SeckillTime.split("\\|")[0];
                    String endTime = cartBean.SeckillTime.split("\\|")[1];
                    boolean timeFlag = TimeUtils.timeCompare(startTime, endTime, TimeUtils.getThisDateTime());
                    if (!timeFlag) {
                        showToast(cartBean.ProductName + "已下架");
                        return;
                    }
                }

                // The per-item limit applies only when SeckillCount is positive; the ordered count
                // is then compared with SeckillAvailableCount.
                if (cartBean.SeckillCount > 0 && cartBean.ProductCount > cartBean.SeckillAvailableCount) {
                    showToast(cartBean.ProductName + "超出限购数量");
                    return;
                }
            }
        }

        boolean flag = true;
        int count = 0;
        String productName = "";
        // Stops at the first item below its MinOrderCount and names that item in the toast.
        for (CartBean cartBean : cartBeans) {
            if (cartBean.ProductCount < cartBean.MinOrderCount) {
                flag = false;
                count = cartBean.MinOrderCount;
                productName = cartBean.ProductName;
                break;
            }
        }

        if (!flag) {
            showToast(productName + "下单数量不能小于" + count);
            return;
        }

        if (baseConfigBean == null) {
            return;
        }

        // Compares the item sum before any discount with the configured minimum.
        if (productTotalPrice.compareTo(baseConfigBean.OrderSumLimit) < 0) {
            showToast("未满" + baseConfigBean.OrderSumLimit + "元不能下单");
            return;
        }

        // productSum and orderPrice are read back from the text views, so they carry the values
        // the last price chain displayed.
        String productSum = tv_productPrice.getText().toString().trim();
        String orderPrice = tv_totalPriceBottom.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        if (customerAddressBean == null) {
            showToast("请选择收货地址");
            return;
        }

        if (payType == 0) {
            showToast("请选择支付方式");
            return;
        }

        String title = "";
        String taxNo = "";
        if (isNeedInvoice == 1) {
            if (titleType == 1) {
                title = et_personalInvoiceTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    showToast("请填写发票抬头");
                    return;
                }
            } else {
                title = et_companyInvoiceTitle.getText().toString().trim();
                taxNo = et_taxNo.getText().toString().trim();
                if (title.isEmpty()) {
                    showToast("请填写单位名称");
                    return;
                } else if (taxNo.isEmpty()) {
                    showToast("请填写纳税人识别号");
                    return;
                }
            }
        }

        String registerAddress = "";
        String registerMobile = "";
        String bank = "";
        String bankAccount = "";
        String mobile = "";
        String email = "";
        // The other invoice fields are sent empty when no invoice is wanted, and none of them is
        // required when one is.
        if (isNeedInvoice == 1) {
            registerAddress = et_registerAddress.getText().toString().trim();
            registerMobile = et_registerMobile.getText().toString().trim();
            bank = et_bank.getText().toString().trim();
            bankAccount = et_bankAccount.getText().toString().trim();
            mobile = et_mobile.getText().toString().trim();
            email = et_email.getText().toString().trim();
        }

        // productInfo here is cartId,productId,count for each item, so with two items it reads
        // like 11,5,2|12,7,1.
        StringBuilder sb = new StringBuilder();
        for (CartBean cartBean : cartBeans) {
            sb.append(cartBean.Id);
            sb.append(",");
            sb.append(cartBean.ProductId);
            sb.append(",");
            sb.append(cartBean.ProductCount);
            sb.append("|");
        }
        StringBuilder sbProduct = new StringBuilder(sb.substring(0, sb.length() - 1));

        // The guard sits after validation, so a rejected tap never leaves the flag set.
        if (isSubmit) {
            return;
        }

        isSubmit = true;
        // Sends the parts of the price along with the displayed totals: discount, coupon, capped
        // points, non-medicine sum and tier reduction.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("customerId", customerInfo.Id + "");
        stringMap.put("productSum", productSum);
        stringMap.put("expressFee", baseConfigBean.ExpressFee + "");
        stringMap.put("orderPrice", orderPrice);
        stringMap.put("remark", remark);
        stringMap.put("addressId", customerAddressBean.Id + "");
        stringMap.put("productInfo", sbProduct.toString());
        stringMap.put("payType", payType + "");
        stringMap.put("discount", discount + "");
        stringMap.put("couponId", couponId + "");
        stringMap.put("couponMoney", couponMoney + "");
        stringMap.put("scoreChange", scoreChange + "");
        stringMap.put("productSumNoMedicine", productSumNoMedicine + "");
        stringMap.put("isNeedInvoice", isNeedInvoice + "");
        stringMap.put("invoiceType", invoiceType + "");
        stringMap.put("titleType", titleType + "");
        stringMap.put("title", title);
        stringMap.put("taxNo", taxNo);
        stringMap.put("invoiceAddress", registerAddress);
        stringMap.put("invoiceMobile", registerMobile);
        stringMap.put("bank", bank);
        stringMap.put("bankAccount", bankAccount);
        stringMap.put("contactMobile", mobile);
        stringMap.put("email", email);
        stringMap.put("reducePrice", reducePrice + "");
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/AddSellOrder", stringMap, new MyResultCallback<ChargeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
                isSubmit = false;
            }

            @Override
            public void onResponse(ChargeBean model) {
                Log.i("AddSellOrder", model.toString());
                // Cleared before branching, so a failure reply allows another attempt.
                isSubmit = false;
                if (model.Code == 0) {
                    // Stored for the result screens; the Alipay handler and the broadcast receiver
                    // also read it.
                    orderId = model.OrderId;
                    // Alipay and WeChat continue in their SDKs. The wallet goes straight to a
                    // success result, bank transfer and QR scan open their own screens with the
                    // order number, and manual transfer opens the order detail.
                    if (payType == 1) {
                        alipay(model.OrderString);
                    } else if (payType == 2) {
                        goWeiXinPay(model);
                    } else if (payType == 3) {
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        intent.putExtra("PayResult", true);
                        intent.putExtra("OrderPrice", orderPrice);
                        intent.putExtra("OrderId", orderId);
                        startActivity(intent);
                    } else if (payType == 4) {
                        Intent intent = new Intent(mContext, BankTransferResultActivity.class);
                        intent.putExtra("OrderNo", model.OrderNo);
                        intent.putExtra("OrderPrice", orderPrice);
                        startActivity(intent);
                    } else if (payType == 5) {
                        Intent intent = new Intent(mContext, ScanQrCodeResultActivity.class);
                        intent.putExtra("OrderNo", model.OrderNo);
                        intent.putExtra("OrderPrice", orderPrice);
                        startActivity(intent);
                    } else if (payType == 6) {
                        showToast("下单成功");
                        Intent intent = new Intent(mContext, SellOrderDetailActivity.class);
                        intent.putExtra("OrderId", model.OrderId);
                        startActivity(intent);
                    }
                } else if (model.Code == 7) {
                    showToast("优惠券已使用");
                } else if (model.Code == 8) {
                    showToast("订单金额不正确");
                } else if (model.Code == 9) {
                    showToast("积分不足");
                } else if (model.Code == 10) {
                    showToast("折扣信息不正确");
                } else if (model.Code == 11) {
                    showToast("钱包余额不足");
                } else if (model.Code == 12) {
                    showToast("未满" + baseConfigBean.OrderSumLimit + "元不能下单");
                } else if (model.Code == 13) {
                    showToast(model.Msg);
                } else if (model.Code == 15) {
                    showToast(model.Msg);
                } else {
                    showToast("提交失败");
                }
            }
        });
    }

    private void goWeiXinPay(ChargeBean bean) {
        // Builds the request from the prepay id, nonce, timestamp and signature returned with the
        // order. The client adds only the app and partner ids and the fixed package value that
        // WeChat app payment expects.
        IWXAPI api = null;
        api = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = bean.PrepayId;
        request.nonceStr = bean.NonceStr;
        request.timeStamp = bean.TimeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = bean.Sign;
        api.sendReq(request);
    }

    /**
     * The what value that marks the Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends and must not run on the main thread. It runs on
        // a new thread, and its result map is posted to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread, so messages from the payment thread are handled there and may
     * touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean isSuccess = false;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the status 9000 counts as success. Every other status, and any other
                    // message, opens the result screen as failed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                    break;
                }
                default:
                    break;
            }

            // Passes the displayed total and the stored order id to the result screen.
            Intent intent = new Intent(mContext, PayResultActivity.class);
            intent.putExtra("PayResult", isSuccess);
            intent.putExtra("OrderPrice", tv_totalPriceBottom.getText().toString().trim());
            intent.putExtra("OrderId", orderId);
            startActivity(intent);
        }
    };

    private void getCustomerById() {
        Map<String, String> stringMap = new HashMap<>();
        // Reports the platform, device model and app version along with the id.
        stringMap.put("id", customerInfo.Id + "");
        stringMap.put("platform", "1");
        stringMap.put("mobileType", AppUtils.getSystemModel());
        stringMap.put("version", AppUtils.getVersionName(mContext));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetCustomerById", stringMap, new MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                if (model.Code == 0) {
                    // The reply replaces the whole customer object, including the score and wallet
                    // balance read by the points and wallet options. On failure the cached object
                    // stays.
                    customerInfo = model;
                }
            }
        });
    }

    /**
     * Receives the PayResultAction broadcasts registered in dealLogicAfterInitView and opens the
     * result screen for the current order.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String payResult = intent.getStringExtra("PayResult");
            // Unregisters on the first broadcast, so only one result screen opens; onDestroy then
            // sees null and skips its own unregister.
            unregisterReceiver(myReceiver);
            myReceiver = null;
            // The PayResult extra must be present. Only the text Success counts as paid; anything
            // else opens the failure result.
            if (payResult.equals("Success")) {
                Intent intent1 = new Intent(mContext, PayResultActivity.class);
                intent1.putExtra("PayResult", true);
                intent1.putExtra("OrderPrice", tv_totalPriceBottom.getText().toString().trim());
                intent1.putExtra("OrderId", orderId);
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent(mContext, PayResultActivity.class);
                intent1.putExtra("PayResult", false);
                intent1.putExtra("OrderPrice", tv_totalPriceBottom.getText().toString().trim());
                intent1.putExtra("OrderId", orderId);
                startActivity(intent1);
            }
        }
    };
}
