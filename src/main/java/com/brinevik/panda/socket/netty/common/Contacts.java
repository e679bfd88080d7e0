/*
 * Holds one shared integer constant used by the netty socket code.
 */
package com.brinevik.panda.socket.netty.common;

public class Contacts {
    /** 魔数 */
    public static final int MAGIC_CODE_NETTY = 764844;
}
