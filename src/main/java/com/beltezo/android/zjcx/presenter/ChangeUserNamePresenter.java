/*
 * Handles the edit-name screen without any network call. initName fills the field from the "name"
 * intent extra, and varifyName rejects an empty field with a toast. onSaveClick returns the
 * entered name to the calling activity under the same "name" key with RESULT_OK, then finishes it.
 */
package com.beltezo.android.zjcx.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.iview.IChangeNameView;

public class ChangeUserNamePresenter extends BasePresenter<IChangeNameView>{


    public void initName(Intent intent,EditText editText){

        if (intent!=null){
            String name = intent.getStringExtra("name");
            // A missing extra gives null, which leaves the field empty.
            editText.setText(name);
        }
    }

    public boolean varifyName(EditText editText){
        // Only an empty string is rejected; a name of only spaces passes.
        if (TextUtils.isEmpty(editText.getText().toString())){
            // The toast uses the field's own context, while the text comes from getString, which
            // falls back to the application context when no view is attached.
            PBToast.showShortToast(editText.getContext(), getString(R.string.please_edit_name));
            return false;
        }
        return true;
    }
    public void onSaveClick(Activity context, EditText name){

        // Nothing is returned and the activity stays open when the check fails.
        if (varifyName(name)){
            String nameStr = name.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("name",nameStr);
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        }

    }


    @Override
    
    public void cancel() {

    }
}
