/*
 * Drives the ride-hailing place picker from NetCarMainActivity. Each test logs in with its own
 * number, builds the main screen and opens the picker by clicking the start field through
 * openPicker. Keyword search goes through type and pick: they set the text in the search bar's
 * EditText and tap the matching row. The picker's result intent then carries the place name under
 * POI and its LatLonPoint under POI_POSITION. The last two tests also call the address server
 * directly through post, which turns one AddressFinder call and its FinderCallBack into a wait for
 * the reply, and they read the local copy through AddressDao.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.base.app.controller.FinderController_;
import com.base.app.model.json.JsonGetAddressModel;
import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.AddressDao;
import com.beltezo.android.zjcx.model.AddressEntity;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;
import com.beltezo.android.zjcx.ui.activity.SearchPoiWithNoMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The ride-hailing place picker (SearchPoiWithNoMapActivity), opened from NetCarMainActivity's
 * start field as NetCallCarBottomView opens it: keyword search, history, locate me, home address.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerJobsTest {

    @After
    public void closeScreens() {
        // This runs after every test, whether it passes or fails, so screens opened by one test do
        // not carry into the next.
        Host.closeScreens();
    }

    @Test
    public void aPlaceFoundByKeywordGoesBackToTheRideScreen() {
        Host.prepare();
        Host.login("13910100001");
        NetCarMainActivity main = Robolectric.buildActivity(NetCarMainActivity.class).setup().get();
        SearchPoiWithNoMapActivity picker = openPicker(main);
        // When opened from the start field, the picker's texts begin with the start-place hint.
        assertTrue(Host.texts(picker.getWindow().getDecorView()).startsWith("请输入起点"));

        type(picker, "人民医院");
        pick(picker, "枝江市人民医院");

        // pick has already finished the picker, so the result code and intent are read from its
        // shadow.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("枝江市人民医院", result.getStringExtra("POI"));
        LatLonPoint at = result.getParcelableExtra("POI_POSITION");
        // Coordinates are compared within 1e-6, finer than the four or three decimals the expected
        // values carry.
        assertEquals(30.4695, at.getLatitude(), 1e-6);
        assertEquals(111.759, at.getLongitude(), 1e-6);
        // Host.result hands the picker's result back to main. The start field is then expected to
        // contain 团结路 rather than the picked title, and the test waits for it to appear.
        Host.result(main, picker);
        TextView start = main.findViewById(R.id.text_detail_start);
        Host.waitFor("start place shown", () -> start.getText().toString().contains("团结路"));
    }

    @Test
    public void aPickedPlaceIsKeptInTheHistoryUntilCleared() {
        Host.prepare();
        Host.login("13910100002");
        NetCarMainActivity main = Robolectric.buildActivity(NetCarMainActivity.class).setup().get();
        SearchPoiWithNoMapActivity picker = openPicker(main);
        // Before any pick, the clear-history button is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.clean_his_btn).getVisibility());
        type(picker, "客运站");
        pick(picker, "枝江汽车客运站");

        // Reopening the picker lists the history header, the clear label and the picked place, in
        // that order.
        picker = openPicker(main);
        assertTrue(Host.texts(picker.getWindow().getDecorView()).contains("历史记录\n清空\n枝江汽车客运站\n"));
        picker.findViewById(R.id.clean_his_btn).performClick();
        // Clearing asks for confirmation, and only after OK in the dialog is the place gone from
        // the open picker.
        Host.click(Host.find(Host.dialog(), picker.getString(android.R.string.ok)));
        assertFalse(Host.texts(picker.getWindow().getDecorView()).contains("枝江汽车客运站"));

        // A fresh picker shows that the clear was kept, and the whole history section is hidden
        // once it is empty.
        picker = openPicker(main);
        assertFalse(Host.texts(picker.getWindow().getDecorView()).contains("枝江汽车客运站"));
        assertEquals(View.GONE, picker.findViewById(R.id.search_history).getVisibility());
    }

    @Test
    public void locateMeListsThePlacesAroundTheFix() {
        Host.prepare();
        Host.login("13910100003");
        NetCarMainActivity main = Robolectric.buildActivity(NetCarMainActivity.class).setup().get();
        SearchPoiWithNoMapActivity picker = openPicker(main);
        // pb_image asks for the current location, and the nearby places fill the list afterwards.
        picker.findViewById(R.id.pb_image).performClick();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // the fix is the city centre, where these two streets cross: nearest first
        Host.waitFor("places nearby", () -> Host.texts(list).startsWith("迎宾大道\n马家店街道\n民主大道\n"));
    }

    @Test
    public void aSavedHomeAddressIsShownKeptAndPicked() throws Exception {
        Host.prepare();
        Host.login("13910100004");
        // saved as the home address through the app's address finder
        PostAddressAddModel add = new PostAddressAddModel();
        // The passenger id comes from the logged-in user, and the type 0 entry is the one the
        // picker shows in its home slot below.
        add.datas.passengerId = BusSharePre.getUserId();
        add.datas.type = 0;
        add.datas.name = "滨江花园小区";
        add.datas.detail = "滨江路12号";
        add.datas.lat = "30.4585";
        add.datas.lng = "111.765";
        // post waits for the server's reply. The add must succeed before the main screen is built,
        // so that the picker finds the address the first time it opens.
        assertTrue(post(38, cb -> FinderController_.getInstance_(RuntimeEnvironment.getApplication())
                .getAddressFinder(38).addAddress(add, cb)).success);

        NetCarMainActivity main = Robolectric.buildActivity(NetCarMainActivity.class).setup().get();
        SearchPoiWithNoMapActivity picker = openPicker(main);
        TextView home = picker.findViewById(R.id.home_address);
        Host.waitFor("home address shown", () -> "滨江花园小区".equals(home.getText().toString()));
        // Only the home slot is filled, so the company slot keeps its prompt text.
        assertEquals("设置公司地址", Host.text(picker, R.id.company_address));
        // The picker also stores the fetched address locally. The test waits for exactly one row
        // for this user under city code zj.
        Host.waitFor("home address kept", () -> addresses().size() == 1);
        assertEquals("zj", addresses().get(0).cityCode);

        // Tapping the home row returns the home address as the result and closes the picker, just
        // as a searched place does.
        picker.findViewById(R.id.home_layout).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("滨江花园小区", result.getStringExtra("POI"));
        assertEquals(30.4585, ((LatLonPoint) result.getParcelableExtra("POI_POSITION")).getLatitude(), 1e-6);
    }

    @Test
    public void theAddressServerKeepsEachPassengersOwnAndRefusesWrongInput() {
        Host.prepare();
        Host.login("13910100005");
        // No name is set, so the first add is refused with the name-required message.
        PostAddressAddModel add = new PostAddressAddModel();
        add.datas.passengerId = BusSharePre.getUserId();
        add.datas.type = 2;
        add.datas.lat = "30.48";
        add.datas.lng = "111.77";
        JsonBaseModel refused = post(38, cb -> finder().addAddress(add, cb));
        assertFalse(refused.success);
        assertEquals("请输入地址名称", refused.msg);
        add.datas.name = "枝江市政务服务中心";
        assertTrue(post(38, cb -> finder().addAddress(add, cb)).success);
        // Listing for the same passenger returns the one address just added.
        JsonGetAddressModel mine = (JsonGetAddressModel) post(39, cb -> finder().getAddress(get(), cb));
        assertEquals(1, mine.results.addrs.size());

        // After switching user, the second passenger sees none of the first passenger's addresses.
        // Deleting the first passenger's address id under the second passenger's id is refused as
        // not existing.
        Host.login("13910100006");
        JsonGetAddressModel others = (JsonGetAddressModel) post(39, cb -> finder().getAddress(get(), cb));
        assertEquals(0, others.results.addrs.size());
        PostAddressDeleteModel delete = new PostAddressDeleteModel();
        delete.datas.passengerId = BusSharePre.getUserId();
        delete.datas.addrId = mine.results.addrs.get(0).addrId;
        assertEquals("地址不存在", post(41, cb -> finder().deleteAddress(delete, cb)).msg);
    }

    private static SearchPoiWithNoMapActivity openPicker(NetCarMainActivity main) {
        // Clicking the start field starts the picker, and Host.next returns it as the next screen
        // main started.
        main.findViewById(R.id.text_detail_start).performClick();
        return Host.next(main, SearchPoiWithNoMapActivity.class);
    }

    private static void type(SearchPoiWithNoMapActivity picker, String text) {
        // The search bar's EditText is found by scanning the bar's children, so every EditText in
        // the bar receives the text.
        ViewGroup bar = picker.findViewById(R.id.searchBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof EditText) {
                ((EditText) bar.getChildAt(i)).setText(text);
            }
        }
    }

    /** Waits for the row titled title in the picker's list and taps it; the picker returns. */
    private static void pick(SearchPoiWithNoMapActivity picker, String title) {
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Each listed text ends with a newline, so matching the title plus a newline skips a
        // longer title that only starts with this one.
        Host.waitFor(title + " listed", () -> Host.texts(list).contains(title + "\n"));
        // the row that holds the title takes the tap
        View row = Host.find(list, title);
        // Walks up from the matched text to the nearest view that has a click listener, which is
        // the row that takes the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Host.click(row);
        assertTrue(picker.isFinishing());
    }

    private static com.base.app.finder.AddressFinder finder() {
        // This getAddressFinder call takes no type argument, while post still checks the type that
        // each reply carries.
        return FinderController_.getInstance_(RuntimeEnvironment.getApplication()).getAddressFinder();
    }

    private static PostAddressGetModel get() {
        PostAddressGetModel model = new PostAddressGetModel();
        // A get request carries only the current passenger id, so its answer depends on who is
        // logged in.
        model.datas.passengerId = BusSharePre.getUserId();
        return model;
    }

    private static List<AddressEntity> addresses() throws Exception {
        // Reads the rows stored on the device for the logged-in user and city code zj.
        return new AddressDao(RuntimeEnvironment.getApplication()).findAllAddress(BusSharePre.getUserId(), "zj");
    }

    /**
     * Wraps one finder call, which is given the callback that post builds.
     */
    interface Request {
        void send(FinderCallBack callBack);
    }

    /** Sends one finder request and waits for its answer (the reply model, or the failure). */
    private static JsonBaseModel post(int findType, Request request) {
        // A single-element array lets the anonymous callback set the answer.
        JsonBaseModel[] answer = new JsonBaseModel[1];
        request.send(new FinderCallBack() {
            @Override
            public void onFindDataCallBack(int type, Object data) {
                // The reply must carry the type the request was sent with. Success and failure
                // both hand back a JsonBaseModel, so callers look at success or msg.
                assertEquals(findType, type);
                answer[0] = (JsonBaseModel) data;
            }

            @Override
            public void onFailedCallBack(int type, Object data) {
                assertEquals(findType, type);
                answer[0] = (JsonBaseModel) data;
            }
        });
        // Returns as soon as either callback has set the answer.
        Host.waitFor("answer " + findType, () -> answer[0] != null);
        return answer[0];
    }
}
