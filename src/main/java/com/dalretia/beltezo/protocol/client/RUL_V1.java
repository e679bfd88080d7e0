/*
 * Parses a ';'-separated reply into a PersonInfo whose result is the first field.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.PersonInfo;

public class RUL_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -2626736845020020474L;

	private PersonInfo person;

	@Override
	public void createProtocolWithString(String content) {
		if (content != null && !("".equals(content))) {
			String[] gift = content.split(";");
			// A lone field sets only result; otherwise nine fields are needed, index 5 is skipped,
			// an empty gift[7] becomes 0, and split drops trailing empty fields.
			if (gift.length == 1){
				person = new PersonInfo();
				person.setResult(gift[0]);
			}else{
				person = new PersonInfo(gift[1], gift[2], gift[3], gift[4],
						gift[6], Long.parseLong("".equals(gift[7])?"0":gift[7]), gift[8]);
				person.setResult(gift[0]);
			}
		}
	}

	public PersonInfo getPerson() {
		return person;
	}

	public void setPerson(PersonInfo person) {
		this.person = person;
	}
}
