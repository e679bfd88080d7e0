/*
 * Returns a QR code string together with the wallet amount as a float.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMyQRCodeResult extends JsonBaseResult {


    public String qrcode;
    public float walletAmount;
}
