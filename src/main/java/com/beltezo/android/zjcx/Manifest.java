/*
 * Declares the permission string used for JPush messages.
 */
package com.beltezo.android.zjcx;

 public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.beltezo.android.zjcx.permission.JPUSH_MESSAGE";
  }
}
