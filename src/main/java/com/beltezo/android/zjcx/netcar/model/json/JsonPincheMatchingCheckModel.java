/*
 * isMatchingGrabed is an int flag rather than a boolean, and its values are not defined here.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import java.io.Serializable;

/**
 * @use  查询约定时间段是否有任务
 */
public class JsonPincheMatchingCheckModel implements Serializable{

    public int isMatchingGrabed;
}
