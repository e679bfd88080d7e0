package com.dalretia.beltezo.protocol.client;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器返回协议的基类<br>
 * 传入的内容已去掉返回头 (version;timestamp;), 子类只解析正文。
 * 解析后的对象作为广播的 Serializable extra 发出, 所以子类的字段也必须可序列化。
 */
public abstract class BaseRProtocol_V1 implements Serializable {

	private static final long serialVersionUID = 2361405829047185394L;

	/**
	 * 命令号 (Protocols 中的值)
	 */
	protected int command;

	/**
	 * 解析服务器返回的正文
	 */
	public abstract void createProtocolWithString(String content);

	/**
	 * 用正则匹配内容, 返回第一次匹配的各个分组 (第1组到最后一组)。
	 * 内容为 null 或不匹配时返回 null。
	 */
	protected String[] getProtocolContent(String content, String regex) {
		if (content == null) {
			return null;
		}
		Matcher matcher = Pattern.compile(regex).matcher(content);
		if (matcher.find()) {
			int count = matcher.groupCount();
			String[] result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = matcher.group(i + 1);
			}
			return result;
		}
		return null;
	}

}
