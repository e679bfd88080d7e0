/*
 * Holds a stop key and name, split from a ';'-separated record or set through setters after the
 * no-arg constructor.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

public class StopInfo implements Serializable {
    private static final long serialVersionUID = -5408444394204510079L;

    /**
     * 站点key
     */
    private String key;
    /**
     * 站点名称
     */
    private String stopName;

    public StopInfo() {

    }

    public StopInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            // "k1;Main" gives key "k1" and stopName "Main"; the second part must be non-empty,
            // since "k1;" splits to one part and result[1] throws.
            String[] result = str.split(";");

            this.key = result[0];
            this.stopName = result[1];
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }


}
