/*
 * Hands the whole non-empty reply to the PersonInfo string constructor and keeps the object; null
 * or empty content leaves person unchanged.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.PersonInfo;

public class RUR_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -4263504373579754013L;

	/**
	 *私人实体类 
	 */
	private PersonInfo person;

	@Override
	public void createProtocolWithString(String content) {
		if (content != null && !("".equals(content))) {
			person = new PersonInfo(content);
		}
	}

	public PersonInfo getPerson() {
		return person;
	}

	public void setPerson(PersonInfo person) {
		this.person = person;
	}

}
