/*
 * Builds protocol command objects and hands each one to SocketClient3's write, always with the
 * same TIMEOUT. Each public method either packs its arguments into a new command or forwards a
 * command the caller has already built. The instance and the Context are both static. getInstance
 * creates the object on first use and replaces the Context on every call, and each later send
 * looks up SocketClient3 with whichever Context was stored last. Every method is void and none
 * reads a reply, and only sendGNRS makes a decision of its own, choosing between a one-leg and a
 * two-leg request.
 */
package com.dalretia.beltezo;

import android.content.Context;

import com.dalretia.beltezo.protocol.AD_V1;
import com.dalretia.beltezo.protocol.ASC_V1;
import com.dalretia.beltezo.protocol.AULD_V1;
import com.dalretia.beltezo.protocol.BCR_V1;
import com.dalretia.beltezo.protocol.BaseProtocol_V1;
import com.dalretia.beltezo.protocol.CNCMR_V1;
import com.dalretia.beltezo.protocol.CNCMU_V1;
import com.dalretia.beltezo.protocol.CNCM_V1;
import com.dalretia.beltezo.protocol.CND_V1;
import com.dalretia.beltezo.protocol.CNGCM_V1;
import com.dalretia.beltezo.protocol.CNGOF_V1;
import com.dalretia.beltezo.protocol.CNIL_V1;
import com.dalretia.beltezo.protocol.CNSL_V1;
import com.dalretia.beltezo.protocol.CNU_V1;
import com.dalretia.beltezo.protocol.CPW_V1;
import com.dalretia.beltezo.protocol.CUN_V1;
import com.dalretia.beltezo.protocol.CUURL_V1;
import com.dalretia.beltezo.protocol.EXCSCORE_V1;
import com.dalretia.beltezo.protocol.EXH_V1;
import com.dalretia.beltezo.protocol.GBI_V1;
import com.dalretia.beltezo.protocol.GEX_V1;
import com.dalretia.beltezo.protocol.GLDP_V1;
import com.dalretia.beltezo.protocol.GLD_V1;
import com.dalretia.beltezo.protocol.GNISR_V1;
import com.dalretia.beltezo.protocol.GNI_V1;
import com.dalretia.beltezo.protocol.GNRS_V1;
import com.dalretia.beltezo.protocol.GNSLD_V1;
import com.dalretia.beltezo.protocol.GNSULD_V1;
import com.dalretia.beltezo.protocol.GNS_V1;
import com.dalretia.beltezo.protocol.GPOI_V1;
import com.dalretia.beltezo.protocol.GPW_V1;
import com.dalretia.beltezo.protocol.GRLD_V1;
import com.dalretia.beltezo.protocol.GRL_V1;
import com.dalretia.beltezo.protocol.GRRS_V1;
import com.dalretia.beltezo.protocol.GRS_V1;
import com.dalretia.beltezo.protocol.GSC_V1;
import com.dalretia.beltezo.protocol.GSL_V1;
import com.dalretia.beltezo.protocol.GSRL_V1;
import com.dalretia.beltezo.protocol.GSWC_V1;
import com.dalretia.beltezo.protocol.GSWM_V1;
import com.dalretia.beltezo.protocol.GSWS_V1;
import com.dalretia.beltezo.protocol.GS_V1;
import com.dalretia.beltezo.protocol.GUC_V1;
import com.dalretia.beltezo.protocol.GULDP_V1;
import com.dalretia.beltezo.protocol.GULD_V1;
import com.dalretia.beltezo.protocol.GURLD_V1;
import com.dalretia.beltezo.protocol.ICI_V1;
import com.dalretia.beltezo.protocol.LCGGPS_V1;
import com.dalretia.beltezo.protocol.LCG_V1;
import com.dalretia.beltezo.protocol.LCR_V1;
import com.dalretia.beltezo.protocol.MR_V1;
import com.dalretia.beltezo.protocol.OUR_V1;
import com.dalretia.beltezo.protocol.PGNSLD_V1;
import com.dalretia.beltezo.protocol.PGNS_V1;
import com.dalretia.beltezo.protocol.SQGNCM_V1;
import com.dalretia.beltezo.protocol.SQGN_V1;
import com.dalretia.beltezo.protocol.SQGOCM_V1;
import com.dalretia.beltezo.protocol.SQGON_V1;
import com.dalretia.beltezo.protocol.SQHOT_V1;
import com.dalretia.beltezo.protocol.SQINCRCM_V1;
import com.dalretia.beltezo.protocol.SQINCR_V1;
import com.dalretia.beltezo.protocol.SQMCN_V1;
import com.dalretia.beltezo.protocol.SQMCO_V1;
import com.dalretia.beltezo.protocol.SQMNMC_V1;
import com.dalretia.beltezo.protocol.SQMNM_V1;
import com.dalretia.beltezo.protocol.SQMN_V1;
import com.dalretia.beltezo.protocol.SQMOM_V1;
import com.dalretia.beltezo.protocol.SQMO_V1;
import com.dalretia.beltezo.protocol.SQNCM_V1;
import com.dalretia.beltezo.protocol.SQN_V1;
import com.dalretia.beltezo.protocol.SQREM_V1;
import com.dalretia.beltezo.protocol.STQG_V1;
import com.dalretia.beltezo.protocol.STQR_V1;
import com.dalretia.beltezo.protocol.SUMSCORE_V1;
import com.dalretia.beltezo.protocol.UCD_V1;
import com.dalretia.beltezo.protocol.ULO_V1;
import com.dalretia.beltezo.protocol.UL_V1;
import com.dalretia.beltezo.protocol.UR_V1;
import com.dalretia.beltezo.protocol.V2.ASC_V2;
import com.dalretia.beltezo.protocol.V2.GRL_V2;
import com.dalretia.beltezo.socket.SocketClient3;

import java.util.List;

/**
 * 消息发送单例模式
 */
public final class MessageSender {

	/**
	 * Created lazily by getInstance and then kept in this static field; because the constructor is
	 * private, no other instance can be made from outside the class.
	 */
	private static MessageSender msgSender = null;
	/**
	 * Passed unchanged as the second argument of every write call in this class, so changing it
	 * changes the wait for all requests at once; its unit is whatever SocketClient3.write expects.
	 */
	private static final int TIMEOUT = 60;
	/**
	 * Static and shared by all callers: whichever Context was passed to the most recent
	 * getInstance call is the one every send method uses to look up SocketClient3.
	 */
	private static Context context;
	
	/**
	 * Creates the single instance on the first call only, but stores the given Context on every
	 * call, including later ones, so every send uses the Context from the latest call rather than
	 * the first caller's.
	 */
	public static MessageSender getInstance(Context _context){
		if(msgSender == null){
			msgSender = new MessageSender();
		}
		// This assignment sits outside the null check, so each call replaces the stored Context;
		// moving it inside would keep the first caller's Context for good.
		context = _context;
		return msgSender;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private MessageSender(){}
	
	/**
	 * Marked deprecated; it still writes an ASC_V1 built from thirteen raw fields, while sendAscV2
	 * builds an ASC_V2 and sends it through send.
	 */
	@Deprecated
	public final void sendASC(String clientVersion, String appName, String bundleIdentifier, int userId,
			double longitude, double latitude, String city,
			String phone_version, String province, String phone_model,
			String gps_off, String accuracy, String token) {
		SocketClient3.getInstance(context).write(new ASC_V1(clientVersion, appName, bundleIdentifier, userId, 
				longitude, latitude, city, phone_version, province, phone_model, gps_off, accuracy, token),TIMEOUT);	
	}

	/**
	 * Like most senders here, it builds a fresh command on each call; nothing is cached or merged,
	 * so two calls hand two separate commands to write.
	 */
	public final void sendGLD(String clientVersion, String appName, String bundleIdentifier,
			long routeId, long stopId, int stopSequence) {
		SocketClient3.getInstance(context).write(new GLD_V1(clientVersion, appName, bundleIdentifier, routeId, stopId, stopSequence),TIMEOUT);
	}
	
	public final void sendGRLD(String clientVersion, String appName, String bundleIdentifier, long routeId){
		SocketClient3.getInstance(context).write(new GRLD_V1(clientVersion, appName, bundleIdentifier, routeId), TIMEOUT);
	}
	
	public final void sendGNI(String clientVersion, String appName, String bundleIdentifier, 
			double startLon, double startLat, double endLon, double endLat){
		SocketClient3.getInstance(context).write(new GNI_V1(clientVersion, appName, bundleIdentifier, startLon, startLat, endLon, endLat), TIMEOUT);
	}
	
	/**
	 * Builds a route request from an A leg and an optional B leg, where a bRouteId of zero marks
	 * the B leg as absent.
	 */
	public final void sendGNRS(String clientVersion, String appName, String bundleIdentifier, 
			long aRouteId, long aStopStartId, long aStopEndId, long bRouteId, long bStopStartId, long bStopEndId){
		GNRS_V1 command = null;
		// With a non-zero bRouteId, all six leg values are forwarded in parameter order, e.g.
		// (1,10,20,2,30,40) goes out as route 1 with stops 10 and 20, then route 2 with stops 30
		// and 40.
		if(bRouteId != 0){
			command = new GNRS_V1(clientVersion, appName, bundleIdentifier, aRouteId, aStopStartId,
					aStopEndId, bRouteId, bStopStartId, bStopEndId);
		}else{
			// With a zero bRouteId, aStopEndId and bStopStartId are dropped, bStopEndId becomes
			// the A leg's end stop and the B fields are zeroed: (1,10,20,0,30,40) is sent as
			// 1,10,40,0,0,0.
			command = new GNRS_V1(clientVersion, appName, bundleIdentifier, aRouteId, aStopStartId,
					bStopEndId, 0, 0, 0);
		}
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
	
	/**
	 * Takes an already-built command, so creating and filling GNS_V1 is the caller's job; sendGRL,
	 * sendGRLV2, sendGRS, sendGSL, sendGSRL, sendGNSLD, sendGrrs and sendGLDP follow the same
	 * pattern.
	 */
	public final void sendGNS(GNS_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
	
	public final void sendGPOI(String clientVersion, String appName, String bundleIdentifier, String key){
		SocketClient3.getInstance(context).write(new GPOI_V1(clientVersion, appName, bundleIdentifier, key), TIMEOUT);
	}
	
	public final void sendGRL(GRL_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
	
	/**
	 * Separate from sendGRL only because it takes GRL_V2 instead of GRL_V1; both end in the same
	 * write call with the same TIMEOUT.
	 */
	public final void sendGRLV2(GRL_V2 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
	
	public final void sendGRS(GRS_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
	
	public final void sendGSL(GSL_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}

	public final void sendGSRL(GSRL_V1 _command) {
		SocketClient3.getInstance(context).write(_command, TIMEOUT);
		
	}

	/**
	 * Credentials go into UL_V1 exactly as given; no check for null or empty values happens in
	 * this method.
	 */
	public final void sendUL(String clientVersion, String appName,
			String bundleIdentifier, String userName, String Password) {
		SocketClient3.getInstance(context).write(new UL_V1(clientVersion,
				appName, bundleIdentifier, userName, Password), TIMEOUT);
		
	}

	/**
	 * All nine values are forwarded to UR_V1 in the order they are declared here.
	 */
	public final void sendUR(String cversion, String aname, String bid,
			String userName, String pwd, String tel, String email, String imei,String code) {
		SocketClient3.getInstance(context).write(new UR_V1(cversion,
				aname, bid, userName, pwd, tel, email, imei,code), TIMEOUT);
		
	}

	public final void sendGSC(String cversion, String aname, String bid,
			String userName) {
		SocketClient3.getInstance(context).write(new GSC_V1(cversion,
				aname, bid, userName), TIMEOUT);
	}

	/**
	 * The declared order here is tel, pwd, userName, unlike UL and UR where userName comes first;
	 * callers must follow this method's own order, since all three are Strings and a swap would
	 * still compile.
	 */
	public final void sendOUR(String cversion, String aname, String bid,
			 String tel,String pwd, String userName, String portrait_url) {
		SocketClient3.getInstance(context).write(new OUR_V1(cversion,
				aname, bid,tel,pwd, userName, portrait_url), TIMEOUT);
		
	}
	
	/**
	 * user_id and user_name are both Strings, so swapping them at a call site would compile; they
	 * reach CUN_V1 in declared order.
	 */
	public final void sendCUN(String cversion,String aname,String bid,String user_id,String user_name,String pwd)
	{
		SocketClient3.getInstance(context).write(new CUN_V1(cversion,
				aname, bid,user_id,user_name, pwd), TIMEOUT);
		
	}

	public final void sendULO(String cversion, String aname, String bid,
			String userName, String userPwd) {
		SocketClient3.getInstance(context).write(new ULO_V1(cversion, aname, bid, userName, userPwd), TIMEOUT);
	}

	public final void sendCPW(String cversion, String aname, String bid,
			String userName, String oldPwd, String newPwd, String userId) {
		SocketClient3.getInstance(context).write(new CPW_V1(cversion, aname, bid, userName, oldPwd, newPwd, userId), TIMEOUT);		
	}
	
	public final void sendGPW(String cversion, String aname, String bid,
			String userName, String newPwd, String code) {
		SocketClient3.getInstance(context).write(new GPW_V1(cversion, aname, bid, userName, newPwd, code), TIMEOUT);		
	}

	public final void sendGNSLD(GNSLD_V1 command) {
		SocketClient3.getInstance(context).write(command, TIMEOUT);
		
	}

	/**
	 * The three lists are passed as they are; this method neither copies them nor checks their
	 * sizes or nulls, so any such check happens in GNSULD_V1, if at all.
	 */
	public final void sendGNSULD(String clientVersion, String appName,
			String bundleIdentifier, List<Long> routeIDs,
			List<Long> stopIDs, List<Integer> stopSequences) {
		SocketClient3.getInstance(context).write(new GNSULD_V1(clientVersion, appName, bundleIdentifier,
				routeIDs, stopIDs, stopSequences), TIMEOUT);
		
	}

	public final void sendAULD(String clientVersion, String appName,
			String bundleIdentifier, long routeId, long stopId,
			int stopSequence, String userName, String userId) {
		SocketClient3.getInstance(context).write(new AULD_V1(
				clientVersion, appName, bundleIdentifier,
				routeId,  stopId,  stopSequence,  userName,  userId), TIMEOUT);
		
	}

	public final void sendGULD(String clientVersion, String appName,
			String bundleIdentifier, long routeId, long stopId, int stopSequence) {
		SocketClient3.getInstance(context).write(new GULD_V1(clientVersion, appName, bundleIdentifier,
				routeId, stopId, stopSequence), TIMEOUT);

	}

	public final void sendGURLD(String clientVersion, String appName,
			String bundleIdentifier, long routeId) {
		SocketClient3.getInstance(context).write(
				new GURLD_V1(clientVersion, appName, bundleIdentifier, routeId)
				, TIMEOUT);
	}

	public final void sendICI(String clientVersion, String appName,
			String bundleIdentifier, String type, String card_no,
			String nick_name, String balance, String hto) {

		SocketClient3.getInstance(context).write(
				new ICI_V1(clientVersion, appName, bundleIdentifier, type,card_no,nick_name,balance,hto)
				, TIMEOUT);
	}
	/**
	 * The int type comes first, ahead of the version and app fields, in the same order GBI_V1's
	 * constructor receives it.
	 */
	public final void sendGbi(int _type, String clientVersion, String appName, String bundleIdentifier) {

		SocketClient3.getInstance(context).write(new GBI_V1(_type, clientVersion, appName, bundleIdentifier)
				, TIMEOUT);
	}
	public final void sendGuc(String clientVersion, String appName, String bundleIdentifier){

		SocketClient3.getInstance(context).write(new GUC_V1(clientVersion, appName, bundleIdentifier)
				, TIMEOUT);
	}
	/**
	 * Unlike most senders here, appName and bundleIdentifier come last and latitude comes before
	 * longitude; all sixteen values reach UCD_V1 in exactly this declared order.
	 */
	public final void sendUcd(String cversion,String userId,String route,String stop,
			  double latitude,double longitude,String image,
			  String comments, String email, String phone,int type,int state,String city,String province,
			  String appName, String bundleIdentifier){
		SocketClient3.getInstance(context).write(new UCD_V1(cversion,userId,route,stop,
				latitude,longitude,image, comments, email, phone,type,state,city,province,
				appName, bundleIdentifier), TIMEOUT);
	}

	public final void sendGrrs(GRRS_V1 command) {
		SocketClient3.getInstance(context).write(command,TIMEOUT);		
	}
	
	/**
	 * sendGsws and sendGswc take a since value and sendGswm a max value; each is forwarded
	 * unchanged between the version and the app fields.
	 */
	public final void sendGsws(String cversion, long _since, String aname, String bid)
	{
		SocketClient3.getInstance(context).write(new GSWS_V1(cversion, _since, aname, bid), TIMEOUT);
	}
	
	public final void sendGswm(String cversion, long _max, String aname, String bid)
	{
		SocketClient3.getInstance(context).write(new GSWM_V1(cversion, _max, aname, bid), TIMEOUT);
	}
	
	public final void sendGswc(String cversion, long _since, String aname, String bid)
	{
		SocketClient3.getInstance(context).write(new GSWC_V1(cversion, _since, aname, bid), TIMEOUT);
	}
	
	public final void sendSqn(String cversion, String content, String aname, String bid)
	{
		SocketClient3.getInstance(context).write(new SQN_V1(cversion, content, aname, bid), TIMEOUT);
	}

	/**
	 * discoverMode and queryPostType are forwarded unchanged; sendSqgon sends the same pair with a
	 * max value in place of the since value.
	 */
	public final void sendSqgn(String cversion, long _since, boolean discoverMode, int queryPostType,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQGN_V1(cversion, _since, discoverMode, queryPostType, aname, bid), TIMEOUT);
	}


	public final void sendSqgon(String cversion, long _max, boolean discoverMode, int queryPostType,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQGON_V1(cversion, _max, discoverMode, queryPostType, aname, bid), TIMEOUT);		
	}
	
	/**
	 * increase is passed straight through with no sign or range check, so zero or negative values
	 * reach SQINCR_V1 as given.
	 */
	public final void sendSqincr(String cversion, long id,int type, int increase,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQINCR_V1(cversion, id,type, increase, aname, bid), TIMEOUT);		
	}
	public final void sendSqncm(String cversion, long id, String comment,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQNCM_V1(cversion, id, comment, aname, bid), TIMEOUT);		
	}
	/**
	 * sendSqgncm and sendSqgocm differ only in sending a since value versus a max value alongside
	 * the same id.
	 */
	public final void sendSqgncm(String cversion, long id, long since,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQGNCM_V1(cversion, id, since, aname, bid), TIMEOUT);	
	}
	public final void sendSqgocm(String cversion, long id, long max,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQGOCM_V1(cversion, id, max, aname, bid), TIMEOUT);	
	}
	public final void sendSqincrcm(String cversion, long id,long cmId, int increase,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQINCRCM_V1(cversion, id,cmId, increase, aname, bid), TIMEOUT);	
	}
	
	/**
	 * start and count are not checked here, so a zero or negative count is sent as given; sendCnsl
	 * takes the same pair.
	 */
	public final void sendSqhot(String cversion, int start, int count,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new SQHOT_V1(cversion, start, count, aname, bid), TIMEOUT);	
	}
	
	public final void sendCnsl(String cversion, int start, int count,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new CNSL_V1(cversion, start, count, aname, bid), TIMEOUT);	
	}
	
	public final void sendCnil(String cversion, String series_id,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new CNIL_V1(cversion, series_id, aname, bid), TIMEOUT);	
	}

	public final void sendCnd(String cversion, String cartoon_id,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new CND_V1(cversion, cartoon_id, aname, bid), TIMEOUT);	
	}

	/**
	 * The series_ids list goes into CNGOF_V1 without a null or empty check in this method.
	 */
	public final void sendCngof(String cversion, List<String> series_ids,
			String aname, String bid) {
		SocketClient3.getInstance(context).write(new CNGOF_V1(cversion, series_ids, aname, bid), TIMEOUT);	
	}
	
	/**
	 * sendStqr, sendStqg, sendLcr and sendBcr take registerInfo and latlng where other senders
	 * take the app name and bundle id; sendLcg ends with registerInfo and bid instead.
	 */
	public final void sendStqr(String cversion, long line_id, int stop_seq,
					int size, String registerInfo,String latlng)
	{
		SocketClient3.getInstance(context).write(new STQR_V1(cversion, line_id, stop_seq,
				size, registerInfo, latlng), TIMEOUT);	
	}
	
	public final void sendStqg(String cversion, long line_id, int stop_seq,
					String registerInfo,String latlng)
	{
		SocketClient3.getInstance(context).write(new STQG_V1(cversion, line_id, stop_seq,
				registerInfo, latlng), TIMEOUT);	
	}
	
	public final void sendLcr(String cversion, long line_id, int stop_seq,
					int size, String registerInfo,String latlng)
	{
		SocketClient3.getInstance(context).write(new LCR_V1(cversion, line_id, stop_seq,
				size, registerInfo, latlng), TIMEOUT);	
	}
	
	public final void sendBcr(String cversion, long line_id, int stop_seq,
					int comfortable_level, String registerInfo,String latlng)
	{
		SocketClient3.getInstance(context).write(new BCR_V1(cversion, line_id, stop_seq,
				comfortable_level, registerInfo, latlng), TIMEOUT);	
	}
	
	public final void sendLcg(String cversion, long line_id, int start_stop_seq,int end_stop_seq,
					String registerInfo,String bid)
	{
		SocketClient3.getInstance(context).write(new LCG_V1(cversion, line_id, start_stop_seq,end_stop_seq,
				registerInfo,bid), TIMEOUT);	
	}

	/**
	 * CNU_V1 expects app_name and bundle_id right after cversion, so the arguments are reordered
	 * here; sendCngcm, sendCncm, sendCncmu and sendCncmr reorder theirs the same way.
	 */
	public final void sendCnu(String cversion,String series_id,int vote_type,int vote_value,String app_name,String bundle_id)
	{
		SocketClient3.getInstance(context).write(new CNU_V1(cversion, app_name,
				bundle_id, series_id, vote_type, vote_value), TIMEOUT);	
	}
	
	public final void sendCngcm(String cversion,String series_id,String app_name,String bundle_id)
	{
		SocketClient3.getInstance(context).write(new CNGCM_V1(cversion, app_name,
				bundle_id, series_id), TIMEOUT);	
	}
	
	public final void sendCncm(String cversion,String series_id,String user_id,String comment,
			String app_name,String bundle_id)
	{
		SocketClient3.getInstance(context).write(new CNCM_V1(cversion, app_name,
				bundle_id, series_id, user_id, comment), TIMEOUT);	
	}
	
	public final void sendCncmu(String cversion,String comment_id,int vote_value,String app_name,String bundle_id)
	{
		SocketClient3.getInstance(context).write(new CNCMU_V1(cversion, app_name,
				bundle_id, comment_id, vote_value), TIMEOUT);	
	}
	
	/**
	 * After the app fields, series_id, comment_id, user_id, comment, a_user_id and a_user_name
	 * keep their declared order; all are Strings, so a mix-up here would compile without warning.
	 */
	public final void sendCncmr(String cversion, String series_id, String comment_id,
			String user_id, String comment, String a_user_id, String a_user_name,
			String app_name, String bundle_id) {
		SocketClient3.getInstance(context).write(
				new CNCMR_V1(cversion, app_name, bundle_id, series_id,
						comment_id, user_id, comment, a_user_id, a_user_name),
				TIMEOUT);
	}
	
	/**
	 * Builds ASC_V2 and sends it through the private send helper, which ends in the same write
	 * call as the direct senders; useDuration is the only numeric field.
	 */
	public final void sendAscV2(String clientVersion, String appName, 
			String platform, String pVersion,
			String bundleIdentifier, String deviceId, String deviceToken,
			long useDuration,String isGps, String gpsAccuracy, String extra0, String extra1){
		send(new ASC_V2(clientVersion, appName, platform
			, pVersion, bundleIdentifier, deviceId, deviceToken, useDuration,
			isGps, gpsAccuracy, extra0, extra1));
	}
	
	/**
	 * Each point is sent as longitude then latitude, point A before point B, as declared.
	 */
	public final void sendLcggps(String clientVersion, String appName,
			String bundleIdentifier, double alon, double alat,
			double blon, double blat) {
		SocketClient3.getInstance(context).write(new LCGGPS_V1(clientVersion, appName, bundleIdentifier, 
				alon, alat, blon, blat), TIMEOUT);
	}

	public final void sendSumScore(String clientVersion, String appName,
			String bundleIdentifier, String userName) {
		SocketClient3.getInstance(context).write(new SUMSCORE_V1(clientVersion, appName, bundleIdentifier , userName), TIMEOUT);
		
	}

	public final void sendCuurl(String clientVersion, String appName,
			String bundleIdentifier,String userName, String newUrl) {
		SocketClient3.getInstance(context).write(new CUURL_V1(clientVersion, appName, bundleIdentifier ,userName, newUrl), TIMEOUT);
		
	}

	public final void sendGex(String clientVersion, String appName,
			String bundleIdentifier) {
		SocketClient3.getInstance(context).write(new GEX_V1(clientVersion, appName, bundleIdentifier), TIMEOUT);
	}

	/**
	 * score is an int forwarded as given, with ecode before it and tel after it, the same order as
	 * in this signature.
	 */
	public final void sendExcScore(String clientVersion, String appName,
			String bundleIdentifier, String userName,String ecode,int score, String tel) {
		SocketClient3.getInstance(context).write(new EXCSCORE_V1(clientVersion, appName, bundleIdentifier ,userName
				, ecode, score, tel), TIMEOUT);
		
	}

	public final void sendAd(String clientVersion, String appName,
			String bundleIdentifier) {
		SocketClient3.getInstance(context).write(new AD_V1(clientVersion, appName, bundleIdentifier), TIMEOUT);		
	}

	/**
	 * SQMN_V1 and the next four constructors, SQMO, SQMCN, SQMCO and SQREM, take userId and the id
	 * value before appName and bundleIdentifier, so the arguments are reordered here; the SQMNM
	 * group further down takes the app fields first instead.
	 */
	public final void sendSQMN(String clientVersion, String appName,
			String bundleIdentifier, String userId, long sinceId) {
		
		SocketClient3.getInstance(context).write(new SQMN_V1(clientVersion, userId, sinceId, 
				appName, bundleIdentifier), TIMEOUT);
		
	}

	public final void sendSQMO(String clientVersion, String appName,
			String bundleIdentifier, String userId, long maxId) {
		SocketClient3.getInstance(context).write(new SQMO_V1(clientVersion, userId, maxId, 
				appName, bundleIdentifier), TIMEOUT);
		
	}

	public final void sendSQMCN(String clientVersion, String appName,
			String bundleIdentifier, String userId, long sinceId) {
		SocketClient3.getInstance(context).write(new SQMCN_V1(clientVersion, userId, sinceId, 
				appName, bundleIdentifier), TIMEOUT);
		
	}

	public final void sendSQMCO(String clientVersion, String appName,
			String bundleIdentifier, String userId, long maxId) {
		SocketClient3.getInstance(context).write(new SQMCO_V1(clientVersion, userId, maxId, 
				appName, bundleIdentifier), TIMEOUT);
		
	}

	public final void sendSQREM(String clientVersion, String appName,
			String bundleIdentifier, String userId, long sqId) {
		SocketClient3.getInstance(context).write(new SQREM_V1(clientVersion, userId, sqId, 
				appName, bundleIdentifier), TIMEOUT);
		
		
	}
	
	public final void sendMR(String clientVersion, String appName,
			String bundleIdentifier, String userId){
		// Goes through send rather than calling SocketClient3 directly; the result is the same
		// write with the same TIMEOUT.
		send(new MR_V1(clientVersion, appName, bundleIdentifier, 
				userId));
	}
	
	public final void sendEXH(String clientVersion, String appName,
			String bundleIdentifier, String userId){
		send(new EXH_V1(clientVersion, appName, bundleIdentifier, 
				userId));
	}

	/**
	 * Private helper that does the same as the public sendProtocol below: both look up
	 * SocketClient3 with the current shared Context and write with TIMEOUT.
	 */
	private final void send(BaseProtocol_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}

	/**
	 * Here the constructor order matches the signature, unlike sendSQMN, because SQMNM_V1 takes
	 * the app fields before userId.
	 */
	public final void sendSQMNM(String clientVersion, String appName,
			String bundleIdentifier, String userId, long sinceId) {
		send(new SQMNM_V1(clientVersion, appName, bundleIdentifier, 
				userId, sinceId));
	}

	public final void sendSQMOM(String clientVersion, String appName,
			String bundleIdentifier, String userId, long maxId) {
		send(new SQMOM_V1(clientVersion, appName, bundleIdentifier, 
				userId, maxId));
		
	}

	public final void sendSQMNMC(String clientVersion, String appName,
			String bundleIdentifier, String userId, long sinceId) {
		send(new SQMNMC_V1(clientVersion, appName, bundleIdentifier, 
				userId, sinceId));
	}
	
	/**
	 * aPlace and bPlace follow all four coordinates and are passed unchanged.
	 */
	public void sendGNISR(String clientVersion, String appName,
			String bundleIdentifier, double aLon, double aLat, 
			double bLon, double bLat, String aPlace, String bPlace){
		SocketClient3.getInstance(context).write(
			new GNISR_V1(clientVersion, appName, bundleIdentifier, aLon, aLat, bLon, bLat,
					aPlace, bPlace)
			, TIMEOUT);
	}
	
	/**
	 * lauchMode and routeIds are plain Strings, and this method does not check their format.
	 */
	public void sendPGNS(String clientVersion, String appName,
			String bundleIdentifier, double lon, double lat, String lauchMode,
			String startPlaceName, String routeIds){
		SocketClient3.getInstance(context).write(new PGNS_V1(
			clientVersion, appName, bundleIdentifier, lon, lat, lauchMode, 
			startPlaceName, routeIds), TIMEOUT);
	}
	
	/**
	 * Handles the three lists like sendGNSULD, passing them without copying or checks, but sends
	 * through sendProtocol.
	 */
	public void sendPGNSLD(String clientVersion, String appName, 
			String bundleIdentifier, List<Long> routeIDs, List<Long> stopIDs, List<Integer> stopSequences){
		PGNSLD_V1 command = new PGNSLD_V1(clientVersion, appName, bundleIdentifier, routeIDs, stopIDs, stopSequences);
		sendProtocol(command);
	}

	public void sendGS(String clientVersion, String appName, String bundleIdentifier, long routeId){
		GS_V1 command = new GS_V1(clientVersion, appName, bundleIdentifier, routeId);
		sendProtocol(command);
	}
	
	public void sendGLDP(GLDP_V1 command){
		sendProtocol(command);
	}
	
	public void sendGULDP(String clientVersion, String appName, 
			String bundleIdentifier, long routeId, long stopId, int stopSequence){
		sendProtocol(new GULDP_V1(clientVersion, appName, bundleIdentifier, routeId, stopId, stopSequence));
	}
	
	/**
	 * Public version of send that accepts any BaseProtocol_V1; sendPGNSLD, sendGS, sendGLDP and
	 * sendGULDP all finish here.
	 */
	public void sendProtocol(BaseProtocol_V1 command){
		SocketClient3.getInstance(context).write(command, TIMEOUT);
	}
}
