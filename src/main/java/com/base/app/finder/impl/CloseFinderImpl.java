package com.base.app.finder.impl;

import com.base.app.finder.CloseFinder;
import com.base.app.finder.PBBaseFinder;

import org.androidannotations.annotations.EBean;

/**
 * Sends no request; CloseFinder declares none.
 */
@EBean
public class CloseFinderImpl extends PBBaseFinder implements CloseFinder {

}
