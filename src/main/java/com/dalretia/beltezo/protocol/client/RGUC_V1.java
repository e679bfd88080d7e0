/*
 * Keeps the command-33 reply body as a string; a null or empty body leaves any earlier result in
 * place.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * 获取城市列表RGUC_V1协议 (命令33)<br>
 * 正文原样保存, 应用里没有读取它的地方。
 */
public class RGUC_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -1978317095622310584L;

	private String result;

	@Override
	public void createProtocolWithString(String content) {
		// Set before the content check, so an empty reply still reports command 33.
		this.command = 33;
		if (content != null && !("".equals(content))) {
			result = content;
		}
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
