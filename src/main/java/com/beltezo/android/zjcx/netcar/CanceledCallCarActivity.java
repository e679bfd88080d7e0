/*
 * Lets the user pick a reason for cancelling a carpool ride and submit it. On creation it reads
 * the matching id and source type from the intent, attaches the adapter and requests the list of
 * cancel reasons over the socket; the reply fills the list. Tapping a row stores that row's typeId
 * in cancleType and marks only that row as selected. Commit refuses while cancleType still holds
 * 999; otherwise it sends PincheMatchingRouteCancelType and closes on success. Pressing back opens
 * NetCarMainActivity before this screen finishes.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.netcar.adapter.CanceledCallCarAdapter;
import com.beltezo.android.zjcx.netcar.model.json.JsonCancleCallCarItemResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonCancleCallCarResult;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheAroundVehiclesModel;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingCancelTypeData;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;

public class CanceledCallCarActivity extends BaseActivity implements OnMessageCallback, AdapterView.OnItemClickListener {

    @BindView(R.id.feedbact_list)
    ListView feedbactList;
    @BindView(R.id.commit)
    Button commit;
    private CanceledCallCarAdapter canceledCallCarAdapter;
    /**
     * Replaced as a whole by the server's typeList; its positions match the ListView rows.
     */
    private ArrayList<JsonCancleCallCarItemResult> results = new ArrayList<>();
    /*typeId 取消大原因配置主键id*/
    private int cancleType = 999;
    /*拼车行程ID*/
    private String matchingId = "";
    /*哪个页面过来的，0:行程界面 1:窗口界面*/
    private int matchingType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canceled_call_car);
        initToolbar(getString(R.string.cancel_call_car_title), true);
        initData();
        // The adapter is attached before the request goes out, so the reply has a list to fill.
        canceledCallCarAdapter = new CanceledCallCarAdapter(this);
        feedbactList.setAdapter(canceledCallCarAdapter);
        feedbactList.setOnItemClickListener(this);
        getData();
    }

    private void initData() {
        // Missing extras leave matchingId null and matchingType 0.
        matchingId = getIntent().getStringExtra("matchingId");
        matchingType = getIntent().getIntExtra("matchingType", 0);

    }

    /*获取数据*/
    private void getData() {
        // The loading indicator stays up until onMessage or onMessageError hides it.
        showLoading("",true);
        // The empty model is used only to build the JSON request. Unlike the submit request, no
        // user id or location is added.
        PostPincheAroundVehiclesModel data = new PostPincheAroundVehiclesModel();
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        SocketUtils.getInstance(this).sendMessage(jo, "CommonCancleTypeGet", this);
    }

    @OnClick({R.id.commit})
    public void commmit(View view) {
        // Only the commit id is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.commit:
                // 999 means no reason has been chosen yet; any row tap replaces it with that row's
                // typeId.
                if (cancleType == 999) {
                    Toast.makeText(this, R.string.net_car_select_reason_tips, Toast.LENGTH_SHORT).show();
                } else {
                    commitReason();
                }
                break;
        }
    }

    /*提交原因*/
    private void commitReason() {
        showLoading("提交中",true);
        PostPincheMatchingCancelTypeData data = new PostPincheMatchingCancelTypeData();
        data.matchingId = matchingId;
        // Example: after a tap on a row whose typeId is 3, the request carries a cancelType of 3.
        data.cancelType = cancleType;

        JSONObject jo = (JSONObject) JSON.toJSON(data);
        // Reads the current location from the session, so a location must be available before
        // submitting.
        jo.put("lng", Session.currentLocation.getLongitude());
        jo.put("lat", Session.currentLocation.getLatitude());
        jo.put("userId", BusSharePre.getUserId());

        SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingRouteCancelType", this);
    }

    @Override
    public void onMessage(JsonResult result) {
        // Replies are told apart by request type, and hideLoading runs after either one.
        if ("CommonCancleTypeGet".equals(result.getReqType())) {
            JsonCancleCallCarResult jsonCancleCallCarResult = JSON.parseObject(result.getResults().toJSONString(), JsonCancleCallCarResult.class);
            // The list is swapped for the reply's typeList and handed to the adapter through
            // steData.
            results = jsonCancleCallCarResult.typeList;
            canceledCallCarAdapter.steData(results);
        } else if ("PincheMatchingRouteCancelType".equals(result.getReqType())) {
            // On failure nothing is shown and the screen stays open; the loading indicator is
            // still hidden below.
            if (result.isSuccess()) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        hideLoading();
    }

    @Override
    public void onMessageError(PBSocketException ex) {
        hideLoading();
        Toast.makeText(this, ex.getExceptionMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back always starts NetCarMainActivity before this screen finishes.
        Intent intent = new Intent(this, NetCarMainActivity.class);
        startActivity(intent); 
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes results, so this list must be the same one the adapter shows.
        cancleType = results.get(position).typeId;
        // Clears every other flag so that at most one reason appears selected, then redraws the
        // list.
        for (int i = 0; i < results.size(); i++) {
            JsonCancleCallCarItemResult entity = results.get(i);
            if (position == i) {
                entity.isSelect = true;
            } else {
                entity.isSelect = false;
            }
        }
        canceledCallCarAdapter.notifyDataSetChanged();
    }
}
