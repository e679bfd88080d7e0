/*
 * A heartbeat message with command 0: protocolToString writes nothing, not even the base fields,
 * and toString returns the fixed text "Heartbeat".
 */
package com.dalretia.beltezo.protocol;

public class Hearbeat extends BaseProtocol_V1 {

    private static final long serialVersionUID = -7500201116839183042L;

    public Hearbeat() {
        this.setCommand(0);
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {

    }

    @Override
    public String toString() {
        return "Heartbeat";
    }

}
