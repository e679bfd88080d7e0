/*
 * Builds the command-87 request for stops near a position. The constructor writes the command,
 * city code and the two base fields straight into the inherited fields. It then stores the
 * coordinates, the offset flag, the reverse-geocoded address and the route id string.
 * protocolToString writes the base header and then lat;lng;hasOffset;geoCoding;routeIds, and
 * toString builds the same text in a new StringBuilder. With lat 31.2, lng 121.5, hasOffset "0",
 * geoCoding "A" and routeIds "3", the body reads "31.2;121.5;0;A;3".
 */
package com.dalretia.beltezo.protocol;

/**
 * 发起查询附近停车站// 命令是87
 *
 */
public class PGNS_V1 extends BaseProtocol_V1 {

    private static final long serialVersionUID = 80148921325892058L;

    private double lat;
    private double lng;
    /**
     * The only constructor assigns this field from its argument, so the "0" default is replaced,
     * even by null.
     */
    private String hasOffset = "0";//是否有偏移，初始值为"0"
    private String geoCoding;//逆向地址编码

    /**
     * Kept as one preformatted string and appended verbatim, so any separators inside it are
     * written as given.
     */
    private String routeIds;

    /**
     * @param cityCode
     * @param field0
     * @param field1
     * @param lat 纬度
     * @param lng 经度
     * @param hasOffset
     * @param geoCoding
     * @param routeIds
     */
    public PGNS_V1(String cityCode, String field0, String field1,
            double lat, double lng, String hasOffset, String geoCoding, String routeIds) {
        super();
        // 0x57 is 87 in decimal, the command number in the class comment.
        this.command = 0x57;
        this.cityCode = cityCode;
        this.field0 = field0;
        this.field1 = field1;
        this.lat = lat;
        this.lng = lng;
        this.hasOffset = hasOffset;
        this.geoCoding = geoCoding;
        this.routeIds = routeIds;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        // Doubles append in Double.toString form, so 0.0001 would appear as "1.0E-4", and a null
        // String appears as "null".
        strBuffer
                .append(lat)
                .append(';')
                .append(lng)
                .append(';')
                .append(hasOffset)
                .append(';')
                .append(geoCoding)
                .append(';')
                .append(routeIds)
                ;
    }

    @Override
    public String toString() {
        // Repeats the protocolToString layout on a new builder, so both methods must change
        // together to keep the output identical.
        StringBuilder strBuffer = new StringBuilder();
        super.protocolToString0(strBuffer);
        strBuffer
                .append(lat)
                .append(';')
                .append(lng)
                .append(';')
                .append(hasOffset)
                .append(';')
                .append(geoCoding)
                .append(';')
                .append(routeIds)
                ;
        return strBuffer.toString();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getHasOffset() {
        return hasOffset;
    }

    public void setHasOffset(String hasOffset) {
        this.hasOffset = hasOffset;
    }

    public String getGeoCoding() {
        return geoCoding;
    }

    public void setGeoCoding(String geoCoding) {
        this.geoCoding = geoCoding;
    }

    public String getRouteIds() {
        return routeIds;
    }

    public void setRouteIds(String routeIds) {
        this.routeIds = routeIds;
    }

}
