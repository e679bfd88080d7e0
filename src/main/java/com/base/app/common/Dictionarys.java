/*
 * Static configuration: the REST host returned by rootUrl, the socket host and port with accessor
 * methods, the page size for paged requests, and short order type codes.
 */
package com.base.app.common;

public class Dictionarys {

	public static String HOST =  "https://api.example:8802";

	// TYPE 订单类型
	/**
	 * 全日制通勤巴士
	 */
	public final static String D = "D";
	/**
	 * 定制班车
	 */
	public final static String W = "W";
	/**
	 * 穿梭巴士
	 */
	public final static String CM = "CM";
	/**
	 * 夜宵专线
	 */
	public final static String A = "A";
	/**
	 * 半日制
	 */
	public final static String M = "M";

	public static String rootUrl() {
		return HOST;
	}

	/**
	 * Number of items requested per page.
	 */
	public static final int SIZE_OF_PAGE = 10;

	/**
	 * 网约车socket服务地址与端口
	 */
	public static String SOCKET_HOST = "socket.example";

	public static int SOCKET_PORT = 8803;

	public static String SOCKET_HOST() {
		return SOCKET_HOST;
	}

	public static int SOCKET_PORT() {
		return SOCKET_PORT;
	}

}
