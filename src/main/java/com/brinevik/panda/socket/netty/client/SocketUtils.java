/*
 * Sends JSON requests over a shared SocketClient, routes each reply to the callback registered for
 * its reqType, and keeps unsent messages for a later retry. sendMessage wraps the caller's data in
 * an envelope and registers the callback. It then either sends the message or caches it in
 * sendMessageCache, keyed by timestamp. A successful send starts a 15-second timeout on the
 * handler. onReceiveMessage parses replies off the UI thread and clears the cached copy, then back
 * on the UI thread cancels the timeout and calls the matching callback. Once connect has started
 * the resend loop, the oldest cached message is sent again every five seconds until a success
 * removes it, and close stops the loop and drops all pending state.
 */
package com.brinevik.panda.socket.netty.client;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevik.panda.socket.netty.SocketClient;
import com.brinevik.panda.socket.netty.common.DeviceUtil;
import com.brinevik.panda.socket.netty.common.NetworkUtil;
import com.brinevik.panda.socket.netty.common.SpecialMessageCache;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.listener.ConnectionListener;
import com.brinevik.panda.socket.netty.listener.OnMessageReceive;
import com.brinevik.panda.socket.netty.listener.OnMessageSendListener;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SocketUtils implements OnMessageReceive{
	
	private final static String TAG = "PB_NETTY";
	
	/**
	 * The what code of the delayed timeout messages posted to handler.
	 */
	private static final int TIME_OUT_KEY = 1;
	
	/**
	 * Holds one callback per reqType; a new registration for the same type replaces the old one.
	 */
	private ArrayMap<String, OnMessageCallback> callBackMap = new ArrayMap<>();
	
	/**
	 * Lists the reqTypes whose callbacks stay registered after a reply; other callbacks are
	 * removed after their first reply.
	 */
	private List<String> stayCallBackMap = new ArrayList<>();
	
	/**
	 * Lists the reqTypes still awaiting a reply; a timeout only reports an error while its type is
	 * here. It is synchronized because it is changed from the send listener, the handler and
	 * close.
	 */
	private List<String> timeoutKey = Collections.synchronizedList(new ArrayList<String>());
	
	/**
	 * Holds the timestamps of cached messages currently being resent, so a failed resend does not
	 * cache the same message a second time.
	 */
	private List<Long> reSendMessage = new ArrayList<>();
	
	private Context mContext;
	
	private SocketClient socketClient;
	
	//发送消息的缓存
	private LongSparseArray<SocketMessage> sendMessageCache = new LongSparseArray<>();
	
	//重新发送消息
	private ScheduledExecutorService excService;
	
	private ScheduledFuture scheduleFuture;
	
	/**
	 * Runs every five seconds. LongSparseArray keeps its keys sorted, so index 0 is the smallest
	 * timestamp, and only that one message is resent per run. It stays cached until
	 * onMessageSendSuccess removes it.
	 */
	Runnable messageRunnable = new Runnable() {

		@Override
		public void run() {
			// 查看网络是否正常
			if (NetworkUtil.isNetworkConnected(mContext)) {
				synchronized (sendMessageCache) {
					Log.i(TAG, "Check cache message------" + sendMessageCache.size());
					if (sendMessageCache.size() > 0) {
						// 发送缓存里的数据
						SocketMessage msg = sendMessageCache.valueAt(0);
						JSONObject value = msg.getValue();
						String key = msg.getKey();
						Log.i(TAG, "reSendMessage add:" + key + "----" + msg.getTimestamp());
						// A null callback makes sendMessage treat the value as an already built
						// envelope and reuse its timestamp.
						sendMessage(value, key, null);
						reSendMessage.add(msg.getTimestamp());
					}
				}
			}

		}
	};
	
	private static SocketUtils socket;
	
	private final  String appVersion;
	
	private final  String imei;
	
	/**
	 * Creates the single instance lazily; the context from the first call is kept for all later
	 * calls.
	 */
	public static SocketUtils getInstance(Context context){
		if(socket==null){
			socket = new SocketUtils(context);
		}
		return socket;
	}
	
	private SocketUtils(final Context context){
		this.mContext = context;
		socketClient = SocketClient.getInstance(context);
		// Registers this object as the receiver, so every server reply arrives in
		// onReceiveMessage.
		socketClient.reqisterMessageListener(this);
		appVersion = DeviceUtil.getAppVersion(context);
		imei=DeviceUtil.getImei(context);
		System.out.println("connect to ------>>>>>");
	}
	
	public boolean isConnected(){
		return socketClient!=null ? socketClient.isConnected() : false;
	}
	
	public void connect(final String host, final int port, ConnectionListener listener){
		
		Log.i("", "Socket start connect");
		// When already connected, the listener is only told so; it is not registered and the
		// resend loop is not restarted.
		if(isConnected()){
			listener.onConnectActive();
		}else{
			if(socketClient!=null){ 
				 socketClient.reqisterConnectionListener(listener);
	             socketClient.connect(host, port);
			}
			startCheckCacheMessage();
		}
	}
	
	public void registerConnectionListener(ConnectionListener listener){
		socketClient.reqisterConnectionListener(listener);
	}
	
	public void close(){
		
		Log.i(TAG, "Socket close");
		timeoutKey.clear();
		sendMessageCache.clear();
		callBackMap.clear();
		reSendMessage.clear();
		resetCheckCacheMessage();
		if(socketClient!=null){
			socketClient.close();
		}
	}
	
	public void removeCallback(String key){
		if(callBackMap!=null){
			callBackMap.remove(key);
		}
	}
	
    public void registerMessage(String reqType,OnMessageCallback callback){
		if(!stayCallBackMap.contains(reqType))stayCallBackMap.add(reqType);
		putCallback(reqType, callback);
	}
	
	public void unRegisterMessage(String reqType){
		synchronized (callBackMap) {
			callBackMap.remove(reqType);
			stayCallBackMap.remove(reqType);
		}
	}
	
	/**
	 * With a callback, params is nested under "datas" and then stripped of the keys copied into
	 * the envelope. For example, {cityCode:"hz", userId:"7", page:1} gives cityCode "hz", userId
	 * "7" and datas {page:1}. The caller's params object is changed.
	 */
	public void sendMessage(final JSONObject params, final String reqType,final OnMessageCallback callback){
		
		JSONObject reqObj;
		final long timestamp;
		if(callback==null){
			reqObj=params;
			timestamp=params.getLongValue("timestamp");
		}else{
			reqObj=new JSONObject();
			timestamp=System.currentTimeMillis();
			reqObj.put("reqType", reqType);
			reqObj.put("appVersion", appVersion);
			reqObj.put("timestamp", timestamp);
			reqObj.put("deviceId", imei);
			String cityCode=params.getString("cityCode");
			if(TextUtils.isEmpty(cityCode))cityCode="yw";
			reqObj.put("cityCode", cityCode);
			// The user's position, when the caller gives one as latitude and longitude.
			reqObj.put("lat", params.containsKey("latitude") ? params.getDoubleValue("latitude") : 29.306266);
			reqObj.put("lng", params.containsKey("longitude") ? params.getDoubleValue("longitude") : 120.075596);
			if(params.containsKey("cuserId"))reqObj.put("userId", params.getString("cuserId"));else reqObj.put("userId",  params.getString("userId"));
			reqObj.put("datas", params);
			params.remove("latitude");
			params.remove("longitude");
			params.remove("cuserId");
			params.remove("userId");
			// With needCityCode present, cityCode stays inside datas as well as in the envelope.
			if(params.containsKey("needCityCode")){
				params.remove("needCityCode");
				reqObj.put("cityCode",  params.getString("cityCode"));
			}else{
				params.remove("cityCode");
			}
		}
    	
		try {
			Boolean isConnected;
			// The callback is registered before the network check, so it stays in the map even
			// when the message is only cached.
			putCallback(reqType, callback);
			isConnected = NetworkUtil.isNetworkConnected(mContext);
			Log.i(TAG, "Check network status :" + isConnected);
			if (!isConnected) {
                // 如果连接中断，缓存数据,等待连接成功时在发送
				cacheMessage(reqObj, reqType, timestamp);
				if(callback!=null){
					callback.onMessageError(new PBSocketException(88, "没有网络连接，请检查您的网络连接"));
				}
				return;
			}
			Log.e("car_send---->>>>>>>", reqObj.toJSONString());
			final JSONObject sentJson=reqObj;
			// sentJson is a final copy of reqObj, so the anonymous listener can cache it on
			// failure.
			socketClient.sendMsg(reqObj.toJSONString(), new OnMessageSendListener() {
				
				@Override
				public void onSendMessageSuccess() {
					// Types in ignoreCache get no timeout and are never cached.
					if(!SpecialMessageCache.ignoreCache.contains(reqType)){
						Message message = handler.obtainMessage(TIME_OUT_KEY, reqType);
						message.what = TIME_OUT_KEY;
						// Handler.removeMessages matches obj by identity, so the interned string
						// lets the removals in the error path and in onPostExecute find this
						// message.
						message.obj = reqType.intern();
						handler.sendMessageDelayed(message, 15000);
						timeoutKey.add(reqType);
					}
					onMessageSendSuccess(reqType,timestamp);
				}
				
				@Override
				public void onSendMessageError(PBSocketException err) {
					handler.removeMessages(TIME_OUT_KEY, reqType.intern());
					if(callback!=null){
						err.setRequestType(reqType);
						callback.onMessageError(err);
					}
					timeoutKey.remove(reqType);
					cacheMessage(sentJson, reqType, timestamp);
				}
			});
		}catch (Exception e) {
			timeoutKey.remove(reqType);
			e.printStackTrace();
			if(callback!=null){
			   callback.onMessageError(new PBSocketException(0, e.getMessage(),reqType));
			}
			//缓存发送失败的消息
			cacheMessage(reqObj, reqType, timestamp);
		}
	}
	
	/**
	 * A null callback leaves any existing registration for reqType untouched.
	 */
	private void putCallback(String reqType, OnMessageCallback callback) {
		if(callback!=null){
			synchronized (callBackMap) {
				if(callBackMap.containsKey(reqType)){
					callBackMap.remove(reqType);
				}
				callBackMap.put(reqType, callback);
			}
		}
	}
    
	
    /**
     * 接收到服务器消息
     *
     * @param msg
     */
	@Override
    public void onReceiveMessage(final String msg) {
    	Log.e("carReceive ----<<<<<<", msg);
    	new AsyncTask<String, Integer, JsonResult>(){
			@Override
			protected JsonResult doInBackground(String... params) {
				JsonResult json=null;
				if(!TextUtils.isEmpty(params[0])){
					json=JSON.parseObject(params[0], JsonResult.class);
					// Clears the cached copy as soon as a reply for that type and timestamp
					// arrives. This runs on the background thread, which is why the cache is
					// accessed under its lock.
					onMessageSendSuccess(json.getReqType(), json.getTimestamp());
				}
				return json;
			}
			
			protected void onPostExecute(JsonResult json) {
				if(json==null){
					//消息为空
					if(callBackMap.size()>0){
						// An empty reply carries no reqType, so the error goes to the callback at
						// the highest index of the map.
						OnMessageCallback callback=callBackMap.valueAt(callBackMap.size()-1);
						callback.onMessageError(new PBSocketException(80, "服务器异常"));
					}
				}else{
					String reqType=json.getReqType();
					handler.removeMessages(TIME_OUT_KEY, reqType==null ? null : reqType.intern());
					timeoutKey.remove(reqType);
					OnMessageCallback callback=callBackMap.get(reqType);
					if(callback!=null){
						if(json.isSuccess()){
							callback.onMessage(json);
						}else{
							callback.onMessageError(new PBSocketException(json.getMsgCode(), json.getMsg(),json.getReqType(),json.getResults()));
						}
					}
					// Callbacks added through sendMessage are dropped after one reply; those added
					// through registerMessage stay.
					if(!stayCallBackMap.contains(reqType)){
						removeCallback(reqType);
					}
				}
				super.onPostExecute(json);
			}
    	}.execute(msg);
    }
    
    private void onMessageSendSuccess(String reqType,long timestamp){
    	Log.i(TAG, " message send success remove cache:" + timestamp);
		removeCacheMessage(reqType,timestamp);
		synchronized (sendMessageCache) {
			if (reSendMessage.contains(timestamp)) {
				reSendMessage.remove(timestamp);
			}
		}
    }
    
    /**
     * Removes at most one entry. Types in singleMessageCache match by reqType alone, while all
     * other types need both the same reqType and the same timestamp. The loop stops after one
     * removal because removeAt shifts later indices.
     */
    private void removeCacheMessage(String reqType,long timestamp){
    	synchronized (sendMessageCache) {
			int size = sendMessageCache.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					SocketMessage msg = sendMessageCache.valueAt(i);
					String key = msg.getKey();
					if (SpecialMessageCache.singleMessageCache.contains(key)) {
						if (TextUtils.equals(key, reqType)) {
							sendMessageCache.removeAt(i);
							break;
						}
						continue;
					}
					long times = msg.getTimestamp();
					if (timestamp == times && TextUtils.equals(key, reqType)) {
						sendMessageCache.removeAt(i);
						break;
					}
				}
			}
		}
    }

	/**
	 * The no-argument Handler runs on the looper of the thread that built this object. After 15
	 * seconds it reports error 81 if the type is still awaiting a reply. The type stays in
	 * timeoutKey, and its callback stays registered.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == TIME_OUT_KEY) {

				String errType = (String) msg.obj;
				if (timeoutKey.contains(errType)) {
					OnMessageCallback callback = callBackMap.get(errType);
					if (callback != null) {
						PBSocketException err = new PBSocketException(81, "获取数据超时，请重新再试", errType);
						callback.onMessageError(err);
					}
				}
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 服务器异常或消息发送失败，必要时缓存消息
	 * 
	 * @param reqObj
	 *            需要缓存的消息
	 */
	private void cacheMessage(JSONObject reqObj, String reqType, long timestamp) {
		synchronized (sendMessageCache) {
			if (SpecialMessageCache.ignoreCache.contains(reqType)) {
				Log.d(TAG, "ignore msg :" + reqType);
				return;
			}
			// 正在重新发送过程中,过滤掉
			if (reSendMessage.contains(timestamp)) {
				return;
			}
			// 只缓存一条的消息类型
			if (SpecialMessageCache.singleMessageCache.contains(reqType)) {
				Log.d(TAG, "singleMessageCache msg :" + reqType);
				// 删除之前同类型的消息
				removeCacheMessage(reqType, 0);
			}
			SocketMessage socketMsg = new SocketMessage();
			socketMsg.setKey(reqType);
			socketMsg.setValue(reqObj);
			socketMsg.setTimestamp(timestamp);

			// Keying by timestamp means a message with a timestamp equal to one already cached
			// replaces that entry.
			sendMessageCache.put(timestamp, socketMsg);
			Log.i(TAG, "cache message: msgType:" + reqType + "---timestamp----" + timestamp);
		}
	}
	
	/**
	 * 启动检查缓存消息线程，用于在网络正常后重传信息
	 */
	private void startCheckCacheMessage() {
		// Stops any earlier loop first, so only one resend task runs. The first check runs at
		// once, then every five seconds.
		resetCheckCacheMessage();
		excService = Executors.newScheduledThreadPool(1);
		scheduleFuture = excService.scheduleAtFixedRate(messageRunnable, 0, 5, TimeUnit.SECONDS);
	}

	/**
	 * 重置检查消息线程
	 */
	private void resetCheckCacheMessage() {

		if (scheduleFuture != null) {
			// cancel(true) may interrupt a run in progress; shutdownNow then ends the single pool
			// thread.
			scheduleFuture.cancel(true);
			scheduleFuture = null;
		}

		if (excService != null) {
			excService.shutdownNow();
			excService = null;
		}
	}
}
