/*
 * Collects a new common passenger's name, identity type and certificate number, and saves them
 * through the presenter. A picker sets the type, and currentPosition keeps the chosen zero-based
 * index. The ID-card and officer-card types use a custom keyboard dialog for the number, while
 * other types use the system keyboard. A save first passes presenter.verifyData. When
 * onAddNewPassenger then reports no error, the passenger is returned as the activity result, added
 * to the in-memory list, and the screen closes.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.presenter.AddNewPassengerPresenter;
import com.beltezo.android.zjcx.ui.dialog.IdentityCardInputDialog;
import com.beltezo.android.zjcx.ui.iview.IAddNewPassengerView;

import java.util.Arrays;

public class AddNewPassengerActivity extends BaseActivity<AddNewPassengerPresenter>
        implements IAddNewPassengerView {
    @BindView(R.id.identity_type)
    TextView identityType;
    @BindView(R.id.passenger_name_et)
    EditText passengerName;
    @BindView(R.id.picker_ui_view)
    PickerUI pickerUiView;
    @BindView(R.id.certificate_number)
    EditText inputCertificateNumber;
    @BindView(R.id.save_setting_info)
    TextView saveInfoBtn;

    private IdentityCardInputDialog dialog;
    /**
     * Zero-based index of the chosen identity type. It is sent and stored as currentPosition + 1,
     * so the first picker entry becomes idType 1.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_passenger);
        ButterKnife.bind(this);

        initToolbar(R.string.add_passenger, true);
        // Returning true consumes every touch, so the field never opens the keyboard by itself. On
        // ACTION_DOWN it opens the custom dialog for ID-card or officer-card types, and otherwise
        // toggles the system keyboard.
        inputCertificateNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The type is recognised by comparing the shown text with the localized string
                    // resources.
                    if (identityType.getText().equals(getString(R.string.id_card)) || identityType.getText().equals(getString(R.string.officer_card))) {
                        showKeyboardDialog();
                        inputCertificateNumber.requestFocus();
                    } else {
                        inputCertificateNumber.requestFocus();
                        InputMethodManager imm = (InputMethodManager) inputCertificateNumber.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return true;
            }
        });
        Arrays.asList(getResources().getStringArray(R.array.identity_type));
        pickerUiView.setOnChooseListener(new PickerUI.PickerUIChooseListener() {
            @Override
            public void onChoose(String value, int position) {
                currentPosition = position;
                identityType.setText(value);
                // The tag holds the same one-based type id that is sent on save.
                identityType.setTag(position+1);
                // Save was disabled when the picker opened, and choosing a value enables it again.
                saveInfoBtn.setEnabled(true);
            }
        });

    }

    /**
     * The dialog and its listener are built once, on first use, and the same dialog is shown again
     * later.
     */
    void showKeyboardDialog() {
        if (dialog == null) {
            dialog = new IdentityCardInputDialog(this);
            dialog.setInputListener(new IdentityCardInputDialog.OnInputListener() {
                @Override
                public void onInput(String letter) {
                    // Letters are always appended at the end of the text, whatever the cursor
                    // position.
                    inputCertificateNumber.getText().append(letter);
                }

                @Override
                public void onDelete() {
                    // Removes only the last character, and does nothing when the field is empty.
                    if (!TextUtils.isEmpty(inputCertificateNumber.getText())) {
                        inputCertificateNumber.getText().delete(inputCertificateNumber.getText().length() - 1, inputCertificateNumber.getText().length());
                    }
                }
            });
        }
        dialog.show();
    }


    @Override
    public AddNewPassengerPresenter initPresenter() {
        return new AddNewPassengerPresenter();
    }

    @OnClick({R.id.identity_type, R.id.save_setting_info})
    public void onClick(View v) {
        if (v.getId() == R.id.save_setting_info) {
            String name = passengerName.getText().toString();
            String cardNumber = inputCertificateNumber.getText().toString();
            // Nothing is sent and no loading is shown unless verifyData accepts the name and
            // number.
            if ((presenter.verifyData(name, cardNumber))) {
                showLoading(getString(R.string.add_common_use_passenger),false);
                presenter.save(name, cardNumber, getUserId_2(),currentPosition + 1);
            }
        } else if (v.getId() == R.id.identity_type){
            // Opens the picker at the current selection. Save stays disabled until a value is
            // chosen or back closes the picker.
            pickerUiView.slide(currentPosition);
            saveInfoBtn.setEnabled(false);
        }

    }


    @Override
    public void onAddNewPassenger(String errorMsg) {
        hideLoading();
        // An empty or null errorMsg is the success signal. Any text is shown as the failure reason
        // and the screen stays open.
        if (!TextUtils.isEmpty(errorMsg)){
            showToast(errorMsg);
        }else {
            showToast(getString(R.string.add_common_use_passenger_success));
            Intent intent = new Intent();
            String newPassengerName = passengerName.getText().toString().trim();
            String newPassengerId = inputCertificateNumber.getText().toString().trim();
            intent.putExtra("name",newPassengerName);
            intent.putExtra("idCode",newPassengerId);
            // The caller receives the trimmed name and number plus the one-based type under these
            // keys.
            intent.putExtra("idType",currentPosition + 1);
            setResult(RESULT_OK,intent);
            CommonPassenger passenger = new CommonPassenger();
            passenger.idType = currentPosition + 1;
            passenger.name = newPassengerName;
            passenger.idCode = newPassengerId;
            // Appends to the shared in-memory passenger list without checking whether the same
            // passenger is already there.
            DataMemeryInstance.getInstance().commonPassenger.add(passenger);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending work before the superclass teardown.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the keyboard dialog, then the open picker panel, and only then
        // finishes. Closing either one re-enables save.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            saveInfoBtn.setEnabled(true);
        } else if (pickerUiView.findViewById(R.id.hidden_panel).isShown()) {
            pickerUiView.slide(PickerUI.SLIDE.DOWN);
            saveInfoBtn.setEnabled(true);
        } else {
            finish();
        }
    }


}
