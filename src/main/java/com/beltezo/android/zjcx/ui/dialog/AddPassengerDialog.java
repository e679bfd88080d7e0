/*
 * Shows a bottom sheet in which the user checks one or more common passengers and confirms the
 * pick. onCreate sets the sheet's peek height and window height from Session.screenHeight and
 * wires a RecyclerView to the inner adapter. It then loads passengers from the in-memory
 * DataMemeryInstance list when that list is not empty, otherwise from AddPassengerDialogPresenter,
 * which answers through the IAddPassengerView callbacks. Checked rows are tracked in
 * checkedPassenger and matched by idCode. onChoose copies them into the caller's list and hands
 * that list to the OnChoosePassengerListener. dismiss clears and nulls both lists and detaches the
 * presenter.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.presenter.AddPassengerDialogPresenter;
import com.beltezo.android.zjcx.ui.activity.AddNewPassengerActivity;
import com.beltezo.android.zjcx.ui.iview.IAddPassengerView;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddPassengerDialog extends BottomSheetDialog implements IAddPassengerView {

    @BindView(R.id.prograssBar)
    ContentLoadingProgressBar prograssBar;
    private Context mContext;
    /**
     * Rows shown by the adapter, filled by showPassenger or addPassenger.
     */
    private List<CommonPassenger> datas = new ArrayList<>();
    private AddPassengerAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AddPassengerDialogPresenter presenter;
    private OnChoosePassengerListener listener;
    /**
     * Working set of checked passengers, seeded from the caller's list so that earlier picks
     * appear checked.
     */
    private List<CommonPassenger> checkedPassenger = new ArrayList<>();//选中项
    /**
     * The caller's own list object; onChoose overwrites its contents in place and passes it back.
     */
    private List<CommonPassenger> lastCheckedPassenger;//上一次选中项

    /**
     * This constructor and the three-argument one leave lastCheckedPassenger null and
     * checkedPassenger empty, so no row starts checked.
     */
    public AddPassengerDialog(Context context, @StyleRes int theme) {
        super(context, theme);
        mContext = context;
    }

    public AddPassengerDialog(Context context, List<CommonPassenger> checkedPassenger) {
        super(context);
        mContext = context;
        lastCheckedPassenger = checkedPassenger;
        // Copies the entries, so toggling checkboxes does not touch the caller's list until the
        // user confirms.
        this.checkedPassenger.addAll(checkedPassenger);
    }

    public AddPassengerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void setChooseLisenter(OnChoosePassengerListener l) {
        listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_passenger);
        ButterKnife.bind(this);

        // The container view of the BottomSheetDialog, needed to get its BottomSheetBehavior.
        View view = this.getWindow().findViewById(R.id.design_bottom_sheet);
        // The integer maths below runs left to right: on a 1920 px screen, 1920 / 5 = 384, and 384
        // * 3 = 1152 px stay visible when collapsed.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        //设置弹窗初始高度，默认折叠状态
        behavior.setPeekHeight(Session.screenHeight / 5 * 3);

        setMaxHeight();

        recyclerView.setHasFixedSize(true);
        mAdapter = new AddPassengerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The presenter has to exist before getPassenger runs, because that call may use it.
        presenter = new AddPassengerDialogPresenter(this);
        getPassenger();
    }

    /**
     * Inserts at the top, so the newest passenger is listed first; it is not checked
     * automatically.
     */
    public void addPassenger(CommonPassenger passenger) {
        datas.add(0, passenger);
        mAdapter.notifyDataSetChanged();
    }

    public void refreshPassenger() {
        getPassenger();
    }

    void getPassenger() {
        // A non-empty cached list skips the presenter request altogether.
        if (DataMemeryInstance.getInstance().commonPassenger.size() > 0) {
            showPassenger(DataMemeryInstance.getInstance().commonPassenger);
        } else {
            presenter.getPassenger(BusSharePre.getUserId());
        }

    }

    private void setMaxHeight() {
        // The window height is the screen height minus 280 px, so a 1920 px screen gives 1640, and
        // the window is pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Session.screenHeight - 280);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick({ R.id.add_passenger_btn, R.id.cancel_action, R.id.ok_action })
    public void onViewClicked(View view) {
        switch (view.getId()) {

        case R.id.add_passenger_btn:
            goAddNewPassenger();
            break;
        case R.id.cancel_action:
            // The presenter is told about the cancel before dismiss detaches it.
            presenter.cancel();
            dismiss();
            break;
        case R.id.ok_action:
            onChoose();
            break;
        }
    }

    /**
     * 添加新乘车人
     */
    void goAddNewPassenger() {
        // Opens AddNewPassengerActivity with request code 1030, the code a result handler has to
        // match.
        IntentBuilder.newBuilder(mContext).build(AddNewPassengerActivity.class).startForResult(1030);
    }

    /**
     * 确定
     */
    void onChoose() {
        // Without a listener the dialog simply closes, with no at-least-one check.
        if (listener != null) {
            if (lastCheckedPassenger == null) {
                lastCheckedPassenger = new ArrayList<>();
            }
            // An empty selection keeps the dialog open and shows a toast.
            if (checkedPassenger.size() == 0) {
                PBToast.showShortToast(getContext(), mContext.getString(R.string.choose_at_least_one_pressenger));
                return;
            }
            // Clearing and refilling keeps the same list object the caller passed in, so the
            // caller's reference holds the new selection.
            lastCheckedPassenger.clear();
            lastCheckedPassenger.addAll(checkedPassenger);
            listener.onChoosePassenger(lastCheckedPassenger);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // This relies on onCreate having run, since presenter is only created there.
        checkedPassenger.clear();
        checkedPassenger = null;
        datas.clear();
        datas = null;
        presenter.dettach();
        super.dismiss();
    }



    /**
     * 选择乘车人的回调接口
     */
    public interface OnChoosePassengerListener {
        void onChoosePassenger(List<CommonPassenger> datas);
    }

    @Override
    public void onGetPassenger(List<CommonPassenger> passengerList) {
        // A null or empty answer leaves the current rows as they are and only hides the progress
        // bar.
        if (null != passengerList && passengerList.size() > 0) {
            showPassenger(passengerList);
        } else {
            prograssBar.hide();
        }
    }

    void showPassenger(List<CommonPassenger> passengerList) {
        // Replaces the current rows rather than appending to them.
        datas.clear();
        datas.addAll(passengerList);
        mAdapter.notifyDataSetChanged();
        prograssBar.hide();
    }

    @Override
    public void onGetPassengerError(String error) {
        PBToast.showShortToast(getContext(), error);
        prograssBar.hide();
    }

    public class AddPassengerAdapter extends RecyclerView.Adapter<AddPassengerAdapter.VH> {

        @Override
        public AddPassengerAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.adapter_ticket_choose_passenger_layout, parent, false));
        }


        /**
         * Identity type labels, indexed from 1 by getType.
         */
        String[] types = getContext().getResources().getStringArray(R.array.identity_type);

        @Override
        public void onBindViewHolder(VH holder, int position) {
            CommonPassenger passenger = datas.get(position);
            holder.name.setText(passenger.name);
            holder.certificate.setText(getType(passenger.idType) + passenger.idCode);
            // The listener is replaced before setChecked below, so the state set for this row
            // updates this row's passenger only. Otherwise a recycled holder's old listener would
            // fire for the previous passenger.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        add(passenger);
                    } else {
                        remove(passenger);
                    }
                }
            });
            // Checked rows get blue names. The state comes from checkedPassenger rather than the
            // checkbox, so selections survive scrolling.
            if (containtPassenger(passenger)) {
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_blue));
                holder.checkBox.setChecked(true);
            } else {
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
                holder.checkBox.setChecked(false);
            }

        }

        String getType(int type) {
            System.out.println(type);
            // idType values start at 1: type 1 reads types[0].
            return types[ type - 1 ];
        }

        void remove(CommonPassenger passenger) {
            if (checkedPassenger == null || checkedPassenger.size() == 0)
                return;
            // Walks backwards so removing an entry does not skip the one after it; every entry
            // with the same idCode is removed.
            for (int i = checkedPassenger.size() - 1; i >= 0; i--) {
                CommonPassenger p = checkedPassenger.get(i);
                if (TextUtils.equals(p.idCode, passenger.idCode)) {
                    checkedPassenger.remove(p);
                }
            }
        }

        void add(CommonPassenger passenger) {
            // add never inserts a second entry with an idCode that is already present.
            if (!containtPassenger(passenger)) {
                checkedPassenger.add(passenger);
            }
        }

        /**
         * Matching uses idCode only, and TextUtils.equals counts two null codes as a match.
         */
        boolean containtPassenger(CommonPassenger passenger) {
            if (checkedPassenger == null || checkedPassenger.size() == 0)
                return false;
            for (CommonPassenger p : checkedPassenger) {
                if (TextUtils.equals(p.idCode, passenger.idCode)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            // Returns 0 once dismiss has set datas to null.
            return datas != null ? datas.size() : 0;
        }

        public class VH extends RecyclerView.ViewHolder {
            TextView certificate;
            TextView name;
            CheckBox checkBox;

            public VH(View itemView) {
                super(itemView);
                certificate = (TextView) itemView.findViewById(R.id.passenger_id_info);
                name = (TextView) itemView.findViewById(R.id.passenger_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            }
        }
    }

}
