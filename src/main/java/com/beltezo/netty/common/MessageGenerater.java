/*
 * Builds outgoing frames in the layouts the decoders expect. Beltezo messages carry magic, body
 * length, command and body; custom-bus messages carry magic, length and body. Each protocol also
 * has a heartbeat frame.
 */
package com.beltezo.netty.common;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.Charset;

public class MessageGenerater {

    /**
     * 发送的字符串添加协议头
     */
    public static ByteBuf genBeltezoMessage(String message, int command) {
        final CompositeByteBuf encoded = Unpooled.compositeBuffer();
        //魔法头
        encoded.writeInt(Contacts.BUS_MAGIC_CODE);
        // The length field counts encoded bytes, not characters: "ab" with command 3 yields a
        // 14-byte frame.
        byte[] msgByes = message.getBytes(Charset.forName("UTF-8"));
        //数据长度
        encoded.writeInt(msgByes.length);
        encoded.writeInt(command);
        encoded.writeBytes(msgByes);

        return encoded;
    }

    /**
     * 发送的字符串添加协议头
     */
    public static CompositeByteBuf genCustomBusMessage(String message) {    //防止粘包
        final CompositeByteBuf encoded = Unpooled.compositeBuffer((message.length() + 2) * 4);
        encoded.writeInt(Contacts.MAGIC_CODE);//魔法头
        // Length and body both come from getBytes() in the default charset, so they agree in byte
        // count.
        encoded.writeInt(message.getBytes().length);
        encoded.writeBytes(message.getBytes());
        return encoded;
    }

    public static ByteBuf generateCustomBusHeart() {    //心跳包
        final ByteBuf encoded = ByteBufAllocator.DEFAULT.directBuffer(28);
        encoded.writeInt(Contacts.MAGIC_CODE);//魔法头
        encoded.writeInt(5);//数据的长度
        encoded.writeBytes("heart".getBytes());
        return encoded;
    }

    /**
     * 生成公交的心跳包
     */
    public static ByteBuf generateBusHeart() {    //心跳包
        final CompositeByteBuf encoded = Unpooled.compositeBuffer(12);
        encoded.writeInt(Contacts.BUS_MAGIC_CODE);//魔法头
        // A zero length and a zero command make a 12-byte frame that BelteZoDecoder treats as
        // empty.
        encoded.writeInt(0);//数据的长度
        encoded.writeInt(0);//命令
        return encoded;
    }
}
