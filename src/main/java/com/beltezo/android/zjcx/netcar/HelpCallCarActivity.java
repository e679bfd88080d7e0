/*
 * Collects a passenger name and phone number and hands them back to the launching activity as its
 * result. The fields can be filled by typing, by tapping the self entry (the user's own mobile
 * from BusSharePre), by picking a device contact, or by tapping a history row. Each contact pick
 * is stored per user through CarpoolPassengerInfoDao. init loads that store, in reverse order,
 * into entityList, which backs the ListView adapter. Under a non-empty history a footer row offers
 * to wipe it, and the right toolbar button returns the two fields plus the incoming callCarTime
 * with RESULT_OK.
 */
package com.beltezo.android.zjcx.netcar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.netcar.adapter.CarpoolPsgInfoHisAdapter;
import com.beltezo.android.zjcx.netcar.dao.entity.CarpoolPassengerInfoDao;
import com.beltezo.android.zjcx.netcar.dao.entity.CarpoolPassengerInfoEntity;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.vo.CarpoolPassengerInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//代人叫车页面

public class HelpCallCarActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.enter_passenger_name)
    EditText enterPassengerName;
    @BindView(R.id.enter_passenger_phonenumb)
    EditText enterPassengerPhonenumb;
    @BindView(R.id.passenger_his_list)
    ListView passengerHisList;
    private String contactId;
    /**
     * mobile and username hold the latest contact picked in onActivityResult and are exactly what
     * savePassenger writes; mobile ends up holding that contact's last phone row.
     */
    private String mobile;
    private String username;
    private CarpoolPsgInfoHisAdapter adapter;
    private CarpoolPassengerInfoDao dao;
    /**
     * Backing list shared with the adapter: checkHis and clearHistory mutate it in place instead
     * of replacing it, so the adapter built in init keeps the same object and only needs
     * notifyDataSetChanged.
     */
    private List<CarpoolPassengerInfo> entityList = new ArrayList<>();
    /**
     * Copied from the callCarTime extra and returned unchanged under the key time; stays null when
     * the launching intent has no such extra.
     */
    String time;
    @BindView(R.id.selfInfo)
    TextView selfInfo;
    @BindView(R.id.address_book_btn)
    TextView addressBookBtn;
    /**
     * Inflated only when history is non-empty at start-up; onItemClick compares the tapped view to
     * it by identity to tell the clear row from passenger rows.
     */
    View footer;//清除历史记录footerView

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_behalf);
        // Binding has to happen before init, which reads the bound list and text views.
        ButterKnife.bind(this);
        initToolbar("代人叫车", true);
        showRightBtn();
        init();
    }


    /**
     * Order matters here: checkHis fills entityList before the adapter is created, and the footer
     * decision below reads its size. History is loaded only in this method, so contacts saved
     * later during the same visit do not appear in the list until the activity is created again.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            time = intent.getStringExtra("callCarTime");
        }
        dao = new CarpoolPassengerInfoDao(this);
        checkHis();
        adapter = new CarpoolPsgInfoHisAdapter( HelpCallCarActivity.this, 0, entityList);
        passengerHisList.setAdapter(adapter);
        passengerHisList.setOnItemClickListener(this);
        // The self row shows the label 自己 followed by the stored mobile in parentheses.
        selfInfo.setText("自己" + "  " + "(" + BusSharePre.getUserMobile() + ")");
        // The clear-history footer is attached only when at least one stored passenger was loaded.
        if(entityList.size()>0) {
            footer = LayoutInflater.from(this).inflate(R.layout.bus_view_clear_record, null);
            passengerHisList.addFooterView(footer);
        }else {
            passengerHisList.removeFooterView(footer);
        }
    }

    /**
     * Rebuilds entityList from the current user's stored passengers in the reverse of the order
     * findAll returns, so rows A, B, C are shown as C, B, A. If findAll throws, the stack trace is
     * printed and entityList keeps whatever it held before.
     */
    private void checkHis(){
        try {
            List<CarpoolPassengerInfoEntity> list = dao.findAll(BusSharePre.getUserId());
            entityList.clear();
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++) {
                    CarpoolPassengerInfo carpoolPassengerInfo = new CarpoolPassengerInfo();
                    carpoolPassengerInfo.setPassengerName("自己");
                    carpoolPassengerInfo.setPassengerMobile(BusSharePre.getUserMobile());
                    carpoolPassengerInfo.setPassengerName(list.get(i).passengerName);
                    carpoolPassengerInfo.setPassengerMobile(list.get(i).passengerMobile);
                    Log.e("", list.get(i).passengerName);
                    Log.e("his,size", String.valueOf(entityList.size()));
                    entityList.add(carpoolPassengerInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * The result extras carpoolPassengerName and carpoolPassengerPhone are taken from the text
     * fields as typed, even when empty, and time echoes the incoming callCarTime.
     */
    private void showRightBtn() {
        showRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("carpoolPassengerName", enterPassengerName.getText().toString());
                intent.putExtra("carpoolPassengerPhone", enterPassengerPhonenumb.getText().toString());
                intent.putExtra("time", time);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * This screen works without a presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * On API 23 and above, the contacts picker opens only once READ_CONTACTS is held. Otherwise
     * the permission is requested with code 666, and onRequestPermissionsResult opens the picker
     * after a grant. Below 23 the picker opens directly. Request code 0 routes the picked contact
     * to onActivityResult.
     */
    @OnClick({R.id.address_book_btn, R.id.selfInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_book_btn:
                if(Build.VERSION.SDK_INT>=23){
                    int checkPermissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                    if(checkPermissionResult != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_CONTACTS},666);
                    }else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                    }
                }else
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            // Fills both fields with the self label and the user's mobile; nothing is written to
            // history for this choice.
            case R.id.selfInfo:
                enterPassengerName.setText("自己");
                enterPassengerPhonenumb.setText(BusSharePre.getUserMobile());
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant goes straight on to the contacts picker. A denial, or an empty result array from
        // an interrupted request, only shows a toast.
        if(requestCode==666){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Log.e("获取联系人","申请读取联系人权限成功");
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            }else {
                showToast("请在设置中给予读取联系人权限");
                Log.e("获取联系人","申请读取联系人权限失败");
            }
        }
    }

    /**
     * Acts only on a successful result with request code 0. The picked contact row supplies the
     * display name and _ID, and that _ID then selects every phone row of the contact. For a
     * contact with two numbers, the loop sets the fields twice and saves two history rows, leaving
     * the second number in the phone field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null,
                        null);
                cursor.moveToFirst();
                username = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor phone = reContentResolverol.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?",
                        new String[]{contactId},
                        null);
                while (phone.moveToNext()) {
                    mobile = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    enterPassengerName.setText(username);
                    enterPassengerPhonenumb.setText(mobile);
                    savePassenger();
                }
                phone.close();
            }
        }
    }

    /**
     * Writes one history row for the current user from mobile and username as they stand at call
     * time. Nothing here checks for an existing row with the same number.
     */
    private void savePassenger(){
        CarpoolPassengerInfoEntity entity = new CarpoolPassengerInfoEntity();
        entity.userId = BusSharePre.getUserId();
        entity.passengerMobile = mobile;
        entity.passengerName = username;
        try {
            dao.insert(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The footer is matched by view identity rather than by position. Other positions index
     * entityList directly, which lines up because no header view is added to this list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (view == footer) {
            showClearHisDialog();
        }else {
            enterPassengerName.setText(entityList.get(i).getPassengerName());
            enterPassengerPhonenumb.setText(entityList.get(i).getPassengerMobile());
        }

    }

    /**
     * Asks for confirmation first; only the positive button clears history, and the negative
     * button does nothing.
     */
    void showClearHisDialog(){
        CommonDialog dialog = new CommonDialog(HelpCallCarActivity.this,getString(R.string.are_you_sure_clear_history));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object tag) {
                clearHistory();
            }

            @Override
            public void onNagativeButtonClick() {
            }
        });
        dialog.show();
    }
    /**
     * Deletes the stored rows, then empties entityList, drops the footer and refreshes the
     * adapter. The in-memory list is emptied even when the delete throws, so the screen can show
     * no history while rows remain stored.
     */
    private void clearHistory() {
        try {
            dao.deleteAll(BusSharePre.getUserId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        entityList.clear();
        passengerHisList.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
