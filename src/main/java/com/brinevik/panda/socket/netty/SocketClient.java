/*
 * Holds one process-wide client that opens a Netty TCP connection, sends length-prefixed string
 * messages and retries failed connections. connect stores the address, builds the Bootstrap once
 * and runs the blocking connect on a single background thread. Each new channel gets a frame
 * decoder followed by a DiscardServerHandler, which reports back through onConnectActive and
 * onConnectInactive. Retries run through the Android Handler aHandler with message 0: failed
 * connects schedule it with a growing delay, and reconnect limits attempts to one per five
 * seconds. The static connectTimes counter sets the delay, stops retries once it reaches 6, and
 * blocks reconnects after close sets it to -1.
 */
package com.brinevik.panda.socket.netty;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brinevik.panda.socket.netty.common.Contacts;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.listener.ConnectionActiveListener;
import com.brinevik.panda.socket.netty.listener.ConnectionListener;
import com.brinevik.panda.socket.netty.listener.OnMessageSendListener;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Socket客户端服务
 * 实现socket长连接；心跳处理；
 * 异步发送消息到服务端；
 */
public class SocketClient implements ConnectionActiveListener {
    /**
     * 0 after a successful connect, increased by each failure, and -1 after close.
     */
    private static int connectTimes = 0;
    public static SocketClient client;
    public io.netty.bootstrap.Bootstrap bootstrap;
    public Channel channel;

    private ConnectionListener conListener;
    private com.brinevik.panda.socket.netty.listener.OnMessageReceive messageListener;
    private ExecutorService exService;
    private int port;
    private String host;
    /**
     * Time of the last reconnect attempt, used for the five-second throttle.
     */
    private long reconnectTime = 0L;


    private SocketClient(Context context) {

        connectTimes = 0;
    }

    /**
     * aHandler is created with the constructing thread's Looper, so the first call must be made on
     * a thread that has one.
     */
    public static SocketClient getInstance(Context context) {
        if (client == null) {
            client = new SocketClient(context);
        }
        return client;
    }

    /**
     * Returns false when no channel exists yet.
     */
    public boolean isConnected() {
        return channel != null ? channel.isActive() : false;
    }


    public void reqisterMessageListener(com.brinevik.panda.socket.netty.listener.OnMessageReceive listener) {
        this.messageListener = listener;
    }

    public void reqisterConnectionListener(ConnectionListener listener) {
        this.conListener = listener;
    }


    private ExecutorService getExecuteService() {
        if (exService == null) {
            exService = Executors.newSingleThreadExecutor();
        }
        return exService;
    }

    /**
     * Host and port are stored first because reconnect reuses them. The connect runs on the single
     * executor thread because getChannel blocks until the connect finishes.
     */
    public void connect(final String host, final int port) {
        this.host = host;
        this.port = port;
        if (bootstrap == null) {
            bootstrap = getBootstrap();
        }
        getExecuteService().execute(new Runnable() {
            @Override
            public void run() {
                if (channel == null || !channel.isActive()) {
                    // getChannel returns null on failure, so channel is cleared then.
                    channel = getChannel(host, port);
                }
            }

        });
    }


    public void reconnect() {
        // Nothing to retry before connect has stored a host.
        if (TextUtils.isEmpty(host)) return;

        if (channel != null && channel.isActive()) {
            System.out.println(" server connection is active ,no need to connect");
            aHandler.removeMessages(0);
        } else {
            long now = System.currentTimeMillis();
            // Attempts within five seconds of the last one are postponed to the end of that
            // window. For example, a call 2000 ms after the last attempt reschedules message 0 for
            // 3000 ms later.
            if (now - reconnectTime < 5 * 1000) {
                aHandler.removeMessages(0);
                aHandler.sendEmptyMessageDelayed(0, 5 * 1000 - (now - reconnectTime));
                return;
            } else {
                reconnectTime = System.currentTimeMillis();
            }
            getExecuteService().execute(new Runnable() {
                @Override
                public void run() {
                    System.out.println("re-connect to server：" + connectTimes);
                    if (channel == null || !channel.isActive()) {
                        channel = getChannel(host, port);
                    }
                }
            });
        }
    }

    //初始化bootstrap
    public final io.netty.bootstrap.Bootstrap getBootstrap() {
        // Each call makes its own event loop group; connect calls this only while bootstrap is
        // null.
        io.netty.channel.EventLoopGroup group = new io.netty.channel.nio.NioEventLoopGroup();
        io.netty.bootstrap.Bootstrap b = new io.netty.bootstrap.Bootstrap();
        b.group(group).channel(io.netty.channel.socket.nio.NioSocketChannel.class);
        b.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) throws Exception {
                // Runs for each new channel and reads messageListener at that moment, so a
                // listener registered later reaches only later connections.
                ChannelPipeline pipeline = ch.pipeline();
                //重新编写业务时请加入自己的编码        解码    handler   ；完成以上编码解码即可获住网络数据。
                pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4, 0, 0));
                // Frames are a 4-byte magic, a 4-byte length at offset 4 and the body; nothing is
                // stripped, so the handler sees the header.
                pipeline.addLast("handler", new DiscardServerHandler(messageListener, SocketClient.this));
            }
        });

        b.option(ChannelOption.SO_KEEPALIVE, true);
        b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
        return b;
    }

    /**
     * connect socket
     */
    public final Channel getChannel(String host, int port) {

        try {
            // sync blocks until the connect succeeds or fails, bounded by the 10000 ms connect
            // timeout.
            channel = bootstrap.connect(host, port).sync().channel();

            ChannelConfig config = channel.config();
            config.setMaxMessagesPerRead(512);
            config.setConnectTimeoutMillis(10000);
            conListener.onConnected();
            connectTimes = 0;
        } catch (Exception e) {
            conListener.onConnectError();

            connectTimes++;
            // The delay grows with failures: the first waits (1+1)*2000 = 4000 ms, the fifth 12000
            // ms. The sixth failure sets connectTimes to 6, so its queued message is ignored.
            aHandler.sendEmptyMessageDelayed(0, (connectTimes + 1) * 2000);


            Log.w("", String.format(
                    "连接Server(IP[%s],PORT[%s])失败", host, port), e);
            return null;
        }
        return channel;
    }

    /**
     * Handles message 0. It gives up at 6 failures, clears pending retries once connected, and
     * otherwise calls reconnect, which applies the throttle.
     */
    Handler aHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (connectTimes == 6) {
                return;
            }
            if (channel != null && channel.isActive()) {
                aHandler.removeMessages(0);
            } else {
                reconnect();
                super.handleMessage(msg);
            }
        }
    };


    /**
     * 关闭socket连接
     */
    public void close() {
        // -1 makes onConnectInactive skip reconnecting after this deliberate close.
        connectTimes = -1;
        if (channel != null && channel.isOpen()) {
            channel.close();
            channel.disconnect();
        }
        channel = null;
    }

    /**
     * 发送数据
     *
     * @param msg          需要发送的数据
     * @param sendListener 是否发送成功回调
     */
    public void sendMsg(String msg, final OnMessageSendListener sendListener) throws Exception {


        // Without a writable active channel the listener gets code 87 and a reconnect is tried,
        // with no exception thrown.
        if (channel == null || !channel.isActive() || !channel.isWritable()) {
            sendListener.onSendMessageError(new PBSocketException(87, "消息发送失败,连接尚未建立!"));
            reconnect();
            return;
        }
        try {


            if (this.messageListener == null) {
                throw new IllegalArgumentException("do not register message  lisrener");
            }
            if (this.conListener == null) {
                throw new IllegalArgumentException("do not register connection  lisrener");
            }

            // Writes magic, body byte count and body. The capacity is only a starting size: "hi"
            // gives 16, of which 10 bytes are used. The length counts encoded bytes, not chars.
            ByteBuf encoded = Unpooled.buffer((msg.length() + 2) * 4);
            encoded.writeInt(Contacts.MAGIC_CODE_NETTY);
            encoded.writeInt(msg.getBytes().length);
            encoded.writeBytes(msg.getBytes());


            // sync waits for the write to finish, so the listener runs at once. A failed write
            // makes sync rethrow its cause out of sendMsg instead of reaching code 86.
            channel.writeAndFlush(encoded).sync().addListener(new GenericFutureListener<io.netty.util.concurrent.Future<? super Void>>() {
                @Override
                public void operationComplete(io.netty.util.concurrent.Future<? super Void> future) throws Exception {
                    if (future.isSuccess()) {
                        sendListener.onSendMessageSuccess();

                    } else {
                        sendListener.onSendMessageError(new PBSocketException(86, "消息发送失败"));
                    }
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
            sendListener.onSendMessageError(new PBSocketException(80, e.getMessage()));
        }

    }


    public void onConnected() {

    }

    public void onConnectError() {
    }

    /**
     * Called by DiscardServerHandler when a channel becomes active, and passed on to the
     * registered connection listener.
     */
    @Override
    public void onConnectActive() {
        conListener.onConnectActive();
    }


    @Override
    public void onConnectInactive() {
        System.out.println("------>>>>>>onConnectInactive");
        // Reconnects after an unexpected drop but not after close, which sets connectTimes to -1.
        if (connectTimes >= 0) {
            reconnect();
        }
    }

    public void onReconnectError() {

    }

    public void onReceiveMessage(ByteBuf byteBuf) {

    }
}
