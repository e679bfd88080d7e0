package com.brinevik.android.amap.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the current-position marker to the way the phone faces. The heading comes from the
 * rotation-vector sensor, corrected for the screen's rotation, and is applied at most every 100 ms
 * and only when it changed by 3 degrees or more. Marker angles run counter-clockwise, so a heading
 * of 90 (east) gives the marker 270. Registering twice keeps one listener; without the sensor the
 * marker keeps its angle.
 */
public class SensorEventHelper implements SensorEventListener {
	private static final long MIN_INTERVAL = 100;
	private static final float MIN_CHANGE = 3f;

	private Context mContext;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private boolean registered;
	private long lastTime;
	private float mAngle;
	private Marker mMarker;

	public SensorEventHelper(Context context) {
		mContext = context;
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null) {
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		}
	}

	public void registerSensorListener() {
		if (registered || mSensor == null) {
			return;
		}
		registered = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unRegisterSensorListener() {
		if (registered) {
			mSensorManager.unregisterListener(this, mSensor);
			registered = false;
		}
	}

	public void setCurrentMarker(Marker marker) {
		mMarker = marker;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = SystemClock.uptimeMillis();
		if (now - lastTime < MIN_INTERVAL) {
			return;
		}
		float[] rotation = new float[9];
		float[] orientation = new float[3];
		SensorManager.getRotationMatrixFromVector(rotation, event.values);
		SensorManager.getOrientation(rotation, orientation);
		float angle = (float) Math.toDegrees(orientation[0]) + getScreenRotationOnPhone();
		angle = (angle % 360 + 360) % 360;
		float change = Math.abs(angle - mAngle);
		if (Math.min(change, 360 - change) < MIN_CHANGE) {
			return;
		}
		mAngle = angle;
		lastTime = now;
		if (mMarker != null) {
			mMarker.setRotateAngle(360 - mAngle);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Degrees the screen content is turned from the phone's natural orientation.
	 */
	private int getScreenRotationOnPhone() {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			return 0;
		}
		switch (windowManager.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}
}
