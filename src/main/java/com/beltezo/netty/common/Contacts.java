/*
 * Magic numbers that open each frame of the custom-bus and Beltezo protocols.
 */
package com.beltezo.netty.common;

public class Contacts {

    public static final int MAGIC_CODE = 764844;
    public static final int BUS_MAGIC_CODE = 47806;

}
