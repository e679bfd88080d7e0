/*
 * Parses the bulletin reply, "count;list", into a count and an array of Bulletin objects. The list
 * part holds one entry per bulletin, with entries separated by ':'. toString joins the count and
 * each bulletin back into a single string.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.Bulletin;

/**
* 获取Bulletin信息RGBI_V1协议
*/
public class RGBI_V1 extends BaseRProtocol_V1{
	private int count;
	private Bulletin[] bulletins;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public Bulletin[] getBulletins() {
		return bulletins;
	}
	public void setBulletins(Bulletin[] bulletins) {
		this.bulletins = bulletins;
	}
	@Override
	public void createProtocolWithString(String aStr) {
		// The payload has the form "count;bulletins". Splitting with a negative limit keeps trailing
		// empty fields, so "2;" still has an empty msgs[1].
		if(aStr != null){
			// The command is set to 32 only for non-null input. A null payload leaves both the
			// command and the data unchanged.
			this.command = 32;
			String[] msgs = aStr.split(";", -1);
			// The count is taken from the payload as it stands. It is not checked against how many
			// bulletins are actually parsed.
			this.count = Integer.parseInt(msgs[0]);
			generateBulletins(msgs[1]);
		}
	}
	/**
	 * 生成多个Bulletin对象
	 * @param s
	 */
	private void generateBulletins(String s){
		// An empty list part returns early, which leaves bulletins as it was (null before the
		// first parse).
		if(s==null || s.length()==0)
			return;
		// String.split without a limit drops trailing empty entries. So "a:b:" yields two Bulletin
		// objects, and each entry's text goes to the Bulletin constructor.
		String[] bs = s.split(":");
		int size = bs.length;
		bulletins = new Bulletin[size];
		for(int i=0; i<size; i++){
			Bulletin b = new Bulletin(bs[i]);
			bulletins[i] = b;
		}
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The count is written with no separator, and each bulletin is followed by ';'. With count
		// 2 and bulletins rendering as X and Y, the result is "2X;Y;".
		sb.append(count);
		if(bulletins != null){
			for(Bulletin b: bulletins){
				sb.append(b.toString()).append(";");
			}
		}
		return sb.toString();
	}
	
}
