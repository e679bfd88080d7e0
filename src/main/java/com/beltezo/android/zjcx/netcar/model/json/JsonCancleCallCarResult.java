/*
 * Holds the list of JsonCancleCallCarItemResult entries under the typeList key.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import java.util.ArrayList;

public class JsonCancleCallCarResult {
    public ArrayList<JsonCancleCallCarItemResult> typeList;
}
