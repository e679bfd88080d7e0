/*
 * Holds a list of date strings and, through JsonBaseModel, the reply header fields as well.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.List;

public class JsonGetDateResult extends JsonBaseModel{


    public List<String> dateList;

}
