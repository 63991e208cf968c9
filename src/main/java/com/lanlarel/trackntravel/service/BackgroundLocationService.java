/*
 * A started Android service that tracks the device in the foreground and reports fixes to the app
 * through local broadcasts. A start-foreground command builds a Google API client, and once it
 * connects, fused location updates are requested; from each result, the last fix is broadcast if
 * its accuracy is under 100 metres. A GPS status listener, added on the first start command that
 * finds fine permission, posts a "Tracking Stopped" foreground notification and a location-off
 * broadcast when the GPS engine stops, and asks for updates again when it starts. The static
 * isLocationOff flag is shared between these paths so the off broadcast is not repeated. Stop
 * commands and onDestroy remove the updates, and onDestroy also disconnects the client and removes
 * the listener.
 */
package com.lanlarel.trackntravel.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.R;
import com.lanlarel.trackntravel.activity.MainActivity;
import com.lanlarel.trackntravel.app.AppConstant;
import com.lanlarel.trackntravel.utils.LocationAddress;

/**
 * Used to get stop and start tracking.
 */
public class BackgroundLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * getName gives the fully qualified class name with no separator, so the action reads
     * "com.lanlarel.trackntravel.service.BackgroundLocationServiceLocationBroadcast". Fix
     * broadcasts and location-off broadcasts share this action, so receivers must tell them apart
     * by which extras are present.
     */
    public static final String ACTION_LOCATION_BROADCAST = BackgroundLocationService.class.getName()
            + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_LOCATION = "extra_location";
    /**
     * Key of the extra set to "off" in the location-off broadcast; fix broadcasts carry the three
     * keys above instead.
     */
    public static final String EXTRA_LOCATION_OFF = "location of";
    private static final String TAG = BackgroundLocationService.class.getSimpleName();

    /**
     * Stays null until onConnected runs with a location permission granted, which is why
     * stopTrackingLocation and the GPS listener check it before use.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built anew on every start-foreground command by startLocationClient and disconnected in
     * onDestroy.
     */
    private GoogleApiClient mLocationClient;
    /**
     * One request object, configured in startLocationClient and reused when updates are asked for
     * again after the GPS engine restarts.
     */
    private LocationRequest mLocationRequest = LocationRequest.create();
    /**
     * Hears the GPS engine stop and start; added by the first start command, removed at destroy.
     */
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Set to true by sendLocationOffMessage and back to false on a GPS start event; being static,
     * it keeps its value across service instances in the same process.
     */
    public static boolean isLocationOff;

    /**
     * The same callback object is passed to every request and removal of updates, since
     * removeLocationUpdates matches registrations by this instance; replacing it would leave
     * earlier requests running.
     */
    LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Log.d(TAG, "Location changed");
            // Only the newest fix in a batch is looked at; any earlier fixes in the same result
            // are dropped.
            Location loc = locationResult.getLastLocation();
            if (loc != null) {
                Log.d(TAG, "Location " + loc.getLatitude() + ", " + loc.getLongitude() + " Provider " + loc.getProvider() + " Accuracy " + loc.getAccuracy() + " Speed  " + loc.getSpeed() + " Altitude "
                        + loc.getAltitude() + " Bearing " + loc.getBearing() + " Time " + loc.getTime() + " Real Time "
                        + loc.getElapsedRealtimeNanos());
                // Accuracy is a radius in metres: a fix of 35.0 is broadcast, while one of 100.0
                // or 150.0 is dropped silently.
                if (loc.getAccuracy() < 100.0) {
                    sendMessageToUI(String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude()), loc);
                }
            }
        }
    };

    /**
     * Shows the "Tracking Stopped" notification and keeps the service in the foreground with id
     * 101, the same id the two-argument overload uses, so this notification replaces the
     * tracking-started one instead of adding a second.
     */
    private void createNotifications() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("com.lanlarel.trackntravel.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Only read on Android O and later, where it has already become IMPORTANCE_DEFAULT; the 0
        // start value never reaches a channel.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "TNT" is shared with the other overload; once a channel exists, the
            // platform keeps its importance and sound from the first creation, so the settings
            // below only take effect the first time.
            String CHANNEL_ID = "TNT";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Tracking Stopped", importance);
            String description = "Please Enable your Location to Continue Tracking!";
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setSound(alarmSound, null);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("Tracking Stopped")
                    // required fields
                    .setContentText(description)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setAutoCancel(false)
                    .setColor(getResources().getColor(R.color.colorprimaryLight))
                    .setContentIntent(pendingIntent)
                    .build();
            // startForeground runs only when the notification manager lookup returned non-null.
            if (notificationManager != null) {
                startForeground(101, notification);
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle("Tracking Stopped")
                    .setContentText("Please Enable your Location to Continue Tracking!")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setAutoCancel(false)
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent)
                    .setColor(getResources().getColor(R.color.colorprimaryLight))
                    .setLights(Color.BLUE, 3000, 3000);
            if (notificationManager != null) {
                startForeground(101, builder.build());
            }
        }
    }

    /**
     * The flag is set before broadcasting, so later GPS stop events skip this broadcast until a
     * GPS start clears the flag.
     */
    private void sendLocationOffMessage() {
        isLocationOff = true;
        Log.d(TAG, "Sending location off info...");
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION_OFF, "off");
        LocalBroadcastManager.getInstance(BackgroundLocationService.this).sendBroadcast(intent);
    }

    /**
     * The fix's time is overwritten with the current wall-clock time, so receivers see the send
     * time, not the time the fix was taken. Latitude and longitude also travel as strings, e.g.
     * "48.8566".
     */
    private void sendMessageToUI(String lat, String lng, Location loc) {
        loc.setTime(System.currentTimeMillis());
        Log.d(TAG, "Sending info...");
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, lat);
        intent.putExtra(EXTRA_LONGITUDE, lng);
        intent.putExtra(EXTRA_LOCATION, loc);
        LocalBroadcastManager.getInstance(BackgroundLocationService.this).sendBroadcast(intent);
    }

    /**
     * Sends the start-foreground action to this same service, so onStartCommand builds a new
     * client and posts the tracking-started notification.
     */
    private void startBackgroundLocationServiceTrack() {
        Log.d(TAG, "Start Service");
        Intent startService = new Intent(this, BackgroundLocationService.class);
        startService.setAction("com.lanlarel.trackntravel.action.startforeground");
        startService(startService);
    }

    private void startLocationClient() {
        mLocationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationRequest.setInterval(6000L);
        mLocationRequest.setFastestInterval(3000L);
        mLocationRequest.setSmallestDisplacement(AppConstant.DISPLACEMENT);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationClient.connect();
    }

    /**
     * The "next" action only calls stopSelf; onDestroy then removes location updates.
     */
    private void stopBackgroundLocationServiceTrack() {
        Log.d(TAG, "Stop Service");
        // The "next" action goes through onStartCommand like any other start command, so the
        // GPS-listener check there runs first.
        Intent stopService = new Intent(this, BackgroundLocationService.class);
        stopService.setAction("com.lanlarel.trackntravel.action.next");
        startService(stopService);
    }

    /**
     * Returns without removing anything when neither fine nor coarse permission is held, and does
     * nothing before onConnected has created the fused client.
     */
    private void stopTrackingLocation() {

        Log.d(TAG, "<< service stopTrackingLocation");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The service is only started, never bound, so no binder is handed out.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called once the Google API client connects. Updates are delivered on the looper of the
     * thread running this callback, and each arriving result goes to locationCallback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "== Error On onConnected() Permission not granted");
            return;

        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(BackgroundLocationService.this);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                locationCallback, Looper.myLooper() /* Looper */);

        Log.d(TAG, "Connected to Google API");
    }

    /**
     * Only logs; no reconnect is tried, so tracking stays off until another start-foreground
     * command builds a new client.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Failed to connect to Google API");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Connection suspended");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Tracking, the client and the GPS status listener end with the service, however it stops.
        stopTrackingLocation();
        // Null only if no start-foreground command reached startLocationClient.
        if (mLocationClient != null) {
            mLocationClient.disconnect();
        }
        // The listener field is null when fine permission was missing at every start command, so
        // there is nothing to remove.
        if (gpsStatusListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * Only logs: it resolves a street address through LocationAddress, writes it and the fix
     * details to the log, and broadcasts nothing.
     */
    @Override
    public void onLocationChanged(final Location loc) {
        Log.d(TAG, "Location changed");
        if (loc != null) {
            String locationAddress = LocationAddress.getAddressFromLocation(new LatLng(loc.getLatitude(), loc.getLongitude()), this);
            Log.d(TAG, "Location address"+locationAddress);
            Log.d(TAG, "== location != null");

            Log.d(TAG, "Location " + loc.getLatitude() + ", " + loc.getLongitude() + " Provider " + loc.getProvider()
                    + " Accuracy " + loc.getAccuracy() + " Speed  " + loc.getSpeed() + " Altitude " + loc.getAltitude() + " Bearing "
                    + loc.getBearing() + " Time " + loc.getTime() + " Real Time " + loc.getElapsedRealtimeNanos());

            if (loc.getAccuracy() < 100.0) {
                // Speed is read but not used further.
                loc.getSpeed();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(TAG, "onLowMemory");

    }

    /**
     * Every command first makes sure the GPS status listener is registered, then acts on the
     * intent's action.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d(TAG, "<< onStartCommand");
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Needs fine permission specifically. The listener is added once per service and removed
        // in onDestroy.
        if (ContextCompat.checkSelfPermission(BackgroundLocationService.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && locationManager != null && gpsStatusListener == null) {
            // The listener is stored in the field as it is registered, so later commands see it as
            // non-null and do not register a second one.
            locationManager.addGpsStatusListener(gpsStatusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    // Other GPS events, such as first fix and satellite status, match no case and
                    // are ignored.
                    switch (event) {
                        case GpsStatus.GPS_EVENT_STARTED:
                            Log.d(TAG, "<< Gps on");
                            isLocationOff = false;
                            // Tracking goes on: the updates that a GPS stop removed are asked for
                            // again.
                            if (mFusedLocationClient != null) {
                                // Re-requests with the same request and callback, picking up
                                // tracking from where the GPS stop removed it.
                                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                        locationCallback, Looper.myLooper());
                            }
                            break;
                        case GpsStatus.GPS_EVENT_STOPPED: {
                            Log.d(TAG, "<< Gps off");
                            // The notification is posted on every stop event; only the broadcast
                            // and the removal of updates are guarded by the flag.
                            createNotifications();
                            if (!isLocationOff) {
                                sendLocationOffMessage();
                                stopTrackingLocation();
                            }
                        }
                        break;
                    }
                }
            });
        }
        // Actions are matched by exact string; an action that matches none of the three falls
        // through to the return without changing anything.
        if (intent.getAction().equals("com.lanlarel.trackntravel.action.startforeground")) {
            Log.i(TAG, "Received Start Foreground Intent ");
            startLocationClient();
            // Foreground notification id 101 here is replaced later by the "Tracking Stopped"
            // notification if the GPS engine stops.
            createNotifications(getString(R.string.app_name), "Your route tracking started.");
        } else if (intent.getAction().equals("com.lanlarel.trackntravel.action.stopforeground")) {
            Log.i(TAG, "Received Stop Foreground Intent");
            stopTrackingLocation();
            // Passing true also removes the foreground notification before the service stops
            // itself.
            stopForeground(true);
            stopSelf();
        } else if (intent.getAction().equals("com.lanlarel.trackntravel.action.next")) {
            stopSelf();
        }
        // START_NOT_STICKY means that if the system kills the service, it is not recreated until
        // some code starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Runs when the user removes the app's task. The "next" command and then the start-foreground
     * command are sent in that order, so the service is asked to stop and then to resume tracking
     * with a new client and notification.
     */
    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(TAG, "TASK Removed");
        stopBackgroundLocationServiceTrack();
        startBackgroundLocationServiceTrack();
    }


    /**
     * Same channel id "TNT" and notification id 101 as the no-argument version, but the title and
     * text come from the caller, e.g. the app name and "Your route tracking started."
     */
    private void createNotifications(String contentTitle, String contentText) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("com.lanlarel.trackntravel.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int importance = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "TNT";
            // create android channel
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, contentTitle, importance);
            notificationChannel.setDescription(contentText);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(alarmSound, null);
            notificationChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(contentTitle)
                    // required fields
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(getResources().getColor(R.color.colorprimaryLight))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .build();
            if (notificationManager != null) {
                startForeground(101, notification);
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setAutoCancel(false)
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent)
                    .setColor(getResources().getColor(R.color.colorprimaryLight))
                    .setLights(Color.BLUE, 3000, 3000);
            if (notificationManager != null) {
                startForeground(101, builder.build());
            }
        }

    }
}
