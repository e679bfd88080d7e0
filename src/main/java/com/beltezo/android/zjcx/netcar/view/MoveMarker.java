package com.beltezo.android.zjcx.netcar.view;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides a car marker along a list of points at an even speed over the total duration, turned to
 * face the segment it is on. setPoints puts the marker on the first point; startSmoothMove runs
 * the slide on the main looper, one step every 50 ms, until it reaches the last point.
 */
public class MoveMarker {
    private static final long FRAME_MS = 50;

    private AMap aMap;
    private Marker marker;
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    /**
     * Metres from the first point to each point.
     */
    private double[] distances = new double[0];
    private long totalDuration = 10000;
    private long startTime;

    private Runnable moveTask = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            float t = totalDuration <= 0 ? 1f : Math.min(1f, (float) elapsed / totalDuration);
            moveTo(t);
            if (t < 1f) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public MoveMarker(AMap aMap, Marker marker) {
        this.aMap = aMap;
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        marker.setIcon(descriptor);
    }

    /**
     * Stops a running slide and puts the marker on the first point, facing the second. The points
     * are copied, so the caller's list (or sub-list view) may change afterwards.
     */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        distances = new double[this.points.size()];
        for (int i = 1; i < this.points.size(); i++) {
            distances[i] = distances[i - 1] + distance(this.points.get(i - 1), this.points.get(i));
        }
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
        if (this.points.size() > 1) {
            marker.setRotateAngle(angle(this.points.get(0), this.points.get(1)));
        }
    }

    /**
     * Seconds the whole slide takes.
     */
    public void setTotalDuration(int seconds) {
        this.totalDuration = seconds * 1000L;
    }

    public void startSmoothMove() {
        if (points.size() < 2) {
            return;
        }
        stopMove();
        startTime = SystemClock.uptimeMillis();
        handler.post(moveTask);
    }

    public void stopMove() {
        handler.removeCallbacks(moveTask);
    }

    /**
     * Stops the slide and takes the marker off the map.
     */
    public void destroy() {
        stopMove();
        marker.destroy();
    }

    /**
     * Puts the marker at fraction t of the whole way.
     */
    private void moveTo(float t) {
        double total = distances[distances.length - 1];
        double target = total * t;
        int segment = 0;
        while (segment < points.size() - 2 && distances[segment + 1] < target) {
            segment++;
        }
        LatLng from = points.get(segment);
        LatLng to = points.get(segment + 1);
        double length = distances[segment + 1] - distances[segment];
        double f = length <= 0 ? 1 : (target - distances[segment]) / length;
        f = Math.max(0, Math.min(1, f));
        marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                from.longitude + (to.longitude - from.longitude) * f));
        if (length > 0) {
            marker.setRotateAngle(angle(from, to));
        }
    }

    private static double distance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    /**
     * Marker angles run counter-clockwise from north, so heading east (bearing 90) gives 270 and
     * heading west (bearing -90) gives 90.
     */
    private static float angle(LatLng from, LatLng to) {
        float[] result = new float[2];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return ((360 - result[1]) % 360 + 360) % 360;
    }
}
