package com.lanlarel.trackntravel.app;

/**
 * Constants shared by the screens and the location service.
 */
public class AppConstant {

    /**
     * Smallest move, in metres, between two location updates of the tracking service.
     */
    public static final float DISPLACEMENT = 10f;

    /**
     * Usage ids of the spotlight tutorials; each one is shown once until the tutorials are reset.
     */
    public static final String SHOWCASE_ID_SAVES_ROUTE = "showcase_saves_route";
    public static final String SHOWCASE_ID_DELETE = "showcase_delete";
    public static final String SHOWCASE_ID_LANDMARK = "showcase_landmark";
    public static final String SHOWCASE_ID_WAYBACK = "showcase_wayback";
    public static final String SHOWCASE_ID_HOME_START_BUTTON = "showcase_home_start_button";
    public static final String SHOWCASE_ID_HOME_DIRECTION_BUTTON = "showcase_home_direction_button";
    public static final String SHOWCASE_ID_HOME_WELCOME = "showcase_home_welcome";
    public static final String SHOWCASE_ID_HOME_ADD_LANDMARK = "showcase_home_add_landmark";
    public static final String SHOWCASE_ID_HOME_STOP_BUTTON = "showcase_home_stop_button";

    /**
     * Base URL of the maps web services (directions, distance matrix), set by the system property
     * maps.api.url.
     */
    public static String getMapsApiUrl() {
        return System.getProperty("maps.api.url", "https://maps.googleapis.com/");
    }

    /**
     * Base URL of the app store, set by the system property store.url.
     */
    public static String getStoreUrl() {
        return System.getProperty("store.url", "https://play.google.com/");
    }
}
