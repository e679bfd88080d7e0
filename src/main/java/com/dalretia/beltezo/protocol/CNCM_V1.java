/*
 * Carries a request to post a comment on a cartoon, with command 42 set by the full constructor.
 * protocolToString writes the protocolToString0 output, then the cartoon id, user id and comment
 * text separated by semicolons. toString builds a labelled summary for the same fields. The
 * no-argument constructor leaves the command and every field unset until the setters run.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 发表一条评论
 */
public class CNCM_V1 extends BaseProtocol_V1 {
	private static final long serialVersionUID = 1L;
	private String cartoon_id; // 目标卡通的ID
	private String user_id; // 用户id
	private String comment; // 评论

	public String getCartoon_id() {
		return cartoon_id;
	}

	public void setCartoon_id(String cartoon_id) {
		this.cartoon_id = cartoon_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public CNCM_V1() {

	}

	public CNCM_V1(String cityCode, String field0, String field1, String cartoon_id, String user_id, String comment) {

		this.setCommand(42); // 42 comment to post
		this.setCityCode(cityCode); // 城市码
		this.setField0(field0);
		this.setField1(field1);

		this.setCartoon_id(cartoon_id); // 目标卡通的ID
		this.setUser_id(user_id); // 用户id
		this.setComment(comment); // 评论内容
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);

		// The fields always come in the order cartoon;user;comment, so "c1", "u9" and "hi" give
		// "c1;u9;hi". A semicolon inside the comment text is not escaped and shows up as one more
		// separator in the output.
		strBuffer.append(this.getCartoon_id());
		strBuffer.append(';').append(this.getUser_id());
		strBuffer.append(';').append(this.getComment());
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

		// After the labelled header entries, the three fields are appended with no labels.
		sb.append(this.getCartoon_id()).append(';');
		sb.append(this.getUser_id()).append(';');
		sb.append(this.getComment());

		return sb.toString();
	}

}
