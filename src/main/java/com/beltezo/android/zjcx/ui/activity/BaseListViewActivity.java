/*
 * Turns a PullToRefreshListView into a paged list for subclasses that supply getAll and getNext.
 * Pulling from the top resets page to 1 and calls getAll. Pulling from the bottom either advances
 * page and calls getNext or, once the last page is reached, shows a "no more" toast and ends the
 * refresh. The last page is worked out from count and SIZE_OF_PAGE, so count must hold the total
 * number of items for the check to work.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.presenter.BasePresenter;

public abstract class BaseListViewActivity<T extends BasePresenter> extends BaseActivity<T> implements AdapterView.OnItemClickListener {

    /**
     * Items per page; getTotalPage divides count by this.
     */
    protected static final int SIZE_OF_PAGE = 10;

    /**
     * 1-based index of the page last requested; reset to 1 on every pull from the top.
     */
    protected int page = 1;
    /**
     * Total item count across all pages; if it stays 0, getTotalPage returns 0 and every pull from
     * the bottom is treated as having no more data.
     */
    protected int count;
    protected PullToRefreshListView listView;

    /**
     * Called on a top pull after page is set to 1; getNext is called after page has been
     * incremented, so it should load page number page.
     */
    protected abstract void getAll();

    protected abstract void getNext();

    protected ListViewEmptyView emptyView;

    /**
     * Also attaches an empty-state view and routes item clicks to this activity's onItemClick.
     */
    protected void initPullToRefreshListView(int id) {
        listView = (PullToRefreshListView) findViewById(id);
        emptyView = new ListViewEmptyView(this, listView.getRefreshableView());
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else {
                    if (page == getTotalPage() || getTotalPage() == 0) {
                        PBToast.showToast(BaseListViewActivity.this, getString(R.string.no_more), Toast.LENGTH_SHORT);
                        // The refresh is ended through a posted runnable rather than directly, so
                        // onRefreshComplete runs after this callback has returned.
                        Session.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        });
                    } else {
                        page++;
                        getNext();
                    }
                }
            }
        });
    }

    /**
     * Same paging behaviour as initPullToRefreshListView, but without setting an empty view.
     */
    protected void initPullToRefreshListViewNoEmpty(int id) {
        listView = (PullToRefreshListView) findViewById(id);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else {
                    if (page == getTotalPage() || getTotalPage() == 0) {
                        PBToast.showToast(BaseListViewActivity.this, getString(R.string.no_more), Toast.LENGTH_SHORT);
                        Session.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        });
                    } else {
                        page++;
                        getNext();
                    }
                }
            }
        });
    }

    /**
     * Rounds up: count 25 gives 25/10 + 1 = 3 pages, count 20 gives exactly 2, and count 0 gives
     * 0.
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
}
