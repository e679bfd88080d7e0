/*
 * Keeps two process-wide lists of message type strings, filled through the varargs add methods and
 * readable directly through the public static fields.
 */
package com.brinevik.panda.socket.netty.common;

import java.util.ArrayList;
import java.util.List;

public class SpecialMessageCache {
    public static List<String> ignoreCache = new ArrayList<String>();
    public static List<String> singleMessageCache = new ArrayList<String>();

    /**
     * Appends each type in argument order; duplicates are kept and a call with no arguments adds
     * nothing.
     */
    public static void addIgnoreCache(String... types) {
        for (String tempType : types) {
            ignoreCache.add(tempType);
        }
    }

    public static void addSingleMessageCache(String... types) {
        for (String tempType : types) {
            singleMessageCache.add(tempType);
        }
    }
}
