/*
 * Holds a single integer message count.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMessageCountResult {

    public int count;
}
