package com.dalretia.beltezo.protocol.utils;

/**
 * A global debug switch. It is a mutable static that stays false unless some code sets it.
 */
public class FFLogConfig {

	//open debug mode
	//定义全局变量
	//便于调试
	public static boolean isDebug = false;
}
