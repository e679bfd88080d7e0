package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.PersonInfo;

public class ROUR_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -3157604541022040768L;

	/**
	 *私人实体类 
	 */
	private PersonInfo person;
	
	
	public PersonInfo getPerson() {
		return person;
	}

	public void setPerson(PersonInfo person) {
		this.person = person;
	}

	@Override
	public void createProtocolWithString(String content) {
		if(content != null && !("".equals(content))){
			String[] gift = content.split(";", -1);
			// A single part carries only the result code, and the person fields stay empty.
			if(gift.length == 1){
				person = new PersonInfo();
				person.setResult(gift[0]);
			}else{
				// This needs at least eight parts. Index 4 is skipped, an empty gift[6] becomes 0,
				// and split keeps trailing empty fields.
				person = new PersonInfo(gift[1], gift[2], "", gift[3], gift[5],
						Long.parseLong("".equals(gift[6])?"0":gift[6]),
						gift[7]);
				person.setResult(gift[0]);
			}
		}
	}
}
