/*
 * Stand-in for the AMap search SDK class com.amap.api.services.core.AMapException: the result
 * codes the stand-in's searches answer with (1000 on success, as the real SDK).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** Success. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Invalid parameters (an empty keyword, a missing point or city). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** Route planning: the points are too far apart. */
    public static final int CODE_AMAP_OVER_DIRECTION_RANGE = 3003;
}
