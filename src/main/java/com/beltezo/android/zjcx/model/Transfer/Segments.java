/*
 * Pairs one Walking part with one Bus part; both types are Serializable, as Java serialization of
 * this object requires.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;

public class Segments implements Serializable{

	public Walking walking;
	public Bus bus;

}
