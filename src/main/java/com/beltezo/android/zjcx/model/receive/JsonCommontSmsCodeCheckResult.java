/*
 * Declares no fields; it only inherits JsonBaseResult and its Serializable type.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCommontSmsCodeCheckResult extends JsonBaseResult {


}
