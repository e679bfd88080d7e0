/*
 * Turns one Beltezo frame of magic, length, command and body into the string "command#body". The
 * shared MAGIC, LENGTH and CONTENT states let a whole frame fall through all three cases in one
 * call, and reset() readies the decoder for the next frame.
 */
package com.beltezo.netty.coder;

import android.util.Log;

import com.beltezo.netty.DiscardServerHandler;
import com.beltezo.netty.common.Contacts;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.internal.SystemPropertyUtil;

public class BelteZoDecoder extends MessageDecoder {
    int command;
    ByteBuf byteBuf = Unpooled.buffer();

    @Override
    public String decode(ByteBuf result) {
        String json = "";
        switch (state) {
            case MAGIC:
                if (result.readableBytes() < 4) {
                    break;
                }
                int magicCode = result.readInt();
                if (Contacts.BUS_MAGIC_CODE == magicCode) {

                    state = DiscardServerHandler.STATE.LENGTH;
                }
            case LENGTH:
                length = result.readInt();
                state = DiscardServerHandler.STATE.CONTENT;
            case CONTENT:
                // A zero length, as sent in the bus heartbeat, resets the state and returns ""
                // without reading the command.
                if (length > 0) {
                    command = result.readInt();
                    totalLength += result.readableBytes();
                    byte[] content = new byte[result.readableBytes()];
                    result.readBytes(content);
                    // Example: length 10 in a 22-byte frame leaves 10 bytes after the three ints,
                    // so totalLength reaches 10 and the string is built.
                    if (totalLength == length) {
                        json = command + "#" + new String(content);
                        if (SystemPropertyUtil.getBoolean("com.beltezo.log", false))
                            Log.i("Panda-socket", "<<<<<<<<--------" + json);
                        reset();
                    }
                } else {
                    reset();
                }
                break;
        }
        return json;
    }

    @Override
    public LengthFieldBasedFrameDecoder getLengthFieldBasedFrameDecoder() {
        // The length field sits at offset 4 and is 4 bytes long, and the adjustment of 4 covers
        // the command, so an n-byte body makes a 12 + n byte frame.
        return new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4, 4, 0);
    }


    @Override
    void reset() {
        super.reset();
        command = 0;
        byteBuf.clear();
    }
}
