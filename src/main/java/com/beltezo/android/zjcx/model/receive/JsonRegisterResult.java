/*
 * Holds the login id, passenger id and name returned on registration.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRegisterResult {

    public String loginId;
    public String passengerId;
    public String name;


}
