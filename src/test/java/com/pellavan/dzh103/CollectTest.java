/*
 * Tests the favourites screen (CollectActivity) and the favourite button of LineDetailsActivity by
 * clicking real views. Favourites are seeded into HistoryConfig list 0 and read back from it. Rows
 * become reachable only after a forced RecyclerView layout. Each delete or save is confirmed
 * through the dialog fragment tagged "CollectDialog". Most assertions check both the adapter count
 * and the stored list, so the screen and storage must agree.
 */
package com.pellavan.dzh103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.ui.CollectActivity;
import com.pellavan.dzh103.ui.LineDetailsActivity;
import com.pellavan.dzh103.ui.PathLineActivity;
import com.pellavan.dzh103.ui.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CollectTest extends AppTestBase {

    @Before
    public void consent() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The address is built from the name. For example, poi("A", 30, 120) gives address "A路1号" at
     * latitude 30, longitude 120. A same-name POI in another place differs only in its
     * coordinates.
     */
    private static PoiBean poi(String name, double lat, double lng) {
        PoiBean p = new PoiBean();
        p.setName(name);
        p.setAddress(name + "路1号");
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. measure(0, 0) uses
     * unspecified specs, and the fixed 1080x1920 layout binds the rows that fit. Laying out again
     * on every call picks up adapter changes after a delete. A position that does not fit gives a
     * null holder, which throws here.
     */
    private static View row(CollectActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.recyView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The first idle commits the dialog fragment so that findFragmentByTag finds it; if no dialog
     * was shown, d is null and this throws. The second idle runs main-looper work queued by the OK
     * click before the caller asserts.
     */
    private static void confirm(FragmentActivity a) {
        idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CollectDialog");
        d.getDialog().findViewById(R.id.clickOk).performClick();
        idle();
    }

    /**
     * Reads list 0 again on each call, the same index the seeds use. The tests' assertions show
     * the newest entry first.
     */
    private static List<PoiBean> stored() {
        return HistoryConfig.getFavoriteList(0);
    }

    @Test
    public void listDeleteOneAndNavigate() {
        // Added in this order, so the later one is expected at row 0.
        HistoryConfig.addFavorite(poi("天坛公园", 39.8822, 116.4066), 0);
        HistoryConfig.addFavorite(poi("故宫博物院", 39.9163, 116.3972), 0);
        CollectActivity a = launch(CollectActivity.class);
        RecyclerView list = a.findViewById(R.id.recyView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("故宫博物院", ((TextView) row(a, 0).findViewById(R.id.tvName)).getText().toString());
        // Only the started intent is inspected, with the row's POI under "endPoi";
        // PathLineActivity itself is never built.
        row(a, 0).findViewById(R.id.tvNavigate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PathLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("故宫博物院", ((PoiBean) next.getParcelableExtra("endPoi")).getName());
        // The row is fetched again because the earlier click did not change the list. After
        // confirmation, only the older entry remains.
        row(a, 0).findViewById(R.id.tvDelete).performClick();
        confirm(a);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("天坛公园", stored().get(0).getName());
        assertEquals(1, stored().size());
    }

    @Test
    public void manageSelectsAndDeletesSelected() {
        // Stored A, B, C, so the rows read C, B, A and row 1 is B. Deleting it leaves C then A,
        // the order asserted below.
        HistoryConfig.addFavorite(poi("A", 30, 120), 0);
        HistoryConfig.addFavorite(poi("B", 31, 121), 0);
        HistoryConfig.addFavorite(poi("C", 32, 122), 0);
        CollectActivity a = launch(CollectActivity.class);
        TextView manage = a.findViewById(R.id.tvOkToolBarText);
        // In this mode a row click selects the row instead of navigating, which the removal of B
        // alone bears out.
        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.deleteAll).getVisibility());
        row(a, 1).performClick();
        a.findViewById(R.id.deleteAll).performClick();
        confirm(a);
        // The confirmed deletion alone resets the manage label, with no second click.
        assertEquals("管理", manage.getText().toString());
        // back in browse mode: back button shown, select-all hidden
        assertEquals(View.VISIBLE, a.findViewById(R.id.returnImg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvAllSelected).getVisibility());
        assertEquals(2, stored().size());
        assertEquals("C", stored().get(0).getName());
        assertEquals("A", stored().get(1).getName());
        // Second round: select mode again, select all, delete. The empty list then shows noData.
        manage.performClick();
        a.findViewById(R.id.tvAllSelected).performClick();
        a.findViewById(R.id.deleteAll).performClick();
        confirm(a);
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.noData).getVisibility());
        // With nothing stored, manage shows a toast and keeps its label instead of entering select
        // mode.
        manage.performClick();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("管理", manage.getText().toString());
    }

    @Test
    public void addThroughSearchComesBackToList() {
        MyApplication.getInstance().currentPoi.setCity("北京");
        // A controller is kept instead of launch() so the screen can be paused, stopped and later
        // restarted like a return from the back stack. The final count relies on the list
        // reloading on that return.
        ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noData).getVisibility());
        a.findViewById(R.id.toAdd).performClick();
        SearchActivity s = (SearchActivity) follow(a);
        c.pause().stop();
        EditText box = s.findViewById(R.id.searchKeyword);
        box.setText("故宫");
        // The editor action starts the search. idle lets the queued main-looper work fill the
        // result list before it is read.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        ListView results = s.findViewById(R.id.resultList);
        // The ListView is never laid out, so row 0 is built straight from the adapter. Clicking
        // its root starts LineDetailsActivity, which follow builds.
        results.getAdapter().getView(0, null, results).findViewById(R.id.rootSearchHistory).performClick();
        LineDetailsActivity d = (LineDetailsActivity) follow(s);
        d.findViewById(R.id.collect_button).performClick();
        confirm(d);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Both screens finish after the save. restart and resume then bring the collect screen
        // back with the new entry.
        assertTrue(d.isFinishing());
        assertTrue(s.isFinishing());
        c.restart().resume();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyView)).getAdapter().getItemCount());
        assertEquals("故宫博物院", ((TextView) row(a, 0).findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * Three cases. A POI already stored gets a toast with no dialog. A same-name POI at other
     * coordinates goes through the dialog and is refused, so storage stays at 1. A new name is
     * saved and listed first.
     */
    @Test
    public void favouriteRulesInPlaceDetails() {
        PoiBean gate = poi("天安门广场", 39.9033, 116.3975);
        HistoryConfig.addFavorite(gate, 0);
        Activity d = open(gate);
        d.findViewById(R.id.collect_button).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        LineDetailsActivity other = open(poi("天安门广场", 22.5, 114.0));
        other.findViewById(R.id.collect_button).performClick();
        confirm(other);
        assertEquals("收藏失败，请尝试修改名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        LineDetailsActivity third = open(poi("天坛公园", 39.8822, 116.4066));
        third.findViewById(R.id.collect_button).performClick();
        confirm(third);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("天坛公园", stored().get(0).getName());
    }

    private static LineDetailsActivity open(PoiBean p) {
        // Starts the details screen directly, with the POI under "endPoi", the extra name the
        // navigate intent also uses, and a city under "str".
        Intent i = new Intent(app(), LineDetailsActivity.class).putExtra("endPoi", p).putExtra("str", "北京");
        return Robolectric.buildActivity(LineDetailsActivity.class, i).setup().get();
    }
}
