/*
 * Empty common base class for the finder implementations; it holds no state.
 */
package com.beltezo.android.http.finder;

/**
 * 所有Finder实现的基类
 */
public class BaseFinderImpl {

    public BaseFinderImpl() {
    }
}
