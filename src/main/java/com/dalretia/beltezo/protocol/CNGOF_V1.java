/*
 * Requests unread messages for several cartoons at once, with command 51. The setter and
 * constructor store the caller's list itself, not a copy, so later changes to that list appear in
 * the next serialisation. protocolToString joins the ids with commas after protocolToString0.
 * toString joins them with semicolons after labelled header entries.
 */
package com.dalretia.beltezo.protocol;

import java.util.List;

/**
 * @Description: 获取卡通未读消息
 */
public class CNGOF_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 1L;

	private List<String> cartoon_ids; // Cartoon id list

	public List<String> getCartoon_ids() {
		return cartoon_ids;
	}

	public void setCartoon_ids(List<String> cartoon_ids) {
		this.cartoon_ids = cartoon_ids;
	}

	public CNGOF_V1() {
		
	}

	public CNGOF_V1(String cityCode, List<String> cartoon_ids, String field0, String field1) {
		this.setCommand(51); // 51 get cartoon offline message
		this.setCityCode(cityCode); // 城市码
		this.setField0(field0);
		this.setField1(field1);
		this.setCartoon_ids(cartoon_ids);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);

		// The last index gets no separator, so ["a","b","c"] becomes "a,b,c". An empty list
		// appends nothing, and a null list throws NullPointerException at size().
		int size = cartoon_ids.size();

		for (int i = 0; i < size; i++) {

			if (i == (size - 1)) {
				strBuffer.append(cartoon_ids.get(i));

			} else {
				strBuffer.append(cartoon_ids.get(i)).append(",");

			}
		}

	}

	/**
	 * 
	 * @功能:返回字符串
	 * @return String
	 */

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("protocol:").append(this.command).append(';');
		sb.append("cityCode:").append(cityCode).append(';');
		sb.append("timestamp:").append(this.timestamp).append(';');

		int size = cartoon_ids.size();

		for (int i = 0; i < size; i++) {

			if (i == (size - 1)) {
				sb.append(cartoon_ids.get(i));

			} else {
				// In toString the ids are separated by ';', so the same list reads "a;b;c".
				sb.append(cartoon_ids.get(i)).append(';');

			}
		}

		return sb.toString();
	}

}
