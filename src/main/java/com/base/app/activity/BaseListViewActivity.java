/*
 * Adds paged pull-to-refresh handling to the base screen. A subclass binds a PullToRefreshListView
 * by id, keeps page and count up to date, and implements getAll and getNext. Pulling from the top
 * resets to page 1 and reloads. Pulling from the bottom asks for the next page only while pages
 * remain; otherwise it shows a "no more" toast and ends the refresh.
 */
package com.base.app.activity;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.beltezo.android.zjcx.app.Session;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;

public abstract class BaseListViewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Current page, starting at 1; the top-pull handler resets it, and subclasses are expected to
     * advance it when they load more.
     */
    protected int page = 1;
    /**
     * Total item count from the subclass's data; getTotalPage derives the page count from it.
     */
    protected int count;
    protected PullToRefreshListView listView;
    protected ListViewEmptyView emptyView;
    protected static final int SIZE_OF_PAGE = 10;

    protected void initPullToRefreshListView(int listViewId) {

        listView = (PullToRefreshListView) findViewById(listViewId);
        // An empty view is attached here; the NoEmpty variant leaves it out.
        emptyView = new ListViewEmptyView(this, listView.getRefreshableView());
        listView.setEmptyView(emptyView);
        // 刷新事件初始化
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else {
                    // With count 25 there are 3 pages, so pages 1 and 2 load more and page 3
                    // stops; count 0 gives 0 pages and always stops.
                    if (page != getTotalPage() && getTotalPage() != 0) {
                        getNext();
                    } else {
                        PBToast.showToast(BaseListViewActivity.this, "没有更多了", Toast.LENGTH_SHORT);
                        // The refresh is ended by posting through the app handler rather than
                        // inside this callback.
                        Session.appHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same refresh handling as above, but without an empty view.
     */
    protected void initPullToRefreshListViewNoEmpty(int listViewId) {

        listView = (PullToRefreshListView) findViewById(listViewId);
        // 刷新事件初始化
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else {
                    if (page != getTotalPage() && getTotalPage() != 0) {
                        getNext();
                    } else {
                        PBToast.showToast(BaseListViewActivity.this, "没有更多了", Toast.LENGTH_SHORT);
                        Session.appHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Ceiling of count divided by SIZE_OF_PAGE: 20 gives 2, 21 gives 3, 0 gives 0.
     */
    private int getTotalPage() {
        int totalPage;
        if (count % SIZE_OF_PAGE == 0) {
            totalPage = count / SIZE_OF_PAGE;
        } else {
            totalPage = count / SIZE_OF_PAGE + 1;
        }
        return totalPage;
    }

    /**
     * Loads the page after the current one; getAll reloads from the start after page was reset to
     * 1.
     */
    protected abstract void getNext();

    protected abstract void getAll();

}
