/*
 * Robolectric tests for the travel screens. Each test calls Host.prepare, builds one screen, waits
 * through Host.waitFor until its list fills, then taps rows, pulls up for the next page, or sends
 * a filter screen's choices back through Host.result. A full first page holds 10 lines and the
 * second adds 2, for 12 in all. A pull up after that shows the no_more toast.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.ui.activity.HighRankingSearchActivity;
import com.beltezo.android.zjcx.ui.activity.HighRankingSearchFilterActivity;
import com.beltezo.android.zjcx.ui.activity.TravelActivity;
import com.beltezo.android.zjcx.ui.activity.TravelLineActivity;
import com.beltezo.android.zjcx.ui.activity.TravelNewActivity;
import com.beltezo.android.zjcx.ui.activity.TravelSearchActivity;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Travel and tourism: the tourism list (PassengerTourism, search shape), the travel lines (line
 * list shape), keyword search and the two filter screens. The type 6 banners come from
 * CommonGetBannerImg, another area's operation; these tests do not rely on them.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {

    /**
     * JUnit runs this after every test, even one that fails, so the screens a failed test opened
     * are closed as well.
     */
    @After
    public void closeScreens() {
        Host.closeScreens();
    }

    @Test
    public void travelScreenListsTheLinesPageByPageAndOpensALine() {
        Host.prepare();
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        PullToRefreshListView lines = travel.findViewById(R.id.travelListView);
        // the first page of 10 (the lines a travel-lines screen kept may show before it)
        Host.waitFor("first page", () -> Host.count(lines) == 10);
        // The same adapter is read again after the second page loads, so the getItem(11) check
        // relies on this adapter growing in place.
        ListAdapter rows = Host.adapter(lines);
        assertEquals("三峡大坝一日游", ((RourismList) rows.getItem(0)).name);

        ListView list = lines.getRefreshableView();
        // The pull-to-refresh list puts header views before the data rows, so the first line sits
        // at position first, not at 0.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, first);
        Intent web = shadowOf(travel).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL doubles as the failure message, and the trailing & stops a longer id such as
        // T10010 from matching.
        assertTrue(web.getStringExtra(WebViewActivity.EXTRA_URL), web.getStringExtra(WebViewActivity.EXTRA_URL).contains("tourismId=T1001&"));

        Host.pullUp(lines);
        // After the pull up, 10 rows plus the 2 from page 2 make 12.
        Host.waitFor("second page", () -> Host.count(lines) == 12);
        assertEquals("西安兵马俑华山四日游", ((RourismList) rows.getItem(11)).name);
        // A third pull up has no page left to load, so the no_more toast is the only visible
        // result.
        Host.pullUp(lines);
        assertEquals(travel.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advancedSearchFiltersAndSortsTheTravelList() {
        Host.prepare();
        TravelNewActivity travel = Robolectric.buildActivity(TravelNewActivity.class).setup().get();
        waitForRows(travel, R.id.list_view);
        // a tap on the search bar, the header just above the first line, opens no line
        ListView list = ((PullToRefreshListView) travel.findViewById(R.id.list_view)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // Position first - 1 is the last header, the search bar, so no screen should start.
        list.performItemClick(list.getChildAt(first - 1), first - 1, first - 1);
        assertNull(shadowOf(travel).getNextStartedActivity());
        Host.click(travel, R.id.header_search_page);
        HighRankingSearchActivity search = Host.next(travel, HighRankingSearchActivity.class);
        Host.click(search, R.id.type_3);
        Host.click(search, R.id.sort_3);
        Host.click(search, R.id.search_btn);
        // The sort and type choices only reach the travel list once the search screen's result is
        // handed back here.
        Host.result(travel, search);

        Host.waitFor("abroad lines, cheapest first", () -> Host.count(travel.findViewById(R.id.list_view)) == 3);
        ListAdapter rows = Host.adapter(travel.findViewById(R.id.list_view));
        assertEquals("泰国曼谷芭提雅六日游", ((RourismList) rows.getItem(0)).name);
        assertEquals("欧洲法意瑞十日游", ((RourismList) rows.getItem(2)).name);

        // Child indexes count from the first visible row, and the list may have scrolled, so the
        // adapter position is shifted to find the right child view.
        list.performItemClick(list.getChildAt(first - list.getFirstVisiblePosition()), first, first);
        String url = shadowOf(travel).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL);
        assertTrue(url, url.contains("tourismId=T1007&"));

        // three lines are one page: a pull up finds no more
        Host.pullUp(travel.findViewById(R.id.list_view));
        assertEquals(travel.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordSearchThenFilterNarrowsTheResults() {
        Host.prepare();
        TravelSearchActivity search = Robolectric.buildActivity(TravelSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_travel)).setText("一日游");
        ListView list = search.findViewById(R.id.travel_search_ListView);
        // The test waits until any rows appear and then asserts exactly 3, so a wrong count fails
        // at once instead of timing out.
        Host.waitFor("keyword results", () -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());

        Host.click(search, R.id.filtrate_img);
        HighRankingSearchFilterActivity filter = Host.next(search, HighRankingSearchFilterActivity.class);
        Host.click(filter, R.id.price_1);
        Host.click(filter, R.id.type_5);
        Host.click(filter, R.id.search_btn);
        Host.result(search, filter);
        // one-day lines under 500 yuan: the Three Gorges tour is a "nearby" line, not a "one-day" one
        Host.waitFor("filtered results", () -> list.getAdapter().getCount() == 2);
        assertEquals("百里洲梨花节一日游", ((RourismList) list.getAdapter().getItem(0)).name);

        // a new keyword keeps the filters: no one-day line to the Three Gorges, so nothing
        ((EditText) search.findViewById(R.id.search_bar_travel)).setText("三峡");
        // Either outcome ends the wait, the list hidden or the old first row still shown, and the
        // assertion below then decides which one happened.
        Host.waitFor("new keyword's results", () -> list.getVisibility() == View.GONE
                || "三峡大坝一日游".equals(((RourismList) list.getAdapter().getItem(0)).name));
        assertEquals(View.VISIBLE, search.findViewById(R.id.default_tv).getVisibility());
    }

    @Test
    public void travelLinesScreenListsTheLinesPageByPageAndKeepsThemForTheTravelScreen() {
        Host.prepare();
        TravelLineActivity lines = Robolectric.buildActivity(TravelLineActivity.class).setup().get();
        PullToRefreshListView list = lines.findViewById(R.id.listView);
        ListAdapter rows = waitForRows(lines, R.id.listView);
        assertEquals(10, rows.getCount());
        assertTrue(Host.texts(list).contains("三峡大坝一日游"));

        // a pull up asks for page 2, the last two lines
        Host.pullUp(list);
        // As on the travel screen, page 2 brings the total from 10 to 12.
        Host.waitFor("second page", () -> Host.count(list) == 12);
        assertEquals("西安兵马俑华山四日游", ((RourismList) rows.getItem(11)).name);
        Host.pullUp(list);
        assertEquals(lines.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());

        // the travel screen opened next starts from the lines kept in memory
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).create().get();
        assertEquals(12, Host.count(travel.findViewById(R.id.travelListView)));
    }

    /**
     * Waits until the list has at least one row, then returns its adapter for the caller to read.
     */
    private static ListAdapter waitForRows(Activity activity, int id) {
        Host.waitFor("tourism rows", () -> Host.count(activity.findViewById(id)) > 0);
        return Host.adapter(activity.findViewById(id));
    }
}
