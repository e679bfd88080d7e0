/*
 * Sends protocol objects to the bus server over a NettyClient of its own and passes the replies,
 * as text, to one CallBack. The single instance sets its listeners, the bus heartbeat and the
 * decoder on the client, then connects to the production host on Constants.PORT. write turns a
 * protocol into text, frames it with its command number and reports send failures through undone.
 * onReceiveMessage splits the decoded text into command and body and passes on the body.
 * registCallBack replaces the receiver, so only the last one registered gets replies.
 */
package com.dalretia.beltezo.socket;

import android.content.Context;
import android.text.TextUtils;

import com.dalretia.beltezo.handler.ProtocolHandler;
import com.dalretia.beltezo.protocol.BaseProtocol_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.util.Constants;
import com.beltezo.netty.NettyClient;
import com.beltezo.netty.coder.BelteZoDecoder;
import com.beltezo.netty.common.MessageGenerater;
import com.beltezo.netty.ex.PBSocketException;
import com.beltezo.netty.listener.OnConnectionListener;
import com.beltezo.netty.listener.OnMessageReceive;
import com.beltezo.netty.listener.OnMessageSendListener;

import io.netty.buffer.ByteBuf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pnadabus 全局使用 Socket，为减少重复实例化，SocketClient类采用单例模式
 */
public class SocketClient3 implements OnConnectionListener, OnMessageReceive {

    private Context mContext;
    private static SocketClient3 socketClient3;
    CallBack callBack;
    private NettyClient client;

    /**
     * Creates the instance from the first Context it is given. Later calls ignore their argument.
     */
    public static SocketClient3 getInstance(Context context) {
        if (socketClient3 == null) {
            socketClient3 = new SocketClient3(context);
        }
        return socketClient3;
    }

    private BelteZoDecoder decoder;

    private SocketClient3(Context context) {
        mContext = context;
        // A client of its own: the ride-hailing socket configures the shared NettyClient singleton
        // for its own protocol, which would take the bus replies and heartbeat over.
        client = new NettyClient(context);
        // Replies reach the screens from the first one on, before MainActivity registers its
        // handler.
        callBack = new ProtocolHandler(context);
        client.setConnectListener(this);
        client.setMessageReceiveListener(this);
        client.setHeartBeatContent(MessageGenerater.generateBusHeart());
        decoder = new BelteZoDecoder();
        client.setMessageDecoder(decoder);
        // getSocketUrl(false) gives PRO_URL, so the first getInstance call opens a connection to
        // the production host.
        connect(Constants.getSocketUrl(false), Constants.PORT);

    }


    public void connect(String host, int port) {
        client.connect(host, port);
    }

    public void close() {
        if (client != null) {
            client.disconnect();
        }
    }

    public void registCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void write(BaseProtocol_V1 protocol, int timeout) {
        StringBuilder strBuffer = new StringBuilder();
        // The command is held in a final local so that the send-error callback can turn it back
        // into a Protocols value for undone.
        final int command = protocol.getCommand();
        protocol.protocolToString(strBuffer);
        String msg = strBuffer.toString();

        ByteBuf buffer = MessageGenerater.genBeltezoMessage(msg, command);
        client.sendMessage(buffer, new OnMessageSendListener() {
            @Override
            public void onSendMessageSuccess() {
                System.out.println("onSendMessageSuccess");
            }

            @Override
            public void onSendMessageError(PBSocketException e) {
                System.out.println("onSendMessageError");
                // Network exceptions map to NET_EORROR_STATUE (-12), and every other exception
                // code maps to CONN_ERROR_STATUE (-11).
                callBack.undone(e.getExceptionCode() == PBSocketException.EX_NETWORK ? CallBack.NET_EORROR_STATUE
                        : CallBack.CONN_ERROR_STATUE, Protocols.valueOf(command));
            }
        });
    }

    // 连接成功
    @Override
    public void onConnected() {
        System.out.println("onConnected");
    }

    // 连接失败
    @Override
    public void onConnectError() {
        System.out.println("onConnectError");
    }

    // socket被激活
    @Override
    public void onConnectActive() {
        System.out.println("onConnectActive");
    }

    // socket掉线了
    @Override
    public void onConnectInactive() {
        System.out.println("onConnectInactive");
    }

    // 重新连接时出错
    @Override
    public void onReconnectError() {
        System.out.println("onReconnectError");
    }

    // socket接收到服务器返回的信息
    @Override
    public void onReceiveMessage(ByteBuf message) {
        // message 就是服务器返回的信息
        String content = decoder.decode(message);
        // Null or empty decoded content is dropped and no callback runs.
        if (!TextUtils.isEmpty(content)) {
            // A limit of 2 splits only at the first '#', so a body that contains '#' stays whole.
            // For example, "12#5;1500000000000;abc#d" gives "12" and "5;1500000000000;abc#d".
            String[] result = content.split("#", 2);
            Protocols protocol = Protocols.valueOf(Integer.valueOf(result[0]));
            callBack.callBack(getProtocolContent(result[1]), protocol);
        }
    }

    private String getProtocolContent(String content) {
        String str = null;
        // Matches digits, ';', a 13-digit field, an optional ';' and then any text, newlines
        // included. Group 3 is that text, so "5;1500000000000;abc#d" yields "abc#d". Content that
        // does not match yields null.
        Pattern pattern = Pattern.compile("^([0-9]+);([0-9]{13});?([\\s\\S]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(3);
        }
        return str;
    }
}
