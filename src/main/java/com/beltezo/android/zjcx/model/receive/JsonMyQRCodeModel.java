/*
 * Pairs the common reply header with a QR code result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMyQRCodeModel extends JsonBaseModel {


    public JsonMyQRCodeResult results;

}
