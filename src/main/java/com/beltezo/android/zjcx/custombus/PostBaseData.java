/*
 * Base payload: passenger id and a city code starting as "dl".
 */
package com.beltezo.android.zjcx.custombus;

import java.io.Serializable;

public class PostBaseData implements Serializable {
    public String passengerId ;
    public String cityCode = "dl";

}
