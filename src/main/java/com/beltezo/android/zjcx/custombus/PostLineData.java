/*
 * Search payload: start, end and current coordinates as nullable Doubles, keywords, and paging
 * that starts at page 1 with 10 rows.
 */
package com.beltezo.android.zjcx.custombus;

public class PostLineData extends PostBaseData {

    private static final long serialVersionUID = -6176095294684451316L;

    public Double startLat;
    public Double startLng;
    public Double endLat;
    public Double endLng;
    public Double lat;
    public Double lng;
    public String startKey;
    public String endKey;
    public int page = 1;
    public int row = 10;
    /**
     * Redeclaring cityCode hides PostBaseData's field, so this one starts null while the inherited
     * one still holds "dl".
     */
    public String cityCode;
}
