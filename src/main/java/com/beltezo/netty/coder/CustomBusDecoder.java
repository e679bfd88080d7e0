/*
 * Decodes custom-bus frames of magic, byte length and body into the body text, using the shared
 * state from MessageDecoder. A whole frame falls through all three cases in one call. Once
 * totalLength equals the length field, the text is returned and the state reset; otherwise the
 * result is "".
 */
package com.beltezo.netty.coder;

import android.text.TextUtils;
import android.util.Log;

import com.beltezo.netty.DiscardServerHandler;
import com.beltezo.netty.common.Contacts;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.internal.SystemPropertyUtil;

public class CustomBusDecoder extends MessageDecoder {

    @Override
    public String decode(ByteBuf result) {
        switch (state) {
            case MAGIC:
                if (result.readableBytes() < 4) {
                    break;
                }
                int magicCode = result.readInt();
                if (Contacts.MAGIC_CODE == magicCode) {
                    state = DiscardServerHandler.STATE.LENGTH;
                }
            case LENGTH:
                length = result.readInt();
                state = DiscardServerHandler.STATE.CONTENT;
            case CONTENT:
                totalLength += result.readableBytes();
                byte[] content = new byte[result.readableBytes()];
                result.readBytes(content);
                if (totalLength == length) {
                    String json = new String(content);
                    if (SystemPropertyUtil.getBoolean("com.beltezo.log", false))
                        Log.i("Panda-socket", "<<<<<<<<--------" + json);
                    // A body of "heart", as built by generateCustomBusHeart, is only logged here
                    // and is still returned to the caller.
                    if (TextUtils.equals("heart", json)) {
                        Log.d("Panda-socket", "<<<<<<<<--------receive heart beat");
                    }
                    reset();
                    return json;
                }
                break;
        }
        return "";
    }

    @Override
    public LengthFieldBasedFrameDecoder getLengthFieldBasedFrameDecoder() {
        // There is no length adjustment, so a frame is 8 header bytes plus the body: "heart" gives
        // 13 bytes.
        return new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4, 0, 0);
    }
}
