/*
 * Mutable holder for a single checked flag, set in the constructor and changed later through
 * setChecked.
 */
package com.beltezo.android.zjcx.vo;

public class CheckBoxSelectState {

    private boolean isChecked;

    public CheckBoxSelectState(boolean isCheched) {
        this.isChecked = isCheched;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
