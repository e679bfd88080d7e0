package com.beltezo.android.zjcx.ui.fregment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * 分页列表 Fragment, SIZE_OF_PAGE items a page. Pull from start reloads page 1, and pull from end
 * asks for the next page. Subclasses set count to the server's total item count so the last page
 * can be detected.
 */
public abstract class BaseListViewFragment<T extends BasePresenter> extends BaseFragment<T> implements AdapterView.OnItemClickListener {

    protected static final int SIZE_OF_PAGE = 10;

    /**
     * One-based. Page 1 is the first page.
     */
    protected int page = 1;
    protected int count;
    protected PullToRefreshListView listView;

    protected ListViewEmptyView emptyView;

    protected abstract void getAll();

    protected abstract void getNext();

    /**
     * 初始化 view 中 id 为 id 的下拉列表, 设置空白页、点击事件和 adapter
     */
    protected void initPullToRefreshListView(View view, int id, ListAdapter adapter) {
        listView = (PullToRefreshListView) view.findViewById(id);
        emptyView = new ListViewEmptyView(getContext(), listView.getRefreshableView());
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else {
                    // No request is made on the last page, or when count is 0.
                    if (page == getTotalPage() || getTotalPage() == 0) {
                        PBToast.showToast(getContext(), getString(R.string.no_more), Toast.LENGTH_SHORT);
                        // Posted so the refresh indicator is reset after this callback returns.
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
     * 列表项点击, 默认不处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Ceiling division of count by SIZE_OF_PAGE.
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
