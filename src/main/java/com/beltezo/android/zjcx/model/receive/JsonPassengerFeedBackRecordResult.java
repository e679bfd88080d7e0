/*
 * Holds the list of FeedBackRecordList entries; JsonBaseResult makes it Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.FeedBackRecordList;

import java.util.List;

public class JsonPassengerFeedBackRecordResult extends JsonBaseResult {

    public List<FeedBackRecordList> feedbackRecordList;


}
