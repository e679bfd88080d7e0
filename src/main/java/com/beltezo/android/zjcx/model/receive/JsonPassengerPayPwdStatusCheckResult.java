/*
 * Carries one integer pay password status flag as its only field.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerPayPwdStatusCheckResult extends JsonBaseResult {


    public int payPwdStatus;//0 没老密码，1 有老密码

}
