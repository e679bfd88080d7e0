/*
 * Base for the decoders, holding the parse state, the expected body length and the count of body
 * bytes read so far.
 */
package com.beltezo.netty.coder;

import com.beltezo.netty.DiscardServerHandler;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public abstract class MessageDecoder {
    DiscardServerHandler.STATE state = DiscardServerHandler.STATE.MAGIC;
    int length = -1;
    long totalLength = 0;

    /**
     * length is not cleared here; each frame overwrites it in LENGTH.
     */
    void reset() {
        totalLength = 0;
        state = DiscardServerHandler.STATE.MAGIC;
    }

    /**
     * 解析消息
     * @param msg
     */
    public abstract String decode(ByteBuf msg);

    public abstract LengthFieldBasedFrameDecoder getLengthFieldBasedFrameDecoder();
}
