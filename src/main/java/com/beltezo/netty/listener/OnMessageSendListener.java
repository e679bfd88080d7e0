/*
 * Callbacks that report whether a send succeeded or failed with a PBSocketException.
 */
package com.beltezo.netty.listener;

import com.beltezo.netty.ex.PBSocketException;

public interface OnMessageSendListener {
    void onSendMessageError(PBSocketException e);

    void onSendMessageSuccess();
}
