package com.beltezo.android.zjcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around a list, so a list of steps can travel in an Intent or Bundle. The
 * elements must be types Parcel.writeValue accepts (Serializable or Parcelable, for example).
 */
public class ParcelableObject implements Parcelable {

    public List<Object> list = new ArrayList<>();

    public ParcelableObject() {
    }

    protected ParcelableObject(Parcel in) {
        in.readList(list, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableObject> CREATOR = new Creator<ParcelableObject>() {
        @Override
        public ParcelableObject createFromParcel(Parcel in) {
            return new ParcelableObject(in);
        }

        @Override
        public ParcelableObject[] newArray(int size) {
            return new ParcelableObject[size];
        }
    };
}
