/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.AMap. The real map renders vector tiles
 * with a native engine and OpenGL; this one is a model of what the app puts on the map (markers,
 * polylines, circles, the camera, the my-location layer, the info window) kept here and drawn in a
 * plain view (MapView / TextureMapView): a light background with the streets of the stand-in's
 * city data, then circles, lines, the my-location dot and the marker icons, placed by a
 * Web-Mercator projection of the camera (Projection).
 *
 * Listeners are called as on the real map, on the main looper: onMapLoaded after the listener is
 * set; camera changes after each move; marker clicks and map clicks from taps on the view (or from
 * performMarkerClick / performMapClick). A marker's info window is the view the InfoWindowAdapter
 * gives, shown as a child of the map view above the marker, so its own buttons can be clicked.
 *
 * Reading the model (for tests): getMarkers, getMapScreenMarkers, getPolylines, getCircles,
 * getCameraPosition, getInfoWindowView, isTrafficEnabled, isMyLocationEnabled, getMyLocation.
 */
package com.amap.api.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.StandinCityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final String STATE_CAMERA = "com.amap.api.maps.AMap.camera";

    private final ViewGroup host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The real map starts over Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int cameraSerial;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> toppedMarkers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private LocationSource locationSource;
    private boolean locationSourceActive;
    private Location myLocation;

    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private boolean resumed;
    private boolean destroyed;

    private final SparseArray<Bitmap> resourceIcons = new SparseArray<>();

    private final LocationSource.OnLocationChangedListener locationChangedListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    refresh();
                }
            };

    AMap(ViewGroup host) {
        this.host = host;
    }

    // ---------------------------------------------------------------- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        refresh();
        return circle;
    }

    /** Removes every marker, polyline and circle; the my-location layer stays. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        for (Polyline p : new ArrayList<>(polylines)) {
            p.remove();
        }
        for (Circle c : new ArrayList<>(circles)) {
            c.remove();
        }
        refresh();
    }

    /** Every marker on the map, drawing order (the last is on top). */
    public List<Marker> getMarkers() {
        return drawOrder();
    }

    /** The visible markers whose position is inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> list = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker m : drawOrder()) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            double[] s = projection.toScreen(m.getPosition().latitude, m.getPosition().longitude);
            if (s[0] >= 0 && s[0] <= width() && s[1] >= 0 && s[1] <= height()) {
                list.add(m);
            }
        }
        return list;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    /**
     * The camera takes the new position at once; the listener's onCameraChangeFinish and the
     * callback's onFinish follow on the main looper, or onCancel when another move came first.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        camera = apply(update);
        final int serial = ++cameraSerial;
        final CameraPosition position = camera;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
        refresh();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (serial != cameraSerial) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.kind == CameraUpdate.POSITION) {
            CameraPosition p = update.position;
            LatLng target = p.target != null ? p.target : camera.target;
            return new CameraPosition(target, clampZoom(p.zoom), p.tilt, p.bearing);
        }
        // fit the bounds into the view less the padding
        int w = width();
        int h = height();
        int availableW = Math.max(1, w - update.paddingLeft - update.paddingRight);
        int availableH = Math.max(1, h - update.paddingTop - update.paddingBottom);
        double west = Projection.worldX(update.bounds.southwest.longitude);
        double east = Projection.worldX(update.bounds.northeast.longitude);
        double north = Projection.worldY(update.bounds.northeast.latitude);
        double south = Projection.worldY(update.bounds.southwest.latitude);
        double spanX = Math.max(east - west, 1e-12);
        double spanY = Math.max(south - north, 1e-12);
        double zoomX = Math.log(availableW / (spanX * Projection.TILE)) / Math.log(2);
        double zoomY = Math.log(availableH / (spanY * Projection.TILE)) / Math.log(2);
        float zoom = clampZoom((float) Math.min(zoomX, zoomY));
        double scale = Projection.scale(zoom);
        // the bounds' centre goes to the centre of the padded area
        double centreX = (west + east) / 2 - (update.paddingLeft + availableW / 2d - w / 2d) / scale;
        double centreY = (north + south) / 2 - (update.paddingTop + availableH / 2d - h / 2d) / scale;
        LatLng target = new LatLng(Projection.latitudeOf(centreY), Projection.longitudeOf(centreX));
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private int width() {
        if (host.getWidth() > 0) {
            return host.getWidth();
        }
        return displayMetrics().widthPixels;
    }

    private int height() {
        if (host.getHeight() > 0) {
            return host.getHeight();
        }
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return host.getResources().getDisplayMetrics();
    }

    // ---------------------------------------------------------------- settings and layers

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
        refresh();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSourceActive && locationSource != null) {
            locationSource.deactivate();
            locationSourceActive = false;
        }
        this.locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    /** Enabling activates the LocationSource; disabling deactivates it and hides the dot. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
            myLocation = null;
        }
        refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The type is only stored and read back. A fix from the LocationSource is drawn as the dot but
     * never moves the camera, whereas on the real map LOCATION_TYPE_LOCATE also moves the view to
     * the location it gets.
     */
    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    /** The last fix the LocationSource gave, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void activateLocation() {
        if (locationSource != null && !locationSourceActive) {
            locationSourceActive = true;
            locationSource.activate(locationChangedListener);
        }
    }

    private void deactivateLocation() {
        if (locationSource != null && locationSourceActive) {
            locationSourceActive = false;
            locationSource.deactivate();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** The listener hears onMapLoaded on the main looper, once the map view is ready. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && mapLoadedListener == listener) {
                    listener.onMapLoaded();
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /**
     * A tap on the marker: the OnMarkerClickListener decides; when there is none or it returns
     * false, the marker's info window is shown. Returns whether the listener took the click.
     */
    public boolean performMarkerClick(Marker marker) {
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            marker.showInfoWindow();
        }
        return handled;
    }

    /** A tap on the map away from any marker. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** The info window shown now (a child of the map view), or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    // ---------------------------------------------------------------- called by the overlays

    /** Called by Marker, Polyline and Circle when their state changes: redraws the map. */
    public void overlayChanged() {
        refresh();
    }

    /** Called by Marker, Polyline and Circle on remove(). */
    public void overlayRemoved(Object overlay) {
        markers.remove(overlay);
        toppedMarkers.remove(overlay);
        polylines.remove(overlay);
        circles.remove(overlay);
        refresh();
    }

    /** Called by Marker.setToTop. */
    public void markerToTop(Marker marker) {
        toppedMarkers.remove(marker);
        toppedMarkers.add(marker);
        refresh();
    }

    /**
     * Called by Marker.showInfoWindow: the adapter's getInfoWindow, else its getInfoContents, else a
     * plain window with title and snippet (none without a title) replaces the window shown before.
     * Returns whether a window is shown.
     */
    public boolean showInfoWindowOf(Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && !TextUtils.isEmpty(marker.getTitle())) {
            view = defaultInfoWindow(marker);
        }
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            Marker old = infoWindowMarker;
            removeInfoWindowView();
            old.hideInfoWindow();
        }
        removeInfoWindowView();
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        // The adapter's view is added as a live child view, so each of its buttons gets its own
        // clicks. The real map draws that view as a picture and reports only clicks on the whole
        // window, through its info window click listener.
        host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        layoutInfoWindow();
        return true;
    }

    /** Called by Marker.hideInfoWindow. */
    public void hideInfoWindowOf(Marker marker) {
        if (infoWindowMarker == marker) {
            removeInfoWindowView();
        }
    }

    private void removeInfoWindowView() {
        if (infoWindowView != null) {
            host.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private View defaultInfoWindow(Marker marker) {
        LinearLayout layout = new LinearLayout(host.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(host.getContext());
        title.setTextColor(Color.BLACK);
        title.setText(marker.getTitle());
        layout.addView(title);
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            TextView snippet = new TextView(host.getContext());
            snippet.setTextColor(Color.DKGRAY);
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        return layout;
    }

    /** Places the info window above its marker's icon. */
    void layoutInfoWindow() {
        if (infoWindowView == null || infoWindowMarker == null || infoWindowMarker.getPosition() == null) {
            return;
        }
        infoWindowView.measure(View.MeasureSpec.makeMeasureSpec(width(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height(), View.MeasureSpec.AT_MOST));
        double[] s = getProjection().toScreen(infoWindowMarker.getPosition().latitude,
                infoWindowMarker.getPosition().longitude);
        int[] size = iconSize(infoWindowMarker);
        float top = (float) (s[1] - size[1] * infoWindowMarker.getAnchorV()) - infoWindowView.getMeasuredHeight();
        infoWindowView.setTranslationX((float) s[0] - infoWindowView.getMeasuredWidth() / 2f);
        infoWindowView.setTranslationY(top);
    }

    private void refresh() {
        if (destroyed) {
            return;
        }
        if (infoWindowMarker != null && (!infoWindowMarker.isVisible() || infoWindowMarker.isRemoved())) {
            Marker old = infoWindowMarker;
            removeInfoWindowView();
            old.hideInfoWindow();
        }
        layoutInfoWindow();
        host.invalidate();
    }

    // ---------------------------------------------------------------- life cycle (MapView)

    void onCreate(Bundle savedState) {
        if (savedState != null) {
            double[] c = savedState.getDoubleArray(STATE_CAMERA);
            if (c != null && c.length == 5) {
                camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
            }
        }
    }

    void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                    camera.zoom, camera.tilt, camera.bearing});
        }
    }

    /**
     * This only sets a flag that nothing in this class reads, so drawing and listeners carry on
     * between onPause and onResume. The real map view pauses its rendering in that time.
     */
    void onResume() {
        resumed = true;
    }

    void onPause() {
        resumed = false;
    }

    void onDestroy() {
        deactivateLocation();
        removeInfoWindowView();
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    // ---------------------------------------------------------------- touch (MapView)

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean onInfoWindow;

    /** A tap clicks the topmost marker under it, else the map; a drag pans the camera. */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                // a touch on the info window (outside its clickable parts) is no map tap
                onInfoWindow = infoWindowView != null
                        && event.getX() >= infoWindowView.getTranslationX()
                        && event.getX() <= infoWindowView.getTranslationX() + infoWindowView.getWidth()
                        && event.getY() >= infoWindowView.getTranslationY()
                        && event.getY() <= infoWindowView.getTranslationY() + infoWindowView.getHeight();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    Projection projection = getProjection();
                    LatLng target = projection.fromScreen(width() / 2d - (event.getX() - lastX),
                            height() / 2d - (event.getY() - lastY));
                    camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                    cameraSerial++;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                    refresh();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else if (!onInfoWindow) {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) {
                        performMarkerClick(hit);
                    } else {
                        performMapClick(getProjection().fromScreen(event.getX(), event.getY()));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    private Marker markerAt(float x, float y) {
        List<Marker> order = drawOrder();
        Projection projection = getProjection();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker m = order.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) {
                continue;
            }
            double[] s = projection.toScreen(m.getPosition().latitude, m.getPosition().longitude);
            int[] size = iconSize(m);
            double left = s[0] - size[0] * m.getAnchorU();
            double top = s[1] - size[1] * m.getAnchorV();
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                return m;
            }
        }
        return null;
    }

    /** Markers by z-index (stable), then those put on top by setToTop, in that order. */
    private List<Marker> drawOrder() {
        List<Marker> order = new ArrayList<>(markers);
        order.removeAll(toppedMarkers);
        Collections.sort(order, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        order.addAll(toppedMarkers);
        return order;
    }

    // ---------------------------------------------------------------- drawing (MapView)

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        drawStreets(canvas, projection);
        for (Circle c : circles) {
            drawCircle(canvas, projection, c);
        }
        for (Polyline p : polylines) {
            drawPolyline(canvas, projection, p);
        }
        if (myLocationEnabled && myLocation != null) {
            double[] s = projection.toScreen(myLocation.getLatitude(), myLocation.getLongitude());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(40, 3, 145, 255));
            canvas.drawCircle((float) s[0], (float) s[1],
                    (float) (myLocation.getAccuracy() / projection.metersPerPixel(myLocation.getLatitude())), paint);
            paint.setColor(Color.rgb(3, 145, 255));
            canvas.drawCircle((float) s[0], (float) s[1], dp(6), paint);
        }
        for (Marker m : drawOrder()) {
            drawMarker(canvas, projection, m);
        }
    }

    private void drawStreets(Canvas canvas, Projection projection) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(dp(6));
        // Traffic only recolours every drawn street the same green. The real map adds a live
        // traffic layer from AMap's servers, coloured by congestion on each road.
        paint.setColor(trafficEnabled ? Color.rgb(0x5c, 0xc8, 0x6e) : Color.WHITE);
        for (StandinCityData.Place street : StandinCityData.get().streets) {
            double[] a = projection.toScreen(street.lat, street.lng);
            double[] b = projection.toScreen(street.lat2, street.lng2);
            canvas.drawLine((float) a[0], (float) a[1], (float) b[0], (float) b[1], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(dp(11));
        for (StandinCityData.Place street : StandinCityData.get().streets) {
            double[] c = projection.toScreen(street.centerLat(), street.centerLng());
            canvas.drawText(street.name, (float) c[0], (float) c[1] - dp(4), paint);
        }
    }

    private void drawCircle(Canvas canvas, Projection projection, Circle c) {
        if (c.getCenter() == null) {
            return;
        }
        double[] s = projection.toScreen(c.getCenter().latitude, c.getCenter().longitude);
        float r = (float) (c.getRadius() / projection.metersPerPixel(c.getCenter().latitude));
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c.getFillColor());
        canvas.drawCircle((float) s[0], (float) s[1], r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(c.getStrokeWidth());
        paint.setColor(c.getStrokeColor());
        canvas.drawCircle((float) s[0], (float) s[1], r, paint);
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline p) {
        List<LatLng> points = p.getPoints();
        if (!p.isVisible() || points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            double[] s = projection.toScreen(points.get(i).latitude, points.get(i).longitude);
            if (i == 0) {
                path.moveTo((float) s[0], (float) s[1]);
            } else {
                path.lineTo((float) s[0], (float) s[1]);
            }
        }
        int color = p.getColor();
        BitmapDescriptor texture = p.getOptions().getCustomTexture();
        Bitmap textureBitmap = texture == null ? null : bitmapOf(texture);
        if (textureBitmap != null && textureBitmap.getWidth() > 0 && textureBitmap.getHeight() > 0) {
            // a texture is drawn in its middle pixel's colour
            color = textureBitmap.getPixel(textureBitmap.getWidth() / 2, textureBitmap.getHeight() / 2) | 0xff000000;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(p.getWidth());
        paint.setColor(color);
        paint.setPathEffect(p.isDottedLine() ? new DashPathEffect(new float[]{p.getWidth(), p.getWidth()}, 0) : null);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker m) {
        if (!m.isVisible() || m.getPosition() == null) {
            return;
        }
        double[] s = projection.toScreen(m.getPosition().latitude, m.getPosition().longitude);
        int[] size = iconSize(m);
        float left = (float) (s[0] - size[0] * m.getAnchorU());
        float top = (float) (s[1] - size[1] * m.getAnchorV());
        canvas.save();
        // the rotate angle runs counter-clockwise, around the anchor
        canvas.rotate(-m.getRotateAngle(), (float) s[0], (float) s[1]);
        // Only the first icon is drawn, and iconSize measures only that one. The real map cycles
        // through a marker's icons as animation frames, at the period set in MarkerOptions.
        Bitmap icon = m.getIcons().isEmpty() ? null : bitmapOf(m.getIcons().get(0));
        if (icon != null) {
            canvas.drawBitmap(icon, left, top, null);
        } else {
            // the default marker: a red pin
            Path pin = new Path();
            float w = size[0];
            float h = size[1];
            pin.moveTo(left + w / 2, top + h);
            pin.lineTo(left, top + w / 2);
            pin.arcTo(left, top, left + w, top + w, 180, 180, false);
            pin.close();
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xe8, 0x40, 0x3c));
            canvas.drawPath(pin, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(left + w / 2, top + w / 2, w / 5, paint);
        }
        canvas.restore();
    }

    /** The icon's size in pixels; the default marker is 24 x 36 dp. */
    private int[] iconSize(Marker m) {
        Bitmap icon = m.getIcons().isEmpty() ? null : bitmapOf(m.getIcons().get(0));
        if (icon != null) {
            return new int[]{icon.getWidth(), icon.getHeight()};
        }
        return new int[]{dp(24), dp(36)};
    }

    /** The descriptor's bitmap; a resource is decoded (or its drawable drawn) once. */
    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        if (descriptor.getBitmap() != null) {
            return descriptor.getBitmap();
        }
        int id = descriptor.getResourceId();
        if (id == 0) {
            return null;
        }
        Bitmap bitmap = resourceIcons.get(id);
        if (bitmap == null && resourceIcons.indexOfKey(id) < 0) {
            try {
                Drawable drawable = host.getResources().getDrawable(id, host.getContext().getTheme());
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                if (w > 0 && h > 0) {
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(c);
                }
            } catch (Resources.NotFoundException e) {
                bitmap = null;
            }
            resourceIcons.put(id, bitmap);
        }
        return bitmap;
    }

    private int dp(float value) {
        return Math.round(value * displayMetrics().density);
    }
}
