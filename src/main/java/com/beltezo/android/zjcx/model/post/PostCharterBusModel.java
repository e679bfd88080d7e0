/*
 * Request model PassengerCBOrderGenerate whose nested data describes a charter order: passenger,
 * busId, start and end points, dates, ride count and extras.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCharterBusModel extends PostBaseModel {
    public final String reqType = "PassengerCBOrderGenerate";
    public PostCharterBusData datas = new PostCharterBusData();

    /**
     * Every field except the four coordinates is a String, including busId, rideCount and the two
     * tolls. Callers must therefore format numbers into text before setting them.
     */
    public class PostCharterBusData {
        public String passengerId;
        public String busId;
        public double startLat;
        public double startLng;
        public String startKey;
        public double endLat;
        public double endLng;
        public String endKey;
        public String startDate;
        public String endDate;
        /**
         * Kept as a String like the other counts here; nothing in this class converts or checks
         * it.
         */
        public String rideCount;
        public String takeType;
        public String leaveMessage;
        public String tel;
        public String invoice;
        public String driverToll;
        public String bridgeToll;
    }
}
