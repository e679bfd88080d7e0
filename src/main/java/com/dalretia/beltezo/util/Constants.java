/*
 * Holds the socket hosts, the port and fixed values of the server protocol. getSocketUrl returns
 * DEV_URL when its flag is true and PRO_URL otherwise.
 */
package com.dalretia.beltezo.util;

public final class Constants {
	public static String TAG = "Beltezo";
	public static String PRO_URL = "production.example";    // 生产环境
	public static String DEV_URL = "test.example";   // 测试环境
	public static String getSocketUrl(boolean DEBUG){
		return DEBUG?DEV_URL:PRO_URL;
	}
	/**
	 * 同服务器 通讯协议规定相关字段
	 */
	public static final String FAIL = "error";
	public static final String SUCCEED = "0";
	public static final long MAGIC_CODE = 47806;
	/**
	 * The header field widths add up to 4 + 4 + 8 + 4 = 20 bytes.
	 */
	public static final int HEAD_MAGIC_SIZE = 4;
	public static final int HEAD_LEN_SIZE = 4;
	public static final int HEAD_REMOTE_INVOKE_ID_SIZE = 8;
	public static final int HEAD_EVENT_SIZE = 4;
	public static final String UTF8_CHARSET = "UTF-8";
	public static final int PORT = 18090;
	public static final String TIME_OUT = "TimeOut";
	public static final String SOCKET_DISCONNECT_BROADCAST_ACTION = "com.dalretia.beltezo.socket.disconnection";
}
