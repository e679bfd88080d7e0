package com.dalretia.beltezo.protocol.enums;

/**
 * Each constant carries its own wire code. Codes are not contiguous and do not follow declaration
 * order (GPOI is -1, GSL 4 is declared after GRL 5), so use value() and never ordinal().
 */
public enum Protocols {
	HEARTBEAT(0),
	
	ASC(1),
	GNS(2),
	/**
	 * This is the only negative code. Do not reuse -1 as an "unknown" marker.
	 */
	GPOI(-1), // get poi
	GRL(5),
	GNI(6),
	GRS(7),
	GSC(8),
	GSL(4),
	GNRS(9),
	GLD(10),
	GSRL(11),
	
	OUR(15),
	UR(16),
	UL(17),
	CUN(18),
	ULO(19),
	CPW(20),
	GPW(21),
	GNSLD(23),
	GRLD(25),
	ICI(26),
	AULD(27), // asc && gld
	GULD(28),
	GURLD(29),
	GNSULD(30),
	GRRS(31),
	GBI(32),
	GUC(33), // get usercan
	UCD(34), // use can
	GSWS(35), // get switch state
	GSWM(36), // get switch mode
	GSWC(37), // get switch count
	
	// 	Client Notification
	CNU(41), // CNU	User notification
	CNCM(42), // CNCM	Universal announcements get query
	CNGCM(44), // CNGCM	Universal announcements query get
	CNSL(46), // CNSL	send data log to server
	CNIL(47), // CNIL	inform something to log
	CND(48), // CND	Set destination station
	CNCMR(49), // CNCMR	announcement read
	CNCMU(50), // CNCMU	get wireless announcement update
	CNGOF(51), // CNGOF	Get the opinion shielding switch and approximate accuracy
	
	// 	(client queue)
	SQN(52), // SQN	Equipment command queue
	SQGN(53), // SQGN	Get command sequence from server
	SQGON(54), // SQGON	Get old sequence from server
	SQINCR(55), // SQINCR	Automatically reduce number of stops
	
	// 	Data related, especially bus arrival and line position
	SQNCM(57), // SQNCM	Send platform command queue
	SQGNCM(58), // SQGNCM	get command sequence from server
	SQGOCM(59), // SQGOCM	（get old command from server）
	SQINCRCM(60), // SQINCRCM	（incremental command from server）
	SQHOT(61), // SQHOT	（Command queue instruction）
	STQR(62), // STQR	（set touch queue request）
	STQG(63), // STQG	（get touch queue request）
	LCR(64), // LCR	（log command request）
	LCG(65), // LCG	（log command get）
	LCGGPS(66), // LCGGPS	（send log command get gps）
	ASCV2(67), // ASCV2	ASC get find cmd
	BCR(68), // BCR	BC send trip request
	
	SQREM(69), // SQREM	（ broadcast callback）
	
	// 	BLE security certification
	SUMSCORE(70), // SUMSCORE    // BLE push score value command
	EXCSCORE(71), // EXCSCORE    // Phone replys security cerification request
	CUURL(72), // CUURL    // Ble push server url for Security Certification And Phone query cmd
	GEX(73), // GEX	Agent request bluetooth info
	AD(74), // AD	Agent sned cmd-value to panda
	SQMN(76), // SQMN	What is the next stop of the command queue
	SQMO(77), // SQMO	Command queue latest stop
	SQMCN(78), // SQMCN	（the next stop of the command queue ）
	SQMCO(79), // SQMCO（ query approaching stops）
	MR(80), // MR	UUID
	EXH(81), // EXH Exchange UA
	SQMNM(82), // SQMNM	What is the next stop of the queue
	SQMOM(83), // SQMOM	Query near stop feedback from server
	SQMNMC(84), // SQMNMC	What is the next stop command
	GNISR(86),
	PGNS(87),
	PGNSLD(88),
	PGNSULD(89),
	
	PRC(90),
	GRLV2(91),
	GS(92),
	
	// 	Protocol to get the list of bus information curves
	GLDP(93),
	GULDP(94),
	
	;
	/**
	 * The code sent or received on the wire. It is fixed per constant by the constructor.
	 */
	private int value = 0;
	
	private Protocols(int value) {
		this.value = value;
	}
	
	public int value() {
		return this.value;
	}
	
	/**
	 * Maps a wire code back to its constant. This is separate from the generated valueOf(String).
	 * A new constant also needs a case here, or lookups of its code return null.
	 */
	public static Protocols valueOf(int value) {
		// Codes with no case return null: 3, 12-14, 22, 24, 38-40, 43, 45, 56, 75 and 85, and any
		// code above 94.
		switch (value) {
			case -1:
				return GPOI;
			case 0:
				return HEARTBEAT;
			case 1:
				return ASC;
			case 2:
				return GNS;
			case 4:
				return GSL;
			case 5:
				return GRL;
			case 6:
				return GNI;
			case 7:
				return GRS;
			case 8:
				return GSC;
			case 9:
				return GNRS;
			case 10:
				return GLD;
			case 11:
				return GSRL;
			case 15:
				return OUR;
			case 16:
				return UR;
			case 17:
				return UL;
			case 18:
				return CUN;
			case 19:
				return ULO;
			case 20:
				return CPW;
			case 21:
				return GPW;
			case 23:
				return GNSLD;
			case 25:
				return GRLD;
			case 26:
				return ICI;
			case 27:
				return AULD;
			case 28:
				return GULD;
			case 29:
				return GURLD;
			case 30:
				return GNSULD;
			case 31:
				return GRRS;
			case 32:
				return GBI;
			case 33:
				return GUC;
			case 34:
				return UCD;
			case 35:
				return GSWS;
			case 36:
				return GSWM;
			case 37:
				return GSWC;
			case 41:
				return CNU;
			case 42:
				return CNCM;
			case 44:
				return CNGCM;
			case 46:
				return CNSL;
			case 47:
				return CNIL;
			case 48:
				return CND;
			case 49:
				return CNCMR;
			case 50:
				return CNCMU;
			case 51:
				return CNGOF;
			case 52:
				return SQN;
			case 53:
				return SQGN;
			case 54:
				return SQGON;
			case 55:
				return SQINCR;
			case 57:
				return SQNCM;
			case 58:
				return SQGNCM;
			case 59:
				return SQGOCM;
			case 60:
				return SQINCRCM;
			case 61:
				return SQHOT;
			case 62:
				return STQR;
			case 63:
				return STQG;
			case 64:
				return LCR;
			case 65:
				return LCG;
			case 66:
				return LCGGPS;
			case 67:
				return ASCV2;
			case 68:
				return BCR;
			case 69:
				return SQREM;
			case 70:
				return SUMSCORE;
			case 71:
				return EXCSCORE;
			case 72:
				return CUURL;
			case 73:
				return GEX;
			case 74:
				return AD;
			case 76:
				return SQMN;
			case 77:
				return SQMO;
			case 78:
				return SQMCN;
			case 79:
				return SQMCO;
			case 80:
				return MR;
			case 81:
				return EXH;
			case 82:
				return SQMNM;
			case 83:
				return SQMOM;
			case 84:
				return SQMNMC;
			case 86:
				return GNISR;
			case 87:
				return PGNS;
			case 88:
				return PGNSLD;
			case 89:
				return PGNSULD;
			case 90:
				return PRC;
			case 91:
				return GRLV2;
			case 92:
				return GS;
			case 93:
				return GLDP;
			case 94:
				return GULDP;
		}
		// Callers must handle null for unknown codes. No exception is thrown.
		return null;
	}
}
