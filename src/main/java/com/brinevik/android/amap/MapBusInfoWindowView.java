package com.brinevik.android.amap;

import android.content.Context;
import android.view.Gravity;

/**
 * Info window of a live bus or of a marker without its own window style: the bus (title) over its
 * last stop (snippet), centred.
 */
public class MapBusInfoWindowView extends MapInfoWindowView {

	public MapBusInfoWindowView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}
}
