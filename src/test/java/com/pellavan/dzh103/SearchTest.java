/*
 * Tests the place search screen: keyword search in the labelled city or near the current position,
 * paging, the city picker, category shortcuts, keyword history, and the 台湾 lookup. Each test
 * writes the position and city into the application's shared current place before launching. The
 * helpers type a keyword and fire the keyboard's done action, snapshot the result list from its
 * adapter, trigger load-more by scrolling to the last row, and drive the city dialog through its
 * expandable list.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.services.poisearch.PoiSearch;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.ui.LineDetailsActivity;
import com.pellavan.dzh103.ui.SearchActivity;
import com.pellavan.dzh103.view.LoadMoreListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    /**
     * Every test uses the same central Beijing point; only the city name varies. Nearby mode later
     * searches around this point.
     */
    private static SearchActivity open(String city) {
        PoiBean me = MyApplication.getInstance().currentPoi;
        me.setCity(city);
        me.setLatitude(39.9087);
        me.setLongitude(116.3975);
        return launch(SearchActivity.class);
    }

    private static void search(SearchActivity a, String keyword) {
        EditText box = a.findViewById(R.id.searchKeyword);
        box.setText(keyword);
        // Firing IME_ACTION_DONE runs the editor-action listener the way the keyboard's done key
        // would, and idle lets the posted results land.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static List<PoiBean> results(SearchActivity a) {
        ListView list = a.findViewById(R.id.resultList);
        // Copying the adapter rows into an array gives a snapshot that later searches do not
        // change.
        PoiBean[] out = new PoiBean[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) out[i] = (PoiBean) list.getAdapter().getItem(i);
        return Arrays.asList(out);
    }

    private static void scrollToEnd(SearchActivity a) {
        LoadMoreListView list = a.findViewById(R.id.resultList);
        // Load-more is driven by selecting the last row and then reporting an idle scroll state.
        // The first idle lets the selection settle before the scroll callback runs.
        list.setSelection(list.getCount() - 1);
        idle();
        list.onScrollStateChanged(list, LoadMoreListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    private static void pickCity(SearchActivity a, String province, String city) {
        a.findViewById(R.id.citySelect).performClick();
        idle();
        // The city dialog is a fragment tagged "citydialog", so an idle is needed before it can be
        // found.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("citydialog");
        ExpandableListView list = d.getDialog().findViewById(R.id.expandedView);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            // Groups are provinces and children are cities, both compared with equals against the
            // adapter items. Each child view is built fresh and its rootClick view is tapped, the
            // same way as for list rows.
            if (!province.equals(ad.getGroup(g))) continue;
            list.expandGroup(g);
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                if (city.equals(ad.getChild(g, c))) ad.getChildView(g, c, false, null, list).findViewById(R.id.rootClick).performClick();
            }
        }
        idle();
    }

    private static boolean clickText(View v, String text) {
        // Searches the view tree depth-first and returns the first match's performClick result. A
        // matching view with no click listener yields false, and the search moves on to its
        // siblings.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void keywordInLabelCityOpensDetails() {
        SearchActivity a = open("北京");
        search(a, "医院");
        assertEquals(View.VISIBLE, a.findViewById(R.id.resultLayout).getVisibility());
        List<PoiBean> hits = results(a);
        // A 医院 search in 北京 yields three hits, all in 北京市. Tapping the first row starts line
        // details with that place as endPoi and the city label "北京" in the str extra.
        assertEquals(3, hits.size());
        for (PoiBean p : hits) assertEquals("北京市", p.getCity());
        ListView list = a.findViewById(R.id.resultList);
        list.getAdapter().getView(0, null, list).findViewById(R.id.rootSearchHistory).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LineDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hits.get(0).getName(), ((PoiBean) next.getParcelableExtra("endPoi")).getName());
        assertEquals("北京", next.getStringExtra("str"));
    }

    @Test
    public void pagesOfTwentyUntilAShortPage() {
        SearchActivity a = open("北京");
        search(a, "服务");
        // The first page holds 20. Scrolling to the end appends 16 more for 36, and row 20 differs
        // from row 0. That page is short (16 < 20), so a further scroll keeps the same PoiSearch
        // and the same count. A new search starts again at 20.
        assertEquals(20, results(a).size());
        scrollToEnd(a);
        assertEquals(36, results(a).size());
        assertNotEquals(results(a).get(0).getName(), results(a).get(20).getName());
        PoiSearch last = a.poiSearch;
        scrollToEnd(a);
        assertSame(last, a.poiSearch);
        assertEquals(36, results(a).size());
        search(a, "服务");
        assertEquals(20, results(a).size());
    }

    @Test
    public void cityPickerAndNearbyMode() {
        SearchActivity a = open("北京");
        // After 上海市 is picked, the label changes and the same keyword returns six places, all in
        // 上海市. The nearby toggle then searches around the Beijing point instead.
        pickCity(a, "上海市", "上海市");
        assertEquals("上海市", ((TextView) a.findViewById(R.id.cityName)).getText().toString());
        search(a, "地铁站");
        assertEquals(6, results(a).size());
        for (PoiBean p : results(a)) assertEquals("上海市", p.getCity());
        a.findViewById(R.id.cityNearLayout).performClick();
        search(a, "地铁站");
        assertTrue(results(a).size() > 0);
        for (PoiBean p : results(a)) assertEquals("北京市", p.getCity());
        // A keyword with no hits shows the no-result view.
        search(a, "迪士尼");
        assertEquals(View.VISIBLE, a.findViewById(R.id.noResult).getVisibility());
    }

    @Test
    public void twelveCategoriesSearchTheirWords() {
        SearchActivity a = open("北京");
        int[] ids = {R.id.food, R.id.scenicSpot, R.id.hotel, R.id.hospital, R.id.bank, R.id.mall,
                R.id.supermarket, R.id.parking, R.id.gasStation, R.id.busStation, R.id.subway, R.id.cinema};
        String[] words = {"美食", "景点", "酒店", "医院", "银行", "商场", "超市", "停车场", "加油站", "公交站", "地铁站", "电影院"};
        // The ids and words are paired by position. Each shortcut fills the box with its word and
        // searches, and the last one clicked, 电影院, heads the keyword history.
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            idle();
            assertEquals(words[i], ((TextView) a.findViewById(R.id.searchKeyword)).getText().toString());
            assertTrue(words[i], results(a).size() > 0);
            assertEquals(words[i], View.GONE, a.findViewById(R.id.noResult).getVisibility());
        }
        assertEquals("电影院", CacheUtils.getSearchHistoryKeyword().get(0));
    }

    @Test
    public void historyKeptDeletedAndCleared() {
        SearchActivity a = open("北京");
        search(a, "医院");
        search(a, "银行");
        // Repeating 医院 moves it to the top instead of adding a second entry. An empty keyword is
        // refused with a toast and stores nothing.
        search(a, "医院");
        search(a, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        a.finish();
        a = open("北京");
        ListView history = a.findViewById(R.id.historyList);
        // Each history row contributes its keyword and its delete label, so two rows read as four
        // lines. Deleting row 1 removes 银行.
        assertEquals("医院\n删除\n银行\n删除\n", texts(history));
        history.getAdapter().getView(1, null, history).findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals("医院\n删除\n", texts(history));
        a.findViewById(R.id.clearHistory).performClick();
        idle();
        // Clearing the history asks for confirmation in a dialog tagged CircleDialog, whose delete
        // button is found by its text.
        DialogFragment ask = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertTrue(texts(ask.getDialog().getWindow().getDecorView()).contains("是否删除所有历史数据?"));
        clickText(ask.getDialog().getWindow().getDecorView(), "删除");
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noHistory).getVisibility());
        assertTrue(CacheUtils.getSearchHistoryKeyword().isEmpty());
    }

    @Test
    public void taiwanGoesToBaiduPlaceLookup() {
        SearchActivity a = open("北京");
        pickCity(a, "台湾省", "台湾");
        search(a, "台北");
        waitFor(() -> results(a).size() > 0);
        List<PoiBean> hits = results(a);
        assertEquals("台北101", hits.get(0).getName());
        // The hit lies within 0.02 degrees of 25.0396 but not within 0.00001, so its coordinates
        // differ slightly from that figure. This lookup also leaves the keyword history empty.
        assertEquals(25.0396, hits.get(0).getLatitude(), 0.02);
        assertNotEquals(25.0396, hits.get(0).getLatitude(), 1e-5);
        assertTrue(CacheUtils.getSearchHistoryKeyword().isEmpty());
    }
}
