/*
 * Stand-in for the maps web services (directions, distance matrix) and the app store's page, on the JDK's HTTP
 * server. It answers from the query: a straight route from origin to destination, the haversine distance and a
 * duration from the travel mode's speed; the store page shows the published version the server was started with.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves directions, distance matrix and store-page requests on a loopback port picked at start;
 * each handler turns the raw query into a map, builds a Gson-serialised or HTML answer and writes
 * it with a UTF-8 content type. Unlike the real map services, routes run straight from origin to
 * destination, and no API key is read or checked.
 */
public class MapsApiServer {

    private static final double EARTH_RADIUS_M = 6371008.8;
    /** Points of a route, origin and destination included. */
    private static final int ROUTE_POINTS = 5;

    private final HttpServer server;
    private final String publishedVersion;
    private final Gson gson = new Gson();

    private MapsApiServer(String publishedVersion) throws IOException {
        this.publishedVersion = publishedVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/maps/api/directions/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "application/json", gson.toJson(directions(query(exchange))));
            }
        });
        server.createContext("/maps/api/distancematrix/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "application/json", gson.toJson(distanceMatrix(query(exchange))));
            }
        });
        server.createContext("/store/apps/details", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = query(exchange).get("id");
                if (id == null || id.isEmpty()) {
                    send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
                } else {
                    send(exchange, 200, "text/html", storePage(id));
                }
            }
        });
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1 at a free port whose store page publishes the given version.
     */
    public static MapsApiServer start(String publishedVersion) throws IOException {
        return new MapsApiServer(publishedVersion);
    }

    /**
     * Starts a server and points the settings maps.api.url and store.url at it.
     */
    public static MapsApiServer startForApp(String publishedVersion) throws IOException {
        MapsApiServer server = start(publishedVersion);
        System.setProperty("maps.api.url", server.getBaseUrl());
        System.setProperty("store.url", server.getBaseUrl());
        return server;
    }

    /**
     * The base URL, "http://127.0.0.1:PORT/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Stops the server and clears the settings that still point at it.
     */
    public void stop() {
        server.stop(0);
        for (String key : new String[]{"maps.api.url", "store.url"}) {
            if (getBaseUrl().equals(System.getProperty(key))) System.clearProperty(key);
        }
    }

    private Map<String, Object> directions(Map<String, String> query) {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Object> routes = new ArrayList<>();
        double[] origin = parseLatLng(query.get("origin"));
        double[] destination = parseLatLng(query.get("destination"));
        if (origin == null || destination == null) {
            answer.put("status", "INVALID_REQUEST");
        } else if (origin[0] == destination[0] && origin[1] == destination[1]) {
            answer.put("status", "ZERO_RESULTS");
        } else {
            List<Object> steps = new ArrayList<>();
            // The route has one leg with one step whose polyline is the straight segment; the real
            // directions service also gives each leg a distance and duration and each route an
            // overview polyline, which this answer lacks.
            steps.add(single("polyline", single("points", encode(origin, destination))));
            List<Object> legs = new ArrayList<>();
            legs.add(single("steps", steps));

            Map<String, Object> bounds = new LinkedHashMap<>();
            bounds.put("northeast", point(new double[]{Math.max(origin[0], destination[0]), Math.max(origin[1], destination[1])}));
            bounds.put("southwest", point(new double[]{Math.min(origin[0], destination[0]), Math.min(origin[1], destination[1])}));

            Map<String, Object> route = new LinkedHashMap<>();
            route.put("bounds", bounds);
            route.put("legs", legs);
            routes.add(route);
            answer.put("status", "OK");
        }
        answer.put("routes", routes);
        return answer;
    }

    private Map<String, Object> distanceMatrix(Map<String, String> query) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String origins = query.get("origins");
        String destinations = query.get("destinations");
        List<Object> rows = new ArrayList<>();
        if (origins == null || origins.isEmpty() || destinations == null || destinations.isEmpty()) {
            answer.put("status", "INVALID_REQUEST");
        } else {
            String mode = mode(query.get("mode"));
            String[] destinationList = destinations.split("\\|");
            for (String originText : origins.split("\\|")) {
                double[] origin = parseLatLng(originText);
                List<Object> elements = new ArrayList<>();
                for (String destinationText : destinationList) {
                    double[] destination = parseLatLng(destinationText);
                    Map<String, Object> element = new LinkedHashMap<>();
                    if (origin == null || destination == null) {
                        element.put("status", "NOT_FOUND");
                    } else {
                        double meters = haversine(origin, destination);
                        // Distance and duration carry only a text field here, while the real
                        // distance matrix also gives each a numeric value in metres or seconds.
                        element.put("distance", distance(meters));
                        element.put("duration", duration(meters, mode));
                        element.put("status", "OK");
                    }
                    elements.add(element);
                }
                rows.add(single("elements", elements));
            }
            answer.put("status", "OK");
        }
        answer.put("rows", rows);
        return answer;
    }

    private String storePage(String packageName) {
        return "<!DOCTYPE html>\n<html><head><title>" + packageName + "</title></head><body>\n"
                + "<h1>" + packageName + "</h1>\n"
                + "<div class=\"additional-info\"><div class=\"title\">Current Version</div>"
                + "<span itemprop=\"softwareVersion\">" + publishedVersion + "</span></div>\n"
                + "</body></html>\n";
    }

    /** Speed of a travel mode in metres per second; driving for an unknown or missing mode. */
    private static double speed(String mode) {
        switch (mode) {
            case "walking":
                return 5 / 3.6;
            case "bicycling":
                return 15 / 3.6;
            case "transit":
                return 30 / 3.6;
            default:
                return 50 / 3.6;
        }
    }

    private static String mode(String mode) {
        return mode == null || mode.isEmpty() ? "driving" : mode.toLowerCase(Locale.US);
    }

    private static Map<String, Object> distance(double meters) {
        return single("text", meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000));
    }

    private static Map<String, Object> duration(double meters, String mode) {
        long seconds = Math.round(meters / speed(mode));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String text = (hours > 0 ? hours + (hours == 1 ? " hour " : " hours ") : "")
                + minutes + (minutes == 1 ? " min" : " mins");
        return single("text", text);
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> point(double[] latLng) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("lat", latLng[0]);
        map.put("lng", latLng[1]);
        return map;
    }

    private static double haversine(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Encodes ROUTE_POINTS evenly spaced points from origin to destination in the encoded polyline format.
     */
    private static String encode(double[] origin, double[] destination) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i < ROUTE_POINTS; i++) {
            double f = i / (double) (ROUTE_POINTS - 1);
            long lat = Math.round((origin[0] + (destination[0] - origin[0]) * f) * 1e5);
            long lng = Math.round((origin[1] + (destination[1] - origin[1]) * f) * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** "lat,lng" as two numbers, or null when missing or not two numbers. */
    private static double[] parseLatLng(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
