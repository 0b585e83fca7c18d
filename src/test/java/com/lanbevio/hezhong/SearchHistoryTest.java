/*
 * Checks the mall tab's search overlay against DBManager's stored history. It seeds one record for
 * another customer on the same menu and one for the same customer on another menu. Two terms are
 * then typed, each starting ProductListActivity with SearchKey. The test checks that history shows
 * newest first, that a history tag searches again, and that clearing removes only customer 1's
 * menu-1 records.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.manager.DBManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Search history kept by DBManager, in the mall tab's search overlay (menu 1). */
public class SearchHistoryTest extends AppTest {

    @Test
    public void typedTermsShowNewestFirstSearchAgainAndClearForThisCustomerAndMenu() throws Exception {
        // Customer 1, the account behind 13800000001, owns the history shown.
        logIn("13800000001", "123456");
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // Customer 2 on menu 1: the same overlay, but another customer, so it must neither show
        // nor be cleared.
        db.add(record(2, "别人的", 1));
        // Customer 1 on menu 0: the right customer on another menu, so it must also survive.
        db.add(record(1, "首页的", 0));
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb4)).performClick();
        main.findViewById(R.id.ll_search).performClick();
        EditText search = main.findViewById(R.id.et_search);
        for (String term : new String[]{"豆粕", "玉米"}) {
            search.setText(term);
            // The done action is what runs the search and records the term.
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Each search starts ProductListActivity with the typed term as SearchKey; reading it
            // consumes that intent before the next round.
            assertEquals(term, awaitStarted(main, ProductListActivity.class).getStringExtra("SearchKey"));
        }
        ViewGroup history = main.findViewById(R.id.flow_history);
        // 玉米 was searched last, so it comes first, and 豆粕 comes second.
        assertEquals("玉米", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("豆粕", ((TextView) history.getChildAt(1)).getText().toString());

        // Tapping a history tag searches for its text again.
        history.getChildAt(1).performClick();
        assertEquals("豆粕", awaitStarted(main, ProductListActivity.class).getStringExtra("SearchKey"));

        // Clearing empties the tag layout, hides it and shows the no-data image.
        main.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_nodata).getVisibility());
        // query takes the customer id and then the menu, matching how record fills the bean.
        assertEquals(Arrays.asList("别人的"), db.query(2, 1));
        assertEquals(Arrays.asList("首页的"), db.query(1, 0));
    }

    /**
     * Builds a history row for DBManager.add with the given customer, term and menu.
     */
    private static ProductSearchRecordBean record(int customerId, String value, int menu) {
        ProductSearchRecordBean bean = new ProductSearchRecordBean();
        bean.CustomerId = customerId;
        bean.SearchValue = value;
        bean.Menu = menu;
        return bean;
    }
}
