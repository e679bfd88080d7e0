/*
 * Holds one parsed reply or push in mutable fields. A new instance reports success false, msgCode
 * 0 and timestamp 0, with null strings and null results, until its setters fill it. The timestamp
 * lets a reply be paired with the request it answers.
 */
package com.brinevik.panda.socket.netty.vo;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务器返回或推送的报文:
 * {reqType, timestamp, success, msg, msgCode, results:{...}}
 * reqType 是请求类型或推送名称, timestamp 是所应答请求的时间戳, results 是业务数据。
 */
public class JsonResult {

	/** 请求类型 (推送时为推送名称) */
	private String reqType;
	/** 所应答请求的时间戳 */
	private long timestamp;
	/** 是否成功 */
	private boolean success;
	/** 提示信息 */
	private String msg;
	/** 错误码 */
	private int msgCode;
	/** 业务数据 */
	private JSONObject results;

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(int msgCode) {
		this.msgCode = msgCode;
	}

	public JSONObject getResults() {
		return results;
	}

	public void setResults(JSONObject results) {
		this.results = results;
	}
}
