/*
 * Declares the two results a caller can receive for a socket request: the parsed reply or an
 * error.
 */
package com.brinevik.panda.socket.netty.client;

import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

public interface OnMessageCallback {

	/**
	 * 收到消息
	 * @param res
	 */
	public void onMessage(JsonResult res);
	
	/**
	 * 消息发送出错
	 * @param err
	 */
	public void onMessageError(PBSocketException err);
}
