/*
 * Stand-in for Google Play services (maps): a plain map. Its view (made for SupportMapFragment) draws on a
 * plain background the polylines, the markers as solid dots and, while my-location is on, the
 * my-location dot at the GPS provider's last fix, all around the camera's target and zoom (see
 * Projection). A tap on a marker, a clickable polyline or the my-location dot calls its listener; a tap
 * anywhere else calls the map-click listener.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Id of the drawing surface; its parent holds the my-location button. */
    static final int SURFACE_ID = 1;
    static final int MY_LOCATION_BUTTON_ID = 2;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int BACKGROUND = 0xffece8e0;
    private static final int MY_LOCATION_COLOR = 0xff4285f4;
    /** Radius of a drawn dot, in dp. */
    private static final float DOT_RADIUS = 8f;
    /** How far from a dot or line a tap still hits it, in dp. */
    private static final float TAP_REACH = 24f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (surface != null) {
                surface.invalidate();
            }
        }
    };
    private int polylineCount;
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private boolean myLocationEnabled;
    private Surface surface;
    private View myLocationButton;

    private OnMarkerClickListener onMarkerClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private OnMyLocationClickListener onMyLocationClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    /**
     * Builds the map's view: a RelativeLayout holding the drawing surface (id 1) and, at its top right,
     * the my-location button (id 2), shown while my-location is on. The button moves the camera to the
     * my-location fix.
     */
    View createView(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        surface = new Surface(context);
        surface.setId(SURFACE_ID);
        layout.addView(surface, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton button = new ImageButton(context);
        button.setId(MY_LOCATION_BUTTON_ID);
        button.setImageResource(android.R.drawable.ic_menu_mylocation);
        button.setVisibility(myLocationEnabled ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Location fix = myLocation();
                if (fix != null) {
                    animateCamera(new CameraUpdate(new LatLng(fix.getLatitude(), fix.getLongitude()), Float.NaN));
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = Math.round(12 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        layout.addView(button, params);
        myLocationButton = button;
        return layout;
    }

    /**
     * The stand-in draws one plain map, with no indoor or traffic layers, whatever these three ask.
     */
    public void setMapType(int type) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * @throws SecurityException when turning it on without fine or coarse location permission
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = surface.getContext();
        if (enabled && !granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my-location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        redraw.run();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + polylineCount++, options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    /**
     * The markers on the map, oldest first (read by tests).
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The polylines on the map, oldest first (read by tests).
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        redraw.run();
    }

    /**
     * Moves the camera at once, then calls the camera-idle listener.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.bounds != null) {
            int width = update.width > 0 ? update.width : width();
            int height = update.height > 0 ? update.height : height();
            fit(update.bounds, width - 2 * update.padding, height - 2 * update.padding);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            }
        }
        redraw.run();
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /**
     * The projection of the map view as it is now drawn.
     */
    public Projection getProjection() {
        return new Projection(target, zoom, width(), height(), density());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        onMyLocationClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /**
     * Centres the camera on the bounds and takes the largest zoom at which they fit a width x height box
     * (at least 1 x 1 px).
     */
    private void fit(LatLngBounds bounds, int width, int height) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        target = Projection.fromMercator((west + east) / 2, (north + south) / 2);
        double worldSize = Math.min(Math.max(width, 1) / (east - west), Math.max(height, 1) / (south - north));
        float fitZoom = (float) (Math.log(worldSize / Projection.worldSize(0, density())) / Math.log(2));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fitZoom));
    }

    /**
     * The GPS provider's last fix while my-location is on and the provider enabled, else null.
     */
    private Location myLocation() {
        if (!myLocationEnabled || surface == null) {
            return null;
        }
        LocationManager manager = (LocationManager) surface.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
    }

    private void tap(float x, float y) {
        Projection projection = getProjection();
        float reach = TAP_REACH * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (distance(projection.toScreen(marker.getPosition()), x, y) <= reach) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        Location fix = myLocation();
        if (fix != null && distance(projection.toScreen(new LatLng(fix.getLatitude(), fix.getLongitude())), x, y) <= reach) {
            if (onMyLocationClickListener != null) {
                onMyLocationClickListener.onMyLocationClick(fix);
            }
            return;
        }
        for (int i = polylines.size() - 1; i >= 0; i--) {
            Polyline polyline = polylines.get(i);
            if (polyline.isClickable() && distance(projection, polyline.getPoints(), x, y) <= polyline.getWidth() / 2 + reach / 2) {
                if (onPolylineClickListener != null) {
                    onPolylineClickListener.onPolylineClick(polyline);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreen(x, y));
        }
    }

    private static float distance(PointF point, float x, float y) {
        return (float) Math.hypot(point.x - x, point.y - y);
    }

    /**
     * Distance from (x, y) to the nearest segment of the line, in px.
     */
    private static float distance(Projection projection, List<LatLng> points, float x, float y) {
        float nearest = Float.MAX_VALUE;
        PointF previous = null;
        for (LatLng latLng : points) {
            PointF point = projection.toScreen(latLng);
            PointF start = previous != null ? previous : point;
            float dx = point.x - start.x;
            float dy = point.y - start.y;
            float lengthSquared = dx * dx + dy * dy;
            float along = lengthSquared == 0 ? 0
                    : Math.max(0, Math.min(1, ((x - start.x) * dx + (y - start.y) * dy) / lengthSquared));
            nearest = Math.min(nearest, (float) Math.hypot(start.x + along * dx - x, start.y + along * dy - y));
            previous = point;
        }
        return nearest;
    }

    private int width() {
        return surface != null ? surface.getWidth() : 0;
    }

    private int height() {
        return surface != null ? surface.getHeight() : 0;
    }

    private float density() {
        return surface != null ? surface.getResources().getDisplayMetrics().density : 1f;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The view the map is drawn on; a touch that ends on it is a tap.
     */
    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(BACKGROUND);
            Projection projection = getProjection();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            for (Polyline polyline : polylines) {
                path.reset();
                for (LatLng latLng : polyline.getPoints()) {
                    PointF point = projection.toScreen(latLng);
                    if (path.isEmpty()) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }
                paint.setColor(polyline.getColor());
                paint.setStrokeWidth(polyline.getWidth());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (Marker marker : markers) {
                drawDot(canvas, projection.toScreen(marker.getPosition()), marker.getColor());
            }
            Location fix = myLocation();
            if (fix != null) {
                drawDot(canvas, projection.toScreen(new LatLng(fix.getLatitude(), fix.getLongitude())), MY_LOCATION_COLOR);
            }
        }

        /**
         * A dot of the colour in a white ring.
         */
        private void drawDot(Canvas canvas, PointF point, int color) {
            float radius = DOT_RADIUS * density();
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, radius * 1.25f, paint);
            paint.setColor(color);
            canvas.drawCircle(point.x, point.y, radius, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                tap(event.getX(), event.getY());
            }
            return true;
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(@NonNull Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
