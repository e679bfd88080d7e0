/*
 * Android TCP client built on Netty. It connects on a background thread, sends buffers, keeps a
 * heartbeat running while connected and reconnects after the link drops. Before connect, the
 * caller sets the connection listener, message decoder, receive listener and heartbeat content.
 * Channel events flow from DiscardServerHandler into this object's OnConnectionListener methods,
 * which forward them to the caller's listener and start or stop the HeartBeatRunner. channel,
 * isConnecting and the attempt counter are shared by the connect thread, the reconnect thread and
 * the Netty event loop.
 */
package com.beltezo.netty;

import android.content.Context;

import com.beltezo.netty.coder.MessageDecoder;
import com.beltezo.netty.common.Logger;
import com.beltezo.netty.common.NetworkUtil;
import com.beltezo.netty.ex.PBSocketException;
import com.beltezo.netty.listener.OnConnectionListener;
import com.beltezo.netty.listener.OnMessageReceive;
import com.beltezo.netty.listener.OnMessageSendListener;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class NettyClient implements OnConnectionListener {

    public static NettyClient client;
    public Channel channel;
    public Bootstrap bootstrap;
    private OnMessageReceive msgReceiveListener;
    private OnConnectionListener connectListener;
    private MessageDecoder messageDecoder;
    private HeartBeatRunner heartBeatRunner;
    ByteBuf heart;
    private Context mContext;
    private String host;
    private int port;
    private static final int MAX_RE_CONNECT_TIMES = 50;
    private boolean isConnecting = false;
    private AtomicInteger connectTimes = new AtomicInteger(0);
    private AtomicLong lastConnectTimestamp = new AtomicLong();


    /**
     * Creates the shared instance on first use with the given context. Later calls ignore the
     * context and, if the channel is not connected, start a reconnect before returning the same
     * instance.
     */
    public static NettyClient getInstance(Context context) {
        if (client == null) {
            client = new NettyClient(context);
        } else if(!client.isConnected()){
            client.reconnect();
        }
        return client;
    }

    public NettyClient(Context context) {
        mContext = context;
    }

    /**
     * Throws if setConnectListener was not called. Otherwise it stores the address, creates a
     * fresh HeartBeatRunner and returns at once, while the connection is made on a new thread.
     */
    public NettyClient connect(String host, int port) {

        if (connectListener == null) {
            throw new IllegalArgumentException("OnConnectionListener can not be null");
        }
        this.host = host;
        this.port = port;

        heartBeatRunner = new HeartBeatRunner();
        connectInBg();
        return this;
    }

    public void disconnect() {

        if (channel != null) {
            channel.disconnect();
        }

        if (heartBeatRunner != null) {
            heartBeatRunner.stop();
        }
    }

    public NettyClient setMessageDecoder(MessageDecoder decoder) {

        this.messageDecoder = decoder;

        return this;
    }

    public boolean isConnected() {

        return channel != null && channel.isActive() && channel.isWritable();
    }

    public NettyClient setConnectListener(OnConnectionListener listener) {

        this.connectListener = listener;
        return this;
    }

    public void setMessageReceiveListener(OnMessageReceive listener) {
        this.msgReceiveListener = listener;
    }

    private void connectInBg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }).start();
    }

    private void connect() {
        // The Bootstrap is built once and reused by every later reconnect attempt.
        if (bootstrap == null) {
            bootstrap = getBootstrap();
        }
        channel = getChannel(host, port);
    }

    private Channel getChannel(String host, int port) {
        try {
            // sync blocks this background thread until the connect finishes or fails, so
            // onConnected runs only after channel holds a live connection.
            channel = bootstrap.connect(host, port).sync().channel();
            channel.config().setConnectTimeoutMillis(10000);
            onConnected();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the 10-second connect timeout, notifies the listener, stops
            // the heartbeat and yields null, which keeps the reconnect loop going.
            onConnectError();
            Logger.error(String.format("连接Server(IP[%s],PORT[%s])失败", host, port), e);
            return null;
        }
        return channel;
    }

    Bootstrap getBootstrap() {

        EventLoopGroup workerGroup = new NioEventLoopGroup();

        final Bootstrap b = new Bootstrap();
        b.group(workerGroup).channel(NioSocketChannel.class);
        b.handler(new ChannelInitializer<Channel>() {

            @Override
            protected void initChannel(Channel ch) throws Exception {
                // messageDecoder must be set before connect, because initChannel asks it for an
                // optional frame decoder that goes ahead of the handler.
                ChannelPipeline pipeline = ch.pipeline();
                //设置了拆包解码器则先加入pipeline
                if (messageDecoder.getLengthFieldBasedFrameDecoder() != null) {
                    pipeline.addLast(messageDecoder.getLengthFieldBasedFrameDecoder());
                }

                // The handler reports connection events to this client rather than to the caller's
                // listener, so they pass through the methods below first.
                pipeline.addLast("handler", new DiscardServerHandler(msgReceiveListener, NettyClient.this));
            }
        });
        b.option(ChannelOption.SO_KEEPALIVE, true);
        b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
        return b;
    }


    public void sendMessage(final ByteBuf msg, final OnMessageSendListener messageSendListener) {

        // Each failure reports through messageSendListener with its own code: 88 offline, 87
        // channel not usable, 86 write failed, 80 interrupted while waiting.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            messageSendListener.onSendMessageError(new PBSocketException(88, "网络错误"));
            return;
        }
        // The message is dropped, not queued, and a reconnect is started.
        if (channel == null || !(channel.isActive() && channel.isWritable())) {
            messageSendListener.onSendMessageError(new PBSocketException(87, "消息发送失败，正在连接服务器"));
            reconnect();
            return;
        }

        Logger.log("------>>>>>>" + msg.toString(Charset.forName("UTF-8")));
        try {
            // Without a receive listener this throws IllegalArgumentException, which is not caught
            // here and reaches the caller.
            if (msgReceiveListener != null) {

                // await blocks the caller until the write finishes, so this must not run on the
                // channel's event loop. The listener is attached after completion.
                channel.writeAndFlush(msg).await().addListener(new GenericFutureListener<Future<? super Void>>() {
                    @Override
                    public void operationComplete(Future<? super Void> future) throws Exception {
                        if (future.isSuccess()) {
                            messageSendListener.onSendMessageSuccess();
                        } else {
                            messageSendListener.onSendMessageError(new PBSocketException(86, "消息发送失败"));
                        }
                    }
                });

            } else {
                throw new IllegalArgumentException("do not register message  lisrener");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            messageSendListener.onSendMessageError(new PBSocketException(80, e.getMessage()));
        }
    }

    @Override
    public void onConnected() {
        Logger.log("socket onConnected");
        // Clearing isConnecting and the attempt count lets the next drop start a fresh reconnect
        // cycle.
        isConnecting = false;
        connectTimes.set(0);
        if (connectListener != null) {
            connectListener.onConnected();
        }

        if (heartBeatRunner == null) {
            heartBeatRunner = new HeartBeatRunner();
        }
        heartBeatRunner.setChannel(channel);
        // Each new connection restarts the heartbeat on the new channel; if setHeartBeatContent
        // was never called, run returns without scheduling.
        heartBeatRunner.run(heart);

    }

    @Override
    public void onConnectError() {
        Logger.log("socket onConnectError");
        if (connectListener != null) {
            connectListener.onConnectError();
        }
        if (heartBeatRunner != null) {
            heartBeatRunner.stop();
        }

    }

    @Override
    public void onConnectActive() {
        Logger.log("socket onConnectActive");
        if (connectListener != null) {
            connectListener.onConnectActive();
        }

    }

    @Override
    public void onConnectInactive() {
        Logger.log("socket onConnectInactive");
        if (connectListener != null) {
            connectListener.onConnectInactive();
        }
        // Every drop leads to a reconnect call, including one caused by exceptionCaught closing
        // the channel.
        reconnect();
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                lastConnectTimestamp.set(System.currentTimeMillis());

                // Loops until a channel is active. Each failed attempt waits 2 seconds, so 50
                // attempts take at least 100 seconds plus connect time. After that the caller's
                // onReconnectError fires and the count resets.
                while (channel == null || !channel.isActive()) {
                    if (connectTimes.get() == MAX_RE_CONNECT_TIMES) {
                        connectListener.onReconnectError();
                        connectTimes.set(0);
                        return;
                    }
                    Logger.log("re-connect-" + String.valueOf(connectTimes));
                    channel = getChannel(host, port);
                    connectTimes.incrementAndGet();
                    Thread.sleep(1000 * 2);
                }
            } catch (Exception e) {
                connectListener.onReconnectError();
                e.printStackTrace();
                return;
            }
        }
    };

    @Override
    public void onReconnectError() {

    }

    void reconnect() {
        Logger.log("reconnect:::" + String.valueOf(isConnecting));
        // Prevents overlapping loops: a call is ignored while a loop runs or within 2 seconds of
        // the last loop start. For example, a call 1500 ms after the timestamp was set is skipped.
        if (isConnecting) {
            Logger.log("is isConnecting");
        } else if ((System.currentTimeMillis() - lastConnectTimestamp.get()) < 1000 * 2) {
            Logger.log("wait reconnect");
        } else {
            isConnecting = true;
            new Thread(runnable).start();
        }
    }

    /**
     * 设置心跳包内容
     */

    public NettyClient setHeartBeatContent(ByteBuf heart) {
        // Must be set before the connection completes, since onConnected passes this buffer to
        // HeartBeatRunner.run.
        this.heart = heart;
        return this;
    }
}
