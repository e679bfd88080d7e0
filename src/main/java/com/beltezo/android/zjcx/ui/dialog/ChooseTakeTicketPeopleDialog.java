/*
 * Shows a bottom sheet listing the user's saved passengers and lets them pick one, returning the
 * pick to the caller when they confirm. The list comes from the in-memory cache when it has
 * entries; otherwise the presenter fetches it and calls back into onGetPassenger or
 * onGetPassengerError. The adapter's checkbox callbacks edit checkedPassenger, matching passengers
 * by idCode and keeping at most one box checked. On OK, onChoose copies that selection into the
 * caller's list and passes it to the listener. dismiss clears and nulls the working lists and
 * detaches the presenter.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ChooseTakeTicketPeopleDialog extends BottomSheetDialog implements IAddPassengerView{
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. showPassenger replaces them, addPassenger prepends to them, and
     * dismiss sets them to null.
     */
    private List<CommonPassenger> datas = new ArrayList<>();
    /**
     * Working selection, matched by idCode rather than identity. It starts as a copy of the
     * caller's list, so edits do not touch that list until confirmed.
     */
    private List<CommonPassenger> checkedPassenger = new ArrayList<>();
    private AddPassengerAdapter mAdapter;
    private Context mContext;
    private OnChoosePassengerListener listener;
    @BindView(R.id.prograssBar)
    ContentLoadingProgressBar prograssBar;
    AddPassengerDialogPresenter presenter;

    /**
     * The caller's own list, kept by reference. onChoose refills it in place, so the caller sees
     * the confirmed pick through this list as well as through the callback.
     */
    private List<CommonPassenger> lastCheckedPassenger;

    /**
     * Leaves lastCheckedPassenger null and starts with no selection. onChoose creates a fresh list
     * to hand to the listener.
     */
    public ChooseTakeTicketPeopleDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * The passed list must not be null, since addAll is called on it; its items preselect matching
     * rows.
     */
    public ChooseTakeTicketPeopleDialog(@NonNull Context context, List<CommonPassenger> checkedPassenger) {
        super(context);
        this.mContext = context;
        this.lastCheckedPassenger = checkedPassenger;
        this.checkedPassenger.addAll(checkedPassenger);
    }

    public ChooseTakeTicketPeopleDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void setChooseLisenter(OnChoosePassengerListener l) {
        this.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_passenger);
        ButterKnife.bind(this);
        View view = getWindow().findViewById(R.id.design_bottom_sheet);
        // Peek height is three fifths of the screen height, divided first in integer math: a
        // screen height of 1920 gives 1920 / 5 = 384, times 3 = 1152.
        BottomSheetBehavior.from(view).setPeekHeight(Session.screenHeight / 5 * 3);
        // Window height is screen height minus 280, with the window pinned to the bottom.
        setMaxHeight();
        recyclerView.setHasFixedSize(true);
        mAdapter = new AddPassengerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        // The presenter must exist before getPassenger runs, because an empty cache makes that
        // call go through it.
        presenter = new AddPassengerDialogPresenter(this);
        getPassenger();
    }

    /**
     * Needs onCreate to have run, since mAdapter is created there; the new passenger becomes the
     * first row.
     */
    public void addPassenger(CommonPassenger passenger){
        datas.add(0 ,passenger);
        mAdapter.notifyDataSetChanged();
    }

    public void refreshPassenger(){
        getPassenger();
    }

    void getPassenger() {
        // A non-empty cache is shown at once; otherwise the list arrives later in onGetPassenger,
        // loaded by the stored user id.
        if(DataMemeryInstance.getInstance().commonPassenger.size() > 0) {
            showPassenger(DataMemeryInstance.getInstance().commonPassenger);
        } else {
            presenter.getPassenger(BusSharePre.getUserId());
        }

    }

    private void setMaxHeight() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Session.screenHeight - 280);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public class AddPassengerAdapter extends  RecyclerView.Adapter<AddPassengerAdapter.VH>{

        /**
         * Label array read once when the adapter is built and indexed from 1 by getType.
         */
        String[] types = getContext().getResources().getStringArray(R.array.identity_type);
        /**
         * The box checked most recently, used to uncheck it when another row is checked.
         */
        CompoundButton lastCheckBox;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            VH vh = new VH(LayoutInflater.from(mContext).inflate(R.layout.adapter_ticket_choose_passenger_layout, parent, false));
            return vh;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final CommonPassenger passenger = datas.get(position);
            holder.name.setText(passenger.name);
            holder.certificate.setText(getType(passenger.idType) + passenger.idCode);

            // The listener is attached before the setChecked calls below, so restoring a row's
            // state on bind also runs this callback. A preselected row therefore resets the
            // selection to itself when it is bound.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Checking a box unchecks the previously checked one, and the selection
                        // is reset to this passenger.
                        if(lastCheckBox != null && lastCheckBox != buttonView){
                            // Unchecking fires that box's own listener, which removes its
                            // passenger before the clear below.
                            lastCheckBox.setChecked(false);
                        }
                        checkedPassenger.clear();
                        add(passenger);
                        lastCheckBox = buttonView;
                    }else {
                        remove(passenger);
                    }
                }
            });

            // A stored passenger with the same idCode counts as selected even if it is a different
            // object; selected names turn blue.
            if(containtPassenger(passenger)){
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_blue));
                holder.checkBox.setChecked(true);
            }else{
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
                holder.checkBox.setChecked(false);
            }
        }

        String getType(int t){
            // idType is 1-based: 1 maps to types[0]. A value of 0 or above the array length
            // throws.
            return types[t - 1];
        }

        void remove(CommonPassenger passenger){
            if(checkedPassenger == null || checkedPassenger.size() == 0){
                return;
            }

            // Walks backwards so removing an item does not shift unvisited ones, and removes every
            // entry with the same idCode.
            for (int i = checkedPassenger.size() - 1; i >= 0; i --){
                CommonPassenger p = checkedPassenger.get(i);
                if(TextUtils.equals(p.idCode, passenger.idCode)){
                    checkedPassenger.remove(p);
                }
            }
        }

        void add(CommonPassenger passenger){
            // Skips passengers whose idCode is already selected, so there are no duplicates.
            if(!containtPassenger(passenger)){
                checkedPassenger.add(passenger);
            }
        }

        boolean containtPassenger(CommonPassenger passenger){
            if(checkedPassenger == null || checkedPassenger.size() == 0){
                return false;
            }

            for (CommonPassenger p : checkedPassenger){
                // TextUtils.equals treats two null idCodes as equal.
                if(TextUtils.equals(p.idCode, passenger.idCode)){
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            // Returns 0 once dismiss has set datas to null.
            return datas == null ? 0 : datas.size();
        }

        public class VH extends RecyclerView.ViewHolder{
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

    @OnClick({R.id.add_passenger_btn, R.id.ok_action, R.id.cancel_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_passenger_btn:
                goAddNewPassenger();
                break;
            case R.id.cancel_action:
                // Cancel stops the presenter's work before closing, without calling the listener.
                presenter.cancel();
                dismiss();
                break;
            case R.id.ok_action:
                onChoose();
                break;
        }
    }

    void goAddNewPassenger(){
        // Uses request code 1030; this dialog never reads the result itself.
        IntentBuilder.newBuilder(mContext).build(AddNewPassengerActivity.class).startForResult(1030);
    }

    void onChoose(){
        // With no listener set, the dialog closes without checking the selection.
        if(listener != null){
            if(lastCheckedPassenger == null){
                lastCheckedPassenger = new ArrayList<>();
            }
            // An empty selection shows a toast and returns early, so the dialog stays open.
            if(checkedPassenger.size() == 0){
                PBToast.showShortToast(getContext(), mContext.getString(R.string.choose_pressenger));
                return;
            }

            lastCheckedPassenger.clear();
            lastCheckedPassenger.addAll(checkedPassenger);

            listener.onChoosePassenger(lastCheckedPassenger);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The selection was a copy, so clearing it here leaves the caller's list holding what was
        // confirmed.
        checkedPassenger.clear();
        checkedPassenger = null;

        datas.clear();
        datas = null;

        // Detached on every close path, including confirm and cancel.
        presenter.dettach();
        super.dismiss();
    }

    @Override
    public void onGetPassenger(List<CommonPassenger> passengerList) {
        prograssBar.hide();
        // A null or empty result leaves the rows unchanged and only hides the progress bar.
        if(passengerList != null && passengerList.size() > 0){
            showPassenger(passengerList);
        }else{
            prograssBar.hide();
        }
    }

    void showPassenger(List<CommonPassenger> passengerList){
        // Replaces the rows rather than appending, so a refresh does not duplicate them.
        datas.clear();
        this.datas.addAll(passengerList);
        mAdapter.notifyDataSetChanged();

        prograssBar.hide();
    }

    @Override
    public void onGetPassengerError(String error) {
        prograssBar.hide();
        // Shows the presenter's error text as it was given.
        PBToast.showShortToast(getContext(), error);
    }

    public interface OnChoosePassengerListener{
        /**
         * When the dialog was built with a list, this receives that same list instance.
         */
        void onChoosePassenger(List<CommonPassenger> passenger);
    }
}
