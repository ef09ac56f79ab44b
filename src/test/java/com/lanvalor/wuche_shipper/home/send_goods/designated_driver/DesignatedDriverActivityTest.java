/*
 * Tests DesignatedDriverActivity and its CarrierGroupFragment against the test backend, often in
 * two passes: the screen acts, then the backend's own list is read to confirm that the change
 * reached the server. The shared helpers click and drain the main looper, or fetch a row or its
 * name by adapter position, returning null until that row is bound so that waitFor can poll on
 * them. CountingFragment puts the real fragment in a bare host activity and counts load-more
 * requests for the paging rules.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.AddGroupActivity;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.ModifyGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * J6 and J7: the two tabs, the carrier groups added, renamed and deleted through the list, and the
 * rules the list rests on (paging ends on a short page, a row goes only when the server deleted it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DesignatedDriverActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
    }

    /** Clicks, then lets ButterKnife's debounce re-enable clicks. */
    public static void click(View view) {
        view.performClick();
        // Idling also runs any fragment transaction or posted work the click queued, so callers
        // can assert straight after.
        ShadowLooper.idleMainLooper();
    }

    public static View row(RecyclerView list, int position) {
        // Returns null until the position is laid out. These public helpers are reused by
        // ReleaseSourceActivityTest.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    private static String groupsOnServer() {
        // Reads the raw text of both list pages. With pages of ten, thirteen or fourteen groups
        // fit in the first two.
        return TestBackend.get("api/vehicleTeam/list?pageNum=1") + TestBackend.get("api/vehicleTeam/list?pageNum=2");
    }

    @Test
    public void groupIsAddedRenamedAndDeleted() {
        // The controller is kept so the screen can later be paused and resumed to reload the list.
        ActivityController<DesignatedDriverActivity> controller = Robolectric.buildActivity(DesignatedDriverActivity.class).setup();
        DesignatedDriverActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for position 12 means both pages of the thirteen starting groups have loaded.
        TestBackend.waitFor(() -> name(list, 12) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.default_img).getVisibility());

        click(activity.findViewById(R.id.btn_add));
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("新车队");
        click(add.findViewById(R.id.btn_save));
        TestBackend.waitFor(add::isFinishing);
        // The test relies on the list reloading on resume. Without this pass, the new group would
        // not appear in the list that is already loaded.
        controller.pause().resume();
        TestBackend.waitFor(() -> "新车队".equals(name(list, 13)));
        // The fourteenth group lands at position 13, and the server gave it the code T014 that the
        // rename and delete below look for.
        assertTrue(groupsOnServer().contains("{\"code\":\"T014\",\"name\":\"新车队\"}"));

        click(row(list, 13).findViewById(R.id.tv_modify));
        ModifyGroupActivity modify = Robolectric.buildActivity(ModifyGroupActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText name = modify.findViewById(R.id.et_name);
        // The modify screen is prefilled with the row's current name.
        assertEquals("新车队", name.getText().toString());
        name.setText("改名车队");
        click(modify.findViewById(R.id.btn_save));
        TestBackend.waitFor(modify::isFinishing);
        controller.pause().resume();
        TestBackend.waitFor(() -> "改名车队".equals(name(list, 13)));
        assertTrue(groupsOnServer().contains("{\"code\":\"T014\",\"name\":\"改名车队\"}"));

        click(row(list, 13).findViewById(R.id.tv_delete));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirmation popup names the group, and btn_popupRight is the confirm button.
        assertEquals("确定要删除改名车队？", ((TextView) popup.getContentView().findViewById(R.id.tv_popupContent)).getText().toString());
        click(popup.getContentView().findViewById(R.id.btn_popupRight));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertFalse(groupsOnServer().contains("T014"));
    }

    @Test
    public void driverTabListsDriversAndKeepsGroupTab() {
        DesignatedDriverActivity activity = Robolectric.buildActivity(DesignatedDriverActivity.class).setup().get();
        // The tab layout's first child holds one view per tab, so its children are clicked as
        // tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_1)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        Fragment groups = activity.getSupportFragmentManager().getFragments().get(0);

        click(tabs.getChildAt(1));
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        RecyclerView drivers = fragments.get(1).getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> row(drivers, 2) != null);
        // Switching tabs hides the group fragment rather than removing it.
        assertTrue(groups.isHidden());

        click(tabs.getChildAt(0));
        assertSame(groups, activity.getSupportFragmentManager().getFragments().get(0));
        // Returning to the first tab reuses the same instance, and no third fragment is added.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(groups.isHidden());
        assertTrue(fragments.get(1).isHidden());

        click(tabs.getChildAt(1));
        click(row(drivers, 0));
        assertTrue(activity.isFinishing());
        // A driver pick finishes the screen with the same result code and extras as a group pick,
        // so the form reads both alike.
        assertEquals(CarrierGroupFragment.CARRIER_GROUP_CODE, shadowOf(activity).getResultCode());
        assertEquals("D001", shadowOf(activity).getResultIntent().getStringExtra("teamCode"));
        assertEquals("张师傅", shadowOf(activity).getResultIntent().getStringExtra("teamName"));
    }

    @Test
    public void deleteKeepsRowWhenServerRefuses() throws Exception {
        DesignatedDriverActivity activity = Robolectric.buildActivity(DesignatedDriverActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> name(list, 12) != null);
        // Someone else deletes the group first, so the app's own delete is refused.
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlContent.DELETE_VEHICLE_TEAM_URL + "?teamCodes=T001").openConnection();
        connection.setRequestMethod("DELETE");
        assertEquals(200, connection.getResponseCode());

        click(row(list, 0).findViewById(R.id.tv_delete));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popupRight));
        TestBackend.waitFor(() -> "车队不存在：T001".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal's message is shown as a toast, and the row stays because the list removes a
        // row only after the server confirms.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("一号车队", name(list, 0));
    }

    /** Counts the load-more requests of the real fragment. */
    public static class CountingFragment extends CarrierGroupFragment {
        int loadMoreCalls;

        @Override
        public void onLoadMoreRequested() {
            // Counting before calling super records requests even when the page load then fails.
            loadMoreCalls++;
            super.onLoadMoreRequested();
        }
    }

    private static CountingFragment countingFragment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        // commitNow attaches the fragment synchronously, so getView is not null when the caller
        // reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pagingStopsOnShortPage() {
        CountingFragment fragment = countingFragment();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // 13 groups: a full page of 10 asks for one more, the short page of 3 ends it.
        TestBackend.waitFor(() -> name(list, 12) != null);
        // The extra idle gives any further load-more time to run before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(1, fragment.loadMoreCalls);
    }

    /** A screen that shows only the first rows, so the second page is asked for on scrolling. */
    @Test
    @Config(qualifiers = "h300dp")
    public void failedRefreshStopsAndFailedPageIsAskedForAgain() {
        CountingFragment fragment = countingFragment();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> name(list, 0) != null);

        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_layout);
        // Turning the spinner on by hand lets the test see the failed refresh turn it off.
        swipe.setRefreshing(true);
        TestBackend.failNext("api/vehicleTeam/list");
        fragment.onRefresh();
        // The refresh indicator must stop even when the request fails.
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());

        TestBackend.failNext("api/vehicleTeam/list");
        list.scrollToPosition(9);
        // Scrolling near the end of the ten loaded rows triggers one load-more, and its failure
        // shows the second toast.
        TestBackend.waitFor(() -> fragment.loadMoreCalls == 1 && ShadowToast.shownToastCount() == 2);
        // The failed page adds no rows, so the list stays at the first page's ten.
        assertEquals(10, list.getAdapter().getItemCount());
        // The list's retry asks for the next page again.
        fragment.onLoadMoreRequested();
        // The retried page appends the remaining three groups: 10 + 3 = 13.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }
}
