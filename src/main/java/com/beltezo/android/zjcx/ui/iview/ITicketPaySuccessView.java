/*
 * Declares an empty interface with no methods to implement.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface ITicketPaySuccessView {
}
