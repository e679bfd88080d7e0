/*
 * Empty payload class; PostPassengerCBBusIndexModel still creates one as its datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerCBBusIndexData {

}
