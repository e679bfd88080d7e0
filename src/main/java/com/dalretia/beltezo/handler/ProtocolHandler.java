/*
 * Connects the shared SocketClient3 to the app's reply handling. connect registers this object as
 * the socket callback, each callBack passes the raw reply string and its protocol code to a
 * MessageReceiver, and disconnect closes that shared client. The receiver is created once in the
 * constructor and reused for every reply.
 */
package com.dalretia.beltezo.handler;

import android.content.Context;
import android.util.Log;

import com.dalretia.beltezo.handler.receiver.MessageReceiver;
import com.dalretia.beltezo.protocol.client.BaseRProtocol_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.socket.CallBack;
import com.dalretia.beltezo.socket.SocketClient3;

public class ProtocolHandler implements CallBack {
	private Context mContext;
	private MessageReceiver messageReceiver;
	
	public ProtocolHandler(Context context) {
		mContext = context;
		// Built once per handler, so every broadcast goes through the context given at
		// construction.
		messageReceiver = new MessageReceiver(mContext);
	}

	public void connect() {
		SocketClient3.getInstance(mContext).registCallBack(this);
	}

	public void connect(final String host, final int port) {
		SocketClient3.getInstance(mContext).registCallBack(this);
	}
	
	public void disconnect() {
		SocketClient3.getInstance(mContext).close();
	}

	@Override
	public void callBack(final String string, final Protocols code) {
		// Logged before dispatch, so the raw reply text can be checked against what the receiver
		// later broadcasts.
		Log.i("PandaSocket", code + "::::" + string);
		messageReceiver.handleReceiverMessage(string, code);
	}

	@Override
	public void undone(int statue, Protocols code) {

	}
	
	/**
	 * 返回数据监听
	 *
	 */
	public static interface OnReceiveMessageListener {
		/**
		 * Hands a listener the protocol code together with the parsed reply object for that code.
		 */
		void onReceiveMessge(Protocols code, BaseRProtocol_V1 rProtocol);
	}
	
}
