/*
 * Exercises the mall tab of MainActivity and the ProductListActivity it opens, against the test
 * server's products. mall() logs in, builds MainActivity and taps rb4. firstClassAtItsEnd() builds
 * on that: it opens the first class's list and scrolls to its tenth row, the state from which
 * paging tests ask PtrFrameLayout for more. A page holds ten products, so the first class shows 10
 * rows and then 12 after its second page. Tests change server data between steps, such as taking
 * products off the shelf or adding to the cart, then trigger a reload to see the screen follow.
 * Private fields like isMore and the refresh listener are reached through ReflectionHelpers.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.entity.ProductBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The mall tab: classes, recommended and hot products, product search. */
public class MallTest extends AppTest {

    @Test
    public void browseAClassPageByPageAndOpenAProduct() throws Exception {
        ProductListActivity list = firstClassAtItsEnd();
        ListView lv = list.findViewById(R.id.lv);
        ((in.srain.cube.views.ptr.PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        await(() -> lv.getAdapter().getCount() == 12);
        ProductBean first = (ProductBean) lv.getAdapter().getItem(0);
        assertEquals(1, first.ProductClassId);
        // Tapping ll_product inside a freshly bound row works because the click is wired in
        // getView. The detail screen must receive that product's Id as ProductId.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_product).performClick();
        assertEquals(first.Id, awaitStarted(list, ProductDetailActivity.class).getIntExtra("ProductId", 0));
    }

    @Test
    public void anEmptyLaterPageKeepsTheProductsShown() throws Exception {
        ProductListActivity list = firstClassAtItsEnd();
        // two products of the class go off the shelf, so the next page comes back empty
        server.setProduct(11, "Status", 0);
        server.setProduct(12, "Status", 0);
        ((in.srain.cube.views.ptr.PtrFrameLayout) list.findViewById(R.id.ptr)).autoLoadMore();
        // isMore is a private field of ProductListActivity. Waiting for it to turn false marks
        // that the empty reply has been handled.
        await(() -> !(boolean) ReflectionHelpers.getField(list, "isMore"));
        ListView lv = list.findViewById(R.id.lv);
        // The ten products already loaded must stay visible, and the no-data image must stay
        // hidden. An empty later page must not be treated like an empty first page.
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void recommendedBannerHotProductsAndPullToRefresh() throws Exception {
        MainActivity main = mall().get();
        ListView hot = main.findViewById(R.id.mlv_mall);
        await(() -> hot.getAdapter() != null);
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("蛋鸡全价配合饲料", ((ProductBean) hot.getAdapter().getItem(0)).ProductName);
        Banner banner = main.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, and a count of 2 means two recommended images
        // have been loaded.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        assertEquals(2, awaitStarted(main, ProductDetailActivity.class).getIntExtra("ProductId", 0));

        TextView badge = main.findViewById(R.id.tv_productKindCount);
        // The badge counts the kinds of product in the cart: 2 at the start, then 3 once AddCart
        // puts product 3 into customer 1's cart and the tab reloads.
        await(() -> "2".equals(badge.getText().toString()));
        call("AddCart", "customerId", "1", "productId", "3", "productCount", "1");
        SwipeRefreshLayout srl = main.findViewById(R.id.srl);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        await(() -> "3".equals(badge.getText().toString()));
    }

    @Test
    public void searchByHotTermThenTypedTextAndBackToTheMall() throws Exception {
        ActivityController<MainActivity> main = mall();
        main.get().findViewById(R.id.ll_search).performClick();
        ViewGroup hot = main.get().findViewById(R.id.flow_hotSearch);
        // Hot terms arrive from the server, so the flow layout stays empty until that reply comes.
        // Its first chip is the top term.
        await(() -> hot.getChildCount() > 0);
        TextView chip = (TextView) hot.getChildAt(0);
        assertEquals("蛋鸡", chip.getText().toString());
        chip.performClick();
        Intent results = awaitStarted(main.get(), ProductListActivity.class);
        assertEquals("蛋鸡", results.getStringExtra("SearchKey"));
        // Pausing main matches it going to the back while the results screen is built by hand from
        // the recorded intent.
        main.pause();
        ActivityController<ProductListActivity> first = Robolectric.buildActivity(ProductListActivity.class, results).setup();
        ListView lv = first.get().findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null);
        // The first hot term matches 5 products.
        assertEquals(5, lv.getAdapter().getCount());

        // The results screen has its own search panel. Its history already shows the term searched
        // from the mall, so the history outlives the screen that recorded it.
        first.get().findViewById(R.id.ll_search).performClick();
        ViewGroup history = first.get().findViewById(R.id.flow_history);
        assertEquals("蛋鸡", ((TextView) history.getChildAt(0)).getText().toString());
        EditText box = first.get().findViewById(R.id.et_search);
        box.setText("维生素");
        // IME_ACTION_DONE submits the typed text. That starts another list screen and puts the new
        // term at position 0 of the history, newest first.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent next = awaitStarted(first.get(), ProductListActivity.class);
        assertEquals("维生素", next.getStringExtra("SearchKey"));
        assertEquals("维生素", ((TextView) history.getChildAt(0)).getText().toString());
        // iv_delete clears the whole history, which then shows its empty image.
        first.get().findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.iv_nodata).getVisibility());
        // The server's hot-search list must come to contain the typed term, in quotes as JSON
        // writes strings. This shows the search was reported and not only kept on the device.
        await(() -> hotTerms().contains("\"维生素\""));

        // Back from the second results unwinds the first too; the mall's classes then open their lists.
        first.pause();
        ProductListActivity second = open(ProductListActivity.class, next);
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
        // When the first results screen resumes after the second one closed, it must finish as
        // well. Back from the second results therefore returns all the way to the mall.
        first.resume();
        assertTrue(first.get().isFinishing());
        main.resume();
        GridView classes = main.get().findViewById(R.id.mgv_productClass);
        // A list opened from the mall afterwards, here for the third class, must stay open rather
        // than being caught by that unwinding.
        classes.getAdapter().getView(2, null, classes).findViewById(R.id.ll_productClass).performClick();
        assertFalse(open(ProductListActivity.class, awaitStarted(main.get(), ProductListActivity.class)).isFinishing());
    }

    /** The list of the mall's first class, its first page scrolled to the end. */
    private ProductListActivity firstClassAtItsEnd() throws Exception {
        MainActivity main = mall().get();
        GridView classes = main.findViewById(R.id.mgv_productClass);
        await(() -> classes.getAdapter() != null);
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.ll_productClass).performClick();
        ProductListActivity list = open(ProductListActivity.class, awaitStarted(main, ProductListActivity.class));
        ListView lv = list.findViewById(R.id.lv);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        // setSelection(9) moves to the last row of the first page. Waiting until it is the last
        // visible position puts the list where paging begins.
        lv.setSelection(9);
        await(() -> lv.getLastVisiblePosition() == 9);
        return list;
    }

    private ActivityController<MainActivity> mall() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.rb4)).performClick();
        return main;
    }

    private String hotTerms() {
        try {
            // A request failure is rethrown as an AssertionError, so hotTerms needs no throws
            // clause and can sit inside an await condition.
            return call("GetHotSearchList", "menu", "1").getAsJsonArray("List").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
