/*
 * Opens ProductDetailActivity for a product id as customer 1, then checks what the screen shows
 * and what its actions change, both on screen and on the test server through call. Screens the
 * detail starts are taken from the intent that was started and built with open, so every step
 * follows the real activity flow. chooseQuantity serves both the cart test and the buy-now test:
 * it waits until the button is shown and two private fields of the activity are filled, then opens
 * the option panel and picks an option by its place. browsedToday, favoured, text and hasText read
 * the results back.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.ImageLookActivity;
import com.lanbevio.hezhong.activity.Mall.ConfirmOrderActivity;
import com.lanbevio.hezhong.activity.Mall.ProductCommentActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.entity.CartBean;
import com.lanbevio.hezhong.entity.ProductCommentBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/** A product's screen: pictures, specs, latest review, favourite, reviews, cart and buy now. */
public class ProductDetailTest extends AppTest {

    @Test
    public void viewAProduct() throws Exception {
        ProductDetailActivity detail = detail(1);
        TextView name = detail.findViewById(R.id.tv_productName);
        await(() -> name.getText().length() > 0);
        assertEquals("蛋鸡全价配合饲料", name.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_marketPrice).getVisibility());
        assertEquals("销量 230 件", text(detail, R.id.tv_hasSale));
        assertEquals("SL0001", text(detail, R.id.item_productCode));
        // Product 1 has 4 reviews. The latest review is shown with the reviewer's name masked.
        assertEquals("(4)", text(detail, R.id.tv_commentCount));
        assertEquals("第二次买了", text(detail, R.id.tv_commentContent));
        assertEquals("张**", text(detail, R.id.tv_commentCustomerName));
        // Viewing the product must record it in today's browse list. browsedToday returns an empty
        // string while the first day listed is not today, so the contains check keeps waiting.
        await(() -> browsedToday().contains("\"Id\":1,"));

        // The Banner's first child is taken as its ViewPager. Page 0's view is built through
        // instantiateItem so it can be clicked, and the picture viewer then shows 1 of the page
        // count.
        ViewPager pager = (ViewPager) ((Banner) detail.findViewById(R.id.banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        ImageLookActivity look = open(ImageLookActivity.class, awaitStarted(detail, ImageLookActivity.class));
        assertEquals("1/" + pager.getAdapter().getCount(), text(look, R.id.tv_index));
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        ProductDetailActivity detail = detail(2);
        ImageView heart = detail.findViewById(R.id.iv_favor);
        // Favourite state is read from the resource the heart was created from: icon_favor means
        // off and icon_favor_on means on. Each click toggles it, and CheckProductFavor on the
        // server must agree.
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_favor);
        detail.findViewById(R.id.ll_favor).performClick();
        awaitToast("已收藏");
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_favor_on);
        assertTrue(favoured(2));
        detail.findViewById(R.id.ll_favor).performClick();
        awaitToast("已取消收藏");
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_favor);
        assertFalse(favoured(2));
    }

    @Test
    public void readReviewsByFilter() throws Exception {
        ProductDetailActivity detail = detail(1);
        View more = detail.findViewById(R.id.tv_commentMore);
        await(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        ProductCommentActivity comments = open(ProductCommentActivity.class, awaitStarted(detail, ProductCommentActivity.class));
        ListView lv = comments.findViewById(R.id.lv);
        // The wait covers both the adapter and the 好评(3) count, so all counts have arrived before
        // the asserts: 4 reviews in all, 2 with pictures.
        await(() -> lv.getAdapter() != null && "好评(3)".equals(text(comments, R.id.tv_highOpinion)));
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("有图(2)", text(comments, R.id.tv_hasImage));
        // tv_recomment narrows the list to reviews with a follow-up, here 1, and the follow-up
        // text must appear somewhere in the rendered row.
        comments.findViewById(R.id.tv_recomment).performClick();
        await(() -> lv.getAdapter().getCount() == 1);
        ProductCommentBean review = (ProductCommentBean) lv.getAdapter().getItem(0);
        assertEquals("用了一个月,效果稳定", review.ReCommentContent);
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(hasText(row, "用了一个月,效果稳定"));
    }

    @Test
    public void addToCartCountsOnTheBadge() throws Exception {
        ProductDetailActivity detail = detail(2);
        TextView badge = detail.findViewById(R.id.tv_productKindCount);
        await(() -> "2".equals(badge.getText().toString()));
        chooseQuantity(detail, R.id.tv_addCart, 1);
        // After idleFor(600), the badge must go from 2 to 3. The cart's first line must then be
        // product 2 with a count of 5.
        idleFor(600);
        await(() -> "3".equals(badge.getText().toString()));
        JsonObject line = call("GetCartList", "customerId", "1").getAsJsonArray("List").get(0).getAsJsonObject();
        assertEquals(2, line.get("ProductId").getAsInt());
        assertEquals(5, line.get("ProductCount").getAsInt());
    }

    @Test
    public void buyNowConfirmsOneLineOutsideTheCart() throws Exception {
        ProductDetailActivity detail = detail(1);
        chooseQuantity(detail, R.id.tv_goBuy, 1);
        Intent intent = awaitStarted(detail, ConfirmOrderActivity.class);
        // Buy now sends IsImmediatelyBuy true and a single CartBean with Id 0, as the line is not
        // in the cart, with ProductCount 5 from option 1. The confirm screen prices it at 640.00.
        assertTrue(intent.getBooleanExtra("IsImmediatelyBuy", false));
        @SuppressWarnings("unchecked")
        List<CartBean> lines = (List<CartBean>) intent.getSerializableExtra("CartBeanList");
        assertEquals(1, lines.size());
        assertEquals(0, lines.get(0).Id);
        assertEquals(5, lines.get(0).ProductCount);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, intent);
        await(() -> text(confirm, R.id.tv_productPrice).equals("640.00"));
    }

    private ProductDetailActivity detail(int productId) throws Exception {
        logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        return open(ProductDetailActivity.class, intent.putExtra("ProductId", productId));
    }

    /** Taps 加入购物车 or 立即购买 once the product and its quantity options have come, then the option at this place. */
    private static void chooseQuantity(ProductDetailActivity detail, int button, int option) {
        await(() -> detail.findViewById(button).getVisibility() == View.VISIBLE);
        // The two private fields are read by name through reflection, so renaming
        // productOrderPropertyBeans or productBean in the activity leaves this wait unmet.
        await(() -> ReflectionHelpers.getField(detail, "productOrderPropertyBeans") != null && ReflectionHelpers.getField(detail, "productBean") != null);
        detail.findViewById(button).performClick();
        ViewGroup options = detail.findViewById(R.id.mFlowLayout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_chooseProductOrderProperty).getVisibility());
        // option is a child index within mFlowLayout, and the panel must already be visible after
        // the button click.
        options.getChildAt(option).performClick();
    }

    private String browsedToday() {
        try {
            // Only the first day of the browse list is read. Any failure from call becomes an
            // AssertionError, so the method declares no checked exception and fits inside an await
            // lambda.
            JsonObject day = call("GetProductBrowseList", "customerId", "1").getAsJsonArray("List").get(0).getAsJsonObject();
            return LocalDate.now().toString().equals(day.get("Date").getAsString()) ? day.get("ListProduct").toString() : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean favoured(int productId) throws Exception {
        // The answer is for customer 1 only, with the product id sent as a string.
        return call("CheckProductFavor", "customerId", "1", "productId", "" + productId).get("IsFavor").getAsBoolean();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the view itself first, then its children depth first, and returns true at the first
     * exact text match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
