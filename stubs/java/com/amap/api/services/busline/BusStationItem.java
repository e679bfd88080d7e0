/*
 * Stand-in for the AMap search SDK class com.amap.api.services.busline.BusStationItem: a bus stop
 * (name, id, position); Parcelable as the real one, since the app parcels it.
 */
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem implements Parcelable {
    private String busStationName;
    private String busStationId;
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public void setBusStationId(String busStationId) {
        this.busStationId = busStationId;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the name, id and position are written. A parcelled stop therefore comes back without
     * the bus lines, city code and ad code that the SDK's BusStationItem also carries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationName);
        dest.writeString(busStationId);
        dest.writeParcelable(latLonPoint, flags);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel in) {
            BusStationItem item = new BusStationItem();
            item.busStationName = in.readString();
            item.busStationId = in.readString();
            item.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            return item;
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}
