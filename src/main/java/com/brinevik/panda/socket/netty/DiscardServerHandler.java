/*
 * Decodes framed messages from the server and keeps the connection alive with periodic heartbeat
 * frames. Each frame reaching channelRead is a 4-byte magic number, a 4-byte body length and the
 * body. A body equal to "heart" is only logged; any other body goes as a string to the
 * OnMessageReceive listener. When the channel becomes active the handler builds one reusable
 * heartbeat buffer and starts a single-thread scheduler that writes it every HEART_FREQUENCE
 * seconds. When the channel goes inactive it stops the scheduler, releases the buffer and tells
 * the ConnectionActiveListener; a failed heartbeat write disconnects the channel and so leads to
 * that same path.
 */
package com.brinevik.panda.socket.netty;

import android.text.TextUtils;
import android.util.Log;

import com.brinevik.panda.socket.netty.common.Contacts;
import com.brinevik.panda.socket.netty.listener.ConnectionActiveListener;
import com.brinevik.panda.socket.netty.listener.OnMessageReceive;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.ReferenceCountUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DiscardServerHandler extends SimpleChannelInboundHandler<String> {

    /**
     * Period between heartbeats, in seconds, because startHeart passes TimeUnit.SECONDS.
     */
    private static final int HEART_FREQUENCE = 17;
    //心跳间隔 单位相应更改

    private final ChannelFutureListener trafficGenerator = new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture future) {
            // Runs after each heartbeat write. On failure the channel is disconnected, which fires
            // channelInactive, stops the heartbeat and lets the connection listener reconnect.
            if (future.isSuccess()) {
                Log.i("Panda-socket", "----->>>>>> send heart success");

            } else {
                Log.i("Panda-socket","----->>>>>> send heart failure");
                future.cause().printStackTrace();
                future.channel().disconnect();
            }
        }
    };
    /**
     * Heartbeat frame built once per activation and resent on every beat. It is owned here and
     * released in generateHeart or channelInactive.
     */
    private ByteBuf content;
    private ScheduledExecutorService scheduleExeService;
    /**
     * Kept so stopHeart can cancel the running schedule before a new one starts.
     */
    private ScheduledFuture scheduledFuture;

    //读取流程：
    //1.读取魔数
    //2.读取消息长度
    //3.读取消息内容，累计长度等于消息长度时处理消息并重置状态

    public DiscardServerHandler(OnMessageReceive messageListener, ConnectionActiveListener conListener) {
        this.messageListener = messageListener;
        this.conListener = conListener;
    }

    ByteBuf totalByte;
    /**
     * Body bytes counted so far for the current frame; reset sets it back to 0.
     */
    long totalLength = 0;
    /**
     * Body length read from the frame header, compared against totalLength.
     */
    private long length = -1;
    /**
     * Position in the magic, length, content sequence; it persists across channelRead calls.
     */
    private STATE state = STATE.MAGIC;
    private OnMessageReceive messageListener;
    private ConnectionActiveListener conListener;
    private ChannelHandlerContext ctx;

    /**
     * The LengthFieldBasedFrameDecoder ahead of this handler delivers whole frames, header
     * included, so one call normally walks MAGIC, LENGTH and CONTENT by falling through the cases.
     * For example, a heartbeat frame holds magic, 5 and "heart": after the two ints are read, 5
     * bytes remain, totalLength becomes 5, which equals length, and the body is handled.
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        try {
            ByteBuf result = (ByteBuf) msg;
            switch (state) {
                case MAGIC:
                    // Fewer than 4 bytes cannot hold the magic number, so the frame is dropped
                    // with state left at MAGIC.
                    if (result.readableBytes() < 4) {
                        return;
                    }
                    int magicCode = result.readInt();
                    // A wrong magic number drops the frame; the finally block still releases it.
                    if (Contacts.MAGIC_CODE_NETTY == magicCode) {
                        state = STATE.LENGTH;
                    } else {
                        return;
                    }
                // Reached by falling through from MAGIC, so the length int is read straight after
                // the magic.
                case LENGTH:
                    length = result.readInt();
                    state = STATE.CONTENT;

                // CONTENT only leaves the switch; the remaining bytes are the body.
                case CONTENT:
                    break;
                default:
                    return;

            }
            totalLength += result.readableBytes();
            // This local array shadows the heartbeat field of the same name.
            byte[] content = new byte[result.readableBytes()];
            result.readBytes(content);
            // Only when the counted bytes match the header length is the body treated as complete;
            // until then the state stays CONTENT.
            if (totalLength == length) {
                String json = new String(content);
                // State is reset before dispatch so the next frame starts at MAGIC even if the
                // listener throws.
                reset();
                if (TextUtils.equals("heart", json)) {
                    Log.d("Panda-socket", "<<<<<<<<--------receive heart beat");
                } else {
                    messageListener.onReceiveMessage(json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Overriding channelRead skips the automatic release SimpleChannelInboundHandler would
            // do, so the frame is released here on every path.
            ReferenceCountUtil.release(msg);
        }
    }

    private void reset() {
        state = STATE.MAGIC;
        totalLength = 0;

    }

    /**
     * Closing the context ends in channelInactive, which stops the heartbeat and notifies the
     * listener.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();

    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ctx.flush();
    }

    /**
     * The context is stored first because generateHeart and generateTraffic allocate and write
     * through it.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.i("Panda-socket","Client active ");
        this.ctx = ctx;
        conListener.onConnectActive();
        generateHeart();
        // stopHeart runs before startHeart so only one heartbeat schedule is ever live for this
        // handler.
        stopHeart();
        startHeart();
    }

    Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            generateTraffic();
        }
    };

    /**
     * Frees any earlier heartbeat buffer, then writes magic, length 5 and the 5 bytes of "heart":
     * 13 bytes in a buffer with initial capacity 28.
     */
    private void generateHeart() {
        if (content != null) {
            content.clear();
            content.release();
        }
        content = ctx.alloc().directBuffer(28);
        content.writeInt(Contacts.MAGIC_CODE_NETTY);
        content.writeInt(5);
        String heartStr = "heart";
        content.writeBytes(heartStr.getBytes());
    }


    /**
     * content is set to null after release so a later generateHeart does not release it a second
     * time.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.i("Panda-socket","client  close connet");
        stopHeart();
        if (content != null) {
            content.release();
            content = null;
        }
        ctx.close();
        conListener.onConnectInactive();
    }

    private void startHeart() {
        scheduleExeService = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0 sends the first heartbeat at once, then every 17 seconds.
        scheduledFuture = scheduleExeService.scheduleAtFixedRate(heartRunnable, 0, HEART_FREQUENCE, TimeUnit.SECONDS);
    }

    /**
     * The executor reference is cleared so a later startHeart creates a fresh one.
     */
    private void stopHeart() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (scheduleExeService != null) {
            scheduleExeService.shutdownNow();
        }
        scheduleExeService = null;

    }

    /**
     * Logs every inbound object, then keeps the inherited type check.
     */
    @Override
    public boolean acceptInboundMessage(Object msg) throws Exception {
        Log.i("Panda-socket", msg.toString());
        return super.acceptInboundMessage(msg);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, String message) throws Exception {
        Log.i("Panda-socket","channelRead0:" + message);
    }

    /**
     * duplicate shares the bytes but has its own indices, so writing it leaves the stored buffer's
     * reader index at 0 for the next beat. retain adds the reference that the write releases, so
     * content stays alive.
     */
    private void generateTraffic() {
        Log.i("Panda-socket","----->>>>>> send heart beat");
        ctx.writeAndFlush(content.duplicate().retain()).addListener(trafficGenerator);
    }

    /**
     * Read steps for one frame: magic number, body length, body.
     */
    public static enum STATE {
        MAGIC,
        LENGTH,
        CONTENT
    }

}
