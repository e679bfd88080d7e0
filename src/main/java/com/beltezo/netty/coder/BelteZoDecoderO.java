/*
 * Older Beltezo decoder that needs no frame decoder. It copies body bytes into its own byteBuf
 * across calls until the count read matches the length field, then returns the body text without
 * the command. A zero length is reported as "heart", and partial bodies return "".
 */
package com.beltezo.netty.coder;

import android.util.Log;

import com.beltezo.netty.DiscardServerHandler;
import com.beltezo.netty.common.Contacts;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.internal.SystemPropertyUtil;

@Deprecated
public class BelteZoDecoderO extends MessageDecoder {
    int command;
    ByteBuf byteBuf = Unpooled.buffer();

    @Override
    public String decode(ByteBuf msg) {
        String result = "";
        switch (state) {
            case MAGIC:
                if (msg.readableBytes() < 4) {
                    break;
                }
                int magicCode = msg.readInt();
                if (Contacts.BUS_MAGIC_CODE == magicCode) {
                    state = DiscardServerHandler.STATE.LENGTH;
                }
            case LENGTH:
                length = msg.readInt();
                //如果返回的是空
                if (length == 0) {
                    reset();
                    Log.d("Panda-socket", "<<<<<<<<--------receive heart beat");
                    result = "heart";
                    break;
                } else {
                    // The command is read here, before CONTENT, so a body split over several calls
                    // is counted without it.
                    command = msg.readInt();
                    state = DiscardServerHandler.STATE.CONTENT;
                }
            case CONTENT:
                totalLength += msg.readableBytes();
                // Example: length 8 arriving as 5 and then 3 body bytes returns "" first, then the
                // 8-byte text once totalLength reaches 8.
                byteBuf.writeBytes(msg);
                if (totalLength == length) {
                    byte[] content = new byte[byteBuf.readableBytes()];
                    byteBuf.readBytes(content);
                    result = new String(content);
                    if (SystemPropertyUtil.getBoolean("com.beltezo.log", false))
                        Log.i("Panda-socket", "<<<<<<<<--------" + result);
                    reset();
                }
                break;
        }
        return result;
    }

    @Override
    public LengthFieldBasedFrameDecoder getLengthFieldBasedFrameDecoder() {
        // No frame decoder is supplied, because decode() handles split bodies itself.
        return null;
    }

    @Override
    void reset() {
        super.reset();
        command = 0;
        byteBuf.clear();
    }
}
