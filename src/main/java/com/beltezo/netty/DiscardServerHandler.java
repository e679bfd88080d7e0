/*
 * Netty inbound handler that passes each received buffer to an OnMessageReceive listener and
 * reports connect and disconnect to an OnConnectionListener. NettyClient adds it after the
 * optional frame decoder, so when a decoder is configured the listener sees whole frames. An
 * exception closes the channel, and the close then reaches channelInactive and the inactive
 * callback.
 */
package com.beltezo.netty;

import com.beltezo.netty.listener.OnConnectionListener;
import com.beltezo.netty.listener.OnMessageReceive;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.ReferenceCountUtil;

public class DiscardServerHandler extends SimpleChannelInboundHandler<String> {

    private OnMessageReceive messageListener;
    private OnConnectionListener conListener;

    public DiscardServerHandler(OnMessageReceive messageListener, OnConnectionListener conListener) {
        this.messageListener = messageListener;
        this.conListener = conListener;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        try {
            // Every message is cast to ByteBuf. The finally block releases it once the listener
            // returns, so a listener that keeps the buffer must retain it first. A non-ByteBuf
            // message fails the cast, is printed and is still released.
            ByteBuf result = (ByteBuf) msg;
            messageListener.onReceiveMessage(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ReferenceCountUtil.release(msg);
        }
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ctx.flush();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        conListener.onConnectActive();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, String s) throws Exception {
        System.out.println("channelRead0");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        System.out.println("client  close connet");
        ctx.close();
        conListener.onConnectInactive();

    }

    public enum STATE {
        MAGIC,        LENGTH,        CONTENT;    }

}
