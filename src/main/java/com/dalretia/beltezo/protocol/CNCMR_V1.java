/*
 * Builds a command-49 request carrying a comment on an item id, with the comment id, the author's
 * user id, the comment text, and the target user's id and name. The full constructor fills these
 * through setters. The no-argument constructor leaves every field null and the command at its
 * default. protocolToString writes the base header and then the six values separated by ';'.
 * toString labels only the header values and leaves the body fields unlabelled.
 */
package com.dalretia.beltezo.protocol;

public class CNCMR_V1 extends BaseProtocol_V1
{

	private static final long serialVersionUID = 1L;
	private String cartoon_id;
	private String comment;
	private String comment_id;
	private String user_id;
	private String user_id_to;
	private String user_name_to;
	
	
	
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

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	

	public String getUser_id_to() {
		return user_id_to;
	}

	public void setUser_id_to(String user_id_to) {
		this.user_id_to = user_id_to;
	}

	public String getUser_name_to() {
		return user_name_to;
	}

	public void setUser_name_to(String user_name_to) {
		this.user_name_to = user_name_to;
	}

	/**
	 * Sets no command, so setCommand(49) and every field must be filled before serializing.
	 */
	public CNCMR_V1() {
		super();
	}

	public CNCMR_V1(String cityCode, String field0, String field1, String cartoon_id, String comment_id, String user_id, String comment,
			String user_id_to, String user_name_to) {
		super();
		setCommand(49);
		setCityCode(cityCode);
		setField0(field0);
		setField1(field1);
		setCartoon_id(cartoon_id);
		setUser_id(user_id);
		setComment(comment);
		setComment_id(comment_id);
		setUser_id_to(user_id_to);
		setUser_name_to(user_name_to);
	}
	
	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		// Values are appended as-is, with no escaping, so none of them should contain ';'. The
		// order is cartoon_id, comment_id, user_id, comment, user_id_to, user_name_to, which
		// matches the constructor's parameter order. A null field is written as "null".
		strBuffer.append(getCartoon_id());
		strBuffer.append(';').append(getComment_id());
		strBuffer.append(';').append(getUser_id());
		strBuffer.append(';').append(getComment());
		strBuffer.append(';').append(getUser_id_to());
		strBuffer.append(';').append(getUser_name_to());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("protocol:").append(command).append(';');
		sb.append("cityCode:").append(cityCode).append(';');
		sb.append("timestamp:").append(timestamp).append(';');
		// The body values follow without labels, in the same order as protocolToString.
		sb.append(getCartoon_id()).append(';');
		sb.append(getComment_id()).append(';');
		sb.append(getUser_id()).append(';');
		sb.append(getComment()).append(';');
		sb.append(getUser_id_to()).append(';');
		sb.append(getUser_name_to());
		return sb.toString();
	}
	


}
