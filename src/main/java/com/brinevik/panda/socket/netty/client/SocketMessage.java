/*
 * A mutable holder with plain getters and setters and no checks. Until set, key and value are null
 * and timestamp is 0, and the class does not check that timestamp matches the timestamp inside
 * value.
 */
package com.brinevik.panda.socket.netty.client;

import com.alibaba.fastjson.JSONObject;

/**
 * 发送缓存中的一条消息: 请求类型、完整的请求报文和报文的时间戳 (缓存的key)
 */
public class SocketMessage {

	/** 请求类型 reqType */
	private String key;
	/** 完整的请求报文 */
	private JSONObject value;
	/** 报文中的 timestamp */
	private long timestamp;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public JSONObject getValue() {
		return value;
	}

	public void setValue(JSONObject value) {
		this.value = value;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
