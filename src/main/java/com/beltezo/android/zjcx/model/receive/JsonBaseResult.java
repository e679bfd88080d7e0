/*
 * Declares no fields; result classes extend it to inherit Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import java.io.Serializable;

public class JsonBaseResult implements Serializable {

}
