/*
 * Tests the region picker reached from the work tab, against the server's seeded provinces.
 * openRegions taps the region field, launches the screen that home asked for and keeps its
 * controller so a test can recreate it; loaded waits until the area list has items. One test picks
 * an area on another host: the stored web_site changes, and the token is dropped on the server and
 * cleared locally. The other keeps the current area and sign-in, then searches by name and opens a
 * province left without cities.
 */
package cn.gd95009.tiyu.zhushou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assistant.home.activity.MainActivity;
import assistant.perfectinfo.activity.LocationCheckActivity;
import assistant.perfectinfo.fragment.CityListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /**
     * findViewById is generic, so the RecyclerView type comes from the return type; the result is
     * null while the list is not yet in the window.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Kept in a field so a test can recreate the screen that openRegions started.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> regionsController;

    /** Opens the region screen from the work tab and waits for the three lists. */
    private LocationCheckActivity openRegions(MainActivity home) throws Exception {
        home.findViewById(R.id.tv_region).performClick();
        // One looper pass, so the start request is recorded before nextStarted reads it.
        Phone.idle(0);
        regionsController = Phone.launch(Phone.nextStarted(home));
        return loaded((LocationCheckActivity) regionsController.get());
    }

    private static LocationCheckActivity loaded(LocationCheckActivity regions) throws Exception {
        // The null check covers the time before the area list is in the window; the wait ends as
        // soon as the list holds one item, or after five seconds.
        Phone.idleUntil(() -> list(regions, R.id.area) != null && list(regions, R.id.area).getAdapter().getItemCount() > 0, 5000);
        return regions;
    }

    @Test
    public void areaOfAnotherHostSignsOutAndSwitchesTheHost() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        String token = Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        openRegions(home);
        // A turned phone: the screen is made again and keeps one list.
        LocationCheckActivity regions = loaded((LocationCheckActivity) regionsController.recreate().get());
        // Exactly one CityListFragment after recreation; a second would mean the screen added its
        // fragment again on top of the restored one.
        assertEquals(1, regions.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CityListFragment).count());
        assertEquals(2, list(regions, R.id.province).getAdapter().getItemCount());
        assertEquals("小店区", ((TextView) list(regions, R.id.area).getChildAt(0).findViewById(R.id.name)).getText().toString());

        list(regions, R.id.province).getChildAt(1).findViewById(R.id.list_item).performClick();
        // The first area changes from 小店区 to 龙亭区 once the second province's lists arrive, which
        // this wait detects.
        Phone.idleUntil(() -> "龙亭区".equals(((TextView) list(regions, R.id.area).getChildAt(0).findViewById(R.id.name)).getText().toString()), 5000);
        // requests holds "method path" strings, so this shows that the lists are fetched by POST.
        assertTrue("the region lists are posted", server.requests.contains("POST /cityList"));
        regions.findViewById(R.id.confirm).performClick();
        Phone.tap(Phone.dialog(), "确定");
        assertTrue(regions.isFinishing());
        assertEquals(server.base() + "r2/", Phone.prefs("assistant").getString("web_site", null));
        // Sign-out goes over the network, so the test waits for the stored token to become empty.
        // The token's absence from the server's map then shows the sign-out reached the server.
        Phone.idleUntil(() -> "".equals(Phone.prefs("SharedPreferences_User").getString("accessToken", null)), 5000);
        assertTrue(!server.tokens.containsKey(token));
        assertEquals("", Phone.prefs("SharedPreferences_User").getString("accessToken", null));

        // The picker's result reaches home only through answer. Home then shows province, city and
        // area joined together, and the sign-in button again.
        Phone.answer(home, regions);
        assertEquals("河南省开封市龙亭区", ((TextView) home.findViewById(R.id.tv_region)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void areaOfTheSameHostKeepsTheSignInAndItsNameAndSearchFindsPlaces() throws Exception {
        StubServer server = Phone.server();
        Phone.setUp();
        Phone.signIn("13800000001");
        MainActivity home = Phone.home().get();
        LocationCheckActivity regions = openRegions(home);
        regions.findViewById(R.id.confirm).performClick();
        assertTrue(regions.isFinishing());
        // Confirming the area already chosen asks no question, finishes with RESULT_CANCELED and
        // keeps the token.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(regions).getResultCode());
        assertTrue(Phone.prefs("SharedPreferences_User").getString("accessToken", "").length() > 0);
        Phone.answer(home, regions);
        assertEquals("山西省太原市小店区", ((TextView) home.findViewById(R.id.tv_region)).getText().toString());
        // A second home screen shows the same region, so the choice is stored and not only held by
        // the first screen.
        MainActivity again = Phone.home().get();
        assertEquals("山西省太原市小店区", ((TextView) again.findViewById(R.id.tv_region)).getText().toString());

        regions = openRegions(home);
        regions.findViewById(R.id.search).performClick();
        // idle(50) makes three looper passes with 20 ms sleeps (0, 20, 40 ms) before 60 ms passes
        // the limit.
        Phone.idle(50);
        EditText query = regions.findViewById(R.id.search_title);
        RecyclerView results = regions.findViewById(R.id.result_rv);
        query.setText("迎泽");
        // Each search is fired by the keyboard's search action.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Phone.idleUntil(() -> results.getAdapter().getItemCount() > 0, 5000);
        query.setText("开封");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The count alone cannot tell this search's results from the last one's, so the wait looks
        // for a row showing 开封. found grows on each poll, but only whether it is empty matters.
        Phone.idleUntil(() -> {
            results.findViewsWithText(found, "开封", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000);
        assertEquals(1, results.getAdapter().getItemCount());
        query.setText("不存在的地方");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Phone.idleUntil(() -> results.getAdapter().getItemCount() == 0, 5000);
        assertEquals("a search that finds nothing shows nothing", 0, results.getAdapter().getItemCount());

        // Changes the server's seed in place, so the next request for the second province's cities
        // gets an empty list.
        server.seed.getAsJsonArray("provinces").get(1).getAsJsonObject().add("cities", new com.google.gson.JsonArray());
        LocationCheckActivity empty = openRegions(home);
        list(empty, R.id.province).getChildAt(1).findViewById(R.id.list_item).performClick();
        Phone.idleUntil(() -> list(empty, R.id.city).getAdapter().getItemCount() == 0, 5000);
        assertEquals("a province without cities lists none", 0, list(empty, R.id.city).getAdapter().getItemCount());
    }
}
