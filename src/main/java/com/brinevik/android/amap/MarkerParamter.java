package com.brinevik.android.amap;

/**
 * Icon, title and snippet of a route end marker, as RoutePathQuery hands them to DrivingOverlay.
 */
public class MarkerParamter {
	private int iconId;
	private String title;
	private String snippet;

	public MarkerParamter(int iconId, String title, String snippet) {
		this.iconId = iconId;
		this.title = title;
		this.snippet = snippet;
	}

	/**
	 * A drawable resource id.
	 */
	public int getIconId() {
		return iconId;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
