/*
 * Shows the orders of the user whose id BusSharePre holds, as a paged pull-to-refresh list filled
 * over a socket. onCreate attaches the adapter to datas, requests the first page and registers a
 * local broadcast receiver. getAll, getNext and that receiver all go through getAllOrder, which
 * sends a PincheMatchingAll request with this activity as the callback. Replies reach onMessage
 * and then onSuccess, which copies finished and unfinished orders into datas as orderType 0 and 1,
 * sorts them and refreshes the adapter. Failures reach onError, which ends the refresh and shows a
 * toast, and onDestroy unregisters the receiver registered in onCreate.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.netcar.adapter.MyRouteOrderAdapter;
import com.beltezo.android.zjcx.netcar.model.MatchingPaids;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMatchingPaidAllResult;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingPaidAllModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseListViewActivity;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyRouteOrderActivity extends BaseListViewActivity implements OnMessageCallback {

    /**
     * Action of the local broadcast that makes this screen reload from page 1; the receiver is
     * registered under exactly this string.
     */
    public static final String ACTION_REFRESH_DATA = "ACTION_REFRESH_DATA";

    /**
     * Backing list given to the adapter in onCreate; it holds finished (orderType 0) and
     * unfinished (orderType 1) entries, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MatchingPaids> datas = new ArrayList<>();

    private MyRouteOrderAdapter myRouteOrderAdapter;

    /**
     * Created with the activity so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    BReciver reciver = new BReciver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_route_order);
        initPullToRefreshListView(R.id.myRouteOrderListView);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_route_title), true);
        // The adapter gets datas before the first request goes out, so the replies fill a list it
        // already displays.
        myRouteOrderAdapter = new MyRouteOrderAdapter(this, 0, datas);
        listView.setAdapter(myRouteOrderAdapter);
        // The request is asynchronous; its result is handled later in onMessage, not here.
        getAll();
        registerReciver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * getAll and getNext send the same request, and the page fetched depends only on the page
     * field, which onSuccess overwrites with the page number the server returns.
     */
    @Override
    protected void getAll() {
        getAllOrder(page);
    }

    @Override
    protected void getNext() {
        getAllOrder(page);
    }

    /**
     * No presenter is used; data comes straight from the SocketUtils callbacks.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Builds a request for 10 rows of the given page, adds the stored user id as userId and sends
     * it as PincheMatchingAll; the result comes back later through onMessage or onMessageError on
     * this activity.
     */
    public void getAllOrder(int page) {
        PostPincheMatchingPaidAllModel model = new PostPincheMatchingPaidAllModel();
        model.page = page;
        model.row = 10;
        // The model is turned into a JSONObject so that userId can be added as an extra key before
        // sending.
        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId());
        SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingAll", this);
    }

    /**
     * Parses the results object, stores count and page from the reply, then fills datas. A pull
     * from the end appends to what is already listed. Any other mode replaces the list and shows
     * the empty view when both lists in the reply are empty.
     */
    public void onSuccess(JsonResult result) {
        listView.onRefreshComplete();
        Log.e("success", "success");
        hideLoading();
        JsonPincheMatchingPaidAllResult Paid = JSON.parseObject(result.getResults().toJSONString(), JsonPincheMatchingPaidAllResult.class);
        Log.e("order,-->>>", result.getResults().toString());
        // Both paging fields are overwritten from the server reply instead of being counted
        // locally.
        count = Paid.count;
        page = Paid.page;

        // PULL_FROM_END is the load-more case: entries are appended and the empty view is left as
        // it is.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {

            if (Paid.finishs.size() > 0) {
                // reverse works in place on the parsed list, so finished orders are appended in
                // the opposite order to the reply; for example A, B, C is added as C, B, A.
                Collections.reverse(Paid.finishs);
                for (int i = 0; i < Paid.finishs.size(); i++) {
                    // Each entry is copied field by field into a new MatchingPaids so that
                    // orderType can be set; 0 marks a finished order.
                    MatchingPaids matchingPaids = new MatchingPaids();
                    matchingPaids.appointTime = Paid.finishs.get(i).appointTime;
                    matchingPaids.averageScore = Paid.finishs.get(i).averageScore;
                    matchingPaids.company = Paid.finishs.get(i).company;
                    matchingPaids.driverId = Paid.finishs.get(i).driverId;
                    matchingPaids.driverImgUrl = Paid.finishs.get(i).driverImgUrl;
                    matchingPaids.driverLoginId = Paid.finishs.get(i).driverLoginId;
                    matchingPaids.driverName = Paid.finishs.get(i).driverName;
                    matchingPaids.endKey = Paid.finishs.get(i).endKey;
                    matchingPaids.endlat = Paid.finishs.get(i).endlat;
                    matchingPaids.endLng = Paid.finishs.get(i).endLng;
                    matchingPaids.grade = Paid.finishs.get(i).grade;
                    matchingPaids.matchingId = Paid.finishs.get(i).matchingId;
                    matchingPaids.matchingType = Paid.finishs.get(i).matchingType;
                    matchingPaids.orderCount = Paid.finishs.get(i).orderCount;
                    matchingPaids.price = Paid.finishs.get(i).price;
                    matchingPaids.rideTel = Paid.finishs.get(i).rideTel;
                    matchingPaids.startKey = Paid.finishs.get(i).startKey;
                    matchingPaids.startLat = Paid.finishs.get(i).startLat;
                    matchingPaids.startLng = Paid.finishs.get(i).startLng;
                    matchingPaids.vehicleNo = Paid.finishs.get(i).vehicleNo;
                    matchingPaids.overStatus = Paid.finishs.get(i).overStatus;
                    matchingPaids.paidStatus = Paid.finishs.get(i).paidStatus;
                    matchingPaids.status = Paid.finishs.get(i).status;
                    matchingPaids.driverVirtualTel = Paid.finishs.get(i).driverVirtualTel;
                    matchingPaids.orderType = 0;
                    datas.add(matchingPaids);
                }
            }
            if (Paid.unFinishs.size() > 0) {
                Collections.reverse(Paid.unFinishs);
                for (int i = 0; i < Paid.unFinishs.size(); i++) {
                    MatchingPaids matchingPaids = new MatchingPaids();
                    matchingPaids.appointTime = Paid.unFinishs.get(i).appointTime;
                    matchingPaids.averageScore = Paid.unFinishs.get(i).averageScore;
                    matchingPaids.company = Paid.unFinishs.get(i).company;
                    matchingPaids.driverId = Paid.unFinishs.get(i).driverId;
                    matchingPaids.driverImgUrl = Paid.unFinishs.get(i).driverImgUrl;
                    matchingPaids.driverLoginId = Paid.unFinishs.get(i).driverLoginId;
                    matchingPaids.driverName = Paid.unFinishs.get(i).driverName;
                    matchingPaids.endKey = Paid.unFinishs.get(i).endKey;
                    matchingPaids.endlat = Paid.unFinishs.get(i).endlat;
                    matchingPaids.endLng = Paid.unFinishs.get(i).endLng;
                    matchingPaids.grade = Paid.unFinishs.get(i).grade;
                    matchingPaids.matchingId = Paid.unFinishs.get(i).matchingId;
                    matchingPaids.matchingType = Paid.unFinishs.get(i).matchingType;
                    matchingPaids.orderCount = Paid.unFinishs.get(i).orderCount;
                    matchingPaids.price = Paid.unFinishs.get(i).price;
                    matchingPaids.rideTel = Paid.unFinishs.get(i).rideTel;
                    matchingPaids.startKey = Paid.unFinishs.get(i).startKey;
                    matchingPaids.startLat = Paid.unFinishs.get(i).startLat;
                    matchingPaids.startLng = Paid.unFinishs.get(i).startLng;
                    matchingPaids.vehicleNo = Paid.unFinishs.get(i).vehicleNo;
                    matchingPaids.overStatus = Paid.unFinishs.get(i).overStatus;
                    matchingPaids.paidStatus = Paid.unFinishs.get(i).paidStatus;
                    matchingPaids.status = Paid.unFinishs.get(i).status;
                    matchingPaids.driverVirtualTel = Paid.unFinishs.get(i).driverVirtualTel;
                    // 1 marks an unfinished order; the sort at the end moves these ahead of the
                    // finished ones.
                    matchingPaids.orderType = 1;
                    datas.add(matchingPaids);
                }
            }

        } else {

            // The empty view is shown only when both lists are empty; datas is cleared in both
            // branches, so a refresh replaces the list and never appends to it.
            if (Paid.finishs.size() == 0 && Paid.unFinishs.size() == 0) {
                emptyView.showEmpty("", R.drawable.net_car_order_list_default);
                datas.clear();
            } else {
                emptyView.hide();
                datas.clear();
                Collections.reverse(Paid.finishs);
                for (int i = 0; i < Paid.finishs.size(); i++) {
                    MatchingPaids matchingPaids = new MatchingPaids();
                    matchingPaids.appointTime = Paid.finishs.get(i).appointTime;
                    matchingPaids.averageScore = Paid.finishs.get(i).averageScore;
                    matchingPaids.company = Paid.finishs.get(i).company;
                    matchingPaids.driverId = Paid.finishs.get(i).driverId;
                    matchingPaids.driverImgUrl = Paid.finishs.get(i).driverImgUrl;
                    matchingPaids.driverLoginId = Paid.finishs.get(i).driverLoginId;
                    matchingPaids.driverName = Paid.finishs.get(i).driverName;
                    matchingPaids.endKey = Paid.finishs.get(i).endKey;
                    matchingPaids.endlat = Paid.finishs.get(i).endlat;
                    matchingPaids.endLng = Paid.finishs.get(i).endLng;
                    matchingPaids.grade = Paid.finishs.get(i).grade;
                    matchingPaids.matchingId = Paid.finishs.get(i).matchingId;
                    matchingPaids.matchingType = Paid.finishs.get(i).matchingType;
                    matchingPaids.orderCount = Paid.finishs.get(i).orderCount;
                    matchingPaids.price = Paid.finishs.get(i).price;
                    matchingPaids.rideTel = Paid.finishs.get(i).rideTel;
                    matchingPaids.startKey = Paid.finishs.get(i).startKey;
                    matchingPaids.startLat = Paid.finishs.get(i).startLat;
                    matchingPaids.startLng = Paid.finishs.get(i).startLng;
                    matchingPaids.vehicleNo = Paid.finishs.get(i).vehicleNo;
                    matchingPaids.overStatus = Paid.finishs.get(i).overStatus;
                    matchingPaids.paidStatus = Paid.finishs.get(i).paidStatus;
                    matchingPaids.status = Paid.finishs.get(i).status;
                    matchingPaids.driverVirtualTel = Paid.finishs.get(i).driverVirtualTel;
                    matchingPaids.orderType = 0;
                    datas.add(matchingPaids);
                }
            }
            // Unfinished orders are added after the finished ones in this branch too; when both
            // lists were empty, the size check skips this block and datas stays empty.
            if (Paid.unFinishs.size() > 0) {
                Collections.reverse(Paid.unFinishs);
                for (int i = 0; i < Paid.unFinishs.size(); i++) {
                    MatchingPaids matchingPaids = new MatchingPaids();
                    matchingPaids.appointTime = Paid.unFinishs.get(i).appointTime;
                    matchingPaids.averageScore = Paid.unFinishs.get(i).averageScore;
                    matchingPaids.company = Paid.unFinishs.get(i).company;
                    matchingPaids.driverId = Paid.unFinishs.get(i).driverId;
                    matchingPaids.driverImgUrl = Paid.unFinishs.get(i).driverImgUrl;
                    matchingPaids.driverLoginId = Paid.unFinishs.get(i).driverLoginId;
                    matchingPaids.driverName = Paid.unFinishs.get(i).driverName;
                    matchingPaids.endKey = Paid.unFinishs.get(i).endKey;
                    matchingPaids.endlat = Paid.unFinishs.get(i).endlat;
                    matchingPaids.endLng = Paid.unFinishs.get(i).endLng;
                    matchingPaids.grade = Paid.unFinishs.get(i).grade;
                    matchingPaids.matchingId = Paid.unFinishs.get(i).matchingId;
                    matchingPaids.matchingType = Paid.unFinishs.get(i).matchingType;
                    matchingPaids.orderCount = Paid.unFinishs.get(i).orderCount;
                    matchingPaids.price = Paid.unFinishs.get(i).price;
                    matchingPaids.rideTel = Paid.unFinishs.get(i).rideTel;
                    matchingPaids.startKey = Paid.unFinishs.get(i).startKey;
                    matchingPaids.startLat = Paid.unFinishs.get(i).startLat;
                    matchingPaids.startLng = Paid.unFinishs.get(i).startLng;
                    matchingPaids.vehicleNo = Paid.unFinishs.get(i).vehicleNo;
                    matchingPaids.overStatus = Paid.unFinishs.get(i).overStatus;
                    matchingPaids.paidStatus = Paid.unFinishs.get(i).paidStatus;
                    matchingPaids.status = Paid.unFinishs.get(i).status;
                    matchingPaids.driverVirtualTel = Paid.unFinishs.get(i).driverVirtualTel;
                    matchingPaids.orderType = 1;
                    datas.add(matchingPaids);
                }
            }
            // The adapter is notified here and again after the sort below.
            myRouteOrderAdapter.notifyDataSetChanged();
        }

        // Sorts by descending orderType, so unfinished (1) come before finished (0).
        // Collections.sort is stable, so each group keeps the order built above; for example [0:A,
        // 0:B, 1:C, 1:D] becomes [1:C, 1:D, 0:A, 0:B].
        Collections.sort(datas, new Comparator<MatchingPaids>() {
            @Override
            public int compare(MatchingPaids a, MatchingPaids b) {
                return a.orderType < b.orderType ? 1 :
                        a.orderType == b.orderType ? 0 : -1;
            }
        });
        myRouteOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and the loading state first, so the list is usable again whatever the
     * error. Codes 88, 86 and 87 get fixed messages, and any other code shows the message carried
     * by the exception.
     */
    public void onError(PBSocketException error) {
        listView.onRefreshComplete();
        hideLoading();

        if (error.getExceptionCode() == 88) {
            Toast.makeText(this, "服务器异常，请稍候", Toast.LENGTH_SHORT).show();
        } else if (error.getExceptionCode() == 86 || error.getExceptionCode() == 87) {
            Toast.makeText(this, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, error.getExceptionMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * position is one ahead of the datas index, so position 1 opens datas.get(0); the chosen
     * MatchingPaids is passed whole as the orderData extra.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent goOrderDetailIntent = new Intent(MyRouteOrderActivity.this, MyRouteDetailActivity.class);
        goOrderDetailIntent.putExtra("orderData", datas.get(position - 1));
        startActivity(goOrderDetailIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReciver();
    }

    /**
     * Registered with LocalBroadcastManager, so only ACTION_REFRESH_DATA broadcasts sent inside
     * this app reach the receiver.
     */
    private void registerReciver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(reciver, new IntentFilter(ACTION_REFRESH_DATA));
    }

    private void unRegisterReciver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciver);
    }

    /**
     * Reloads from scratch: page goes back to 1 and the list is emptied and redrawn at once, so
     * old orders are not shown while the new first page is requested.
     */
    class BReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            datas.clear();
            myRouteOrderAdapter.notifyDataSetChanged();
            getAllOrder(page);
        }

    }

    /**
     * Every reply on this callback goes to onSuccess, which parses it as an order list.
     */
    @Override
    public void onMessage(JsonResult result) {
        onSuccess(result);
    }

    /**
     * Socket errors get the same refresh reset and toast handling as in onError.
     */
    @Override
    public void onMessageError(PBSocketException error) {
        onError(error);
    }
}
