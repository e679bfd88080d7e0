/*
 * Pairs the common reply header with a transfer order list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerTransferOrderListModel extends JsonBaseModel {


    public JsonPassengerTransferOrderListResult results;
}
