// Stand-in for the weather API server that the weather SDK talks to, which cannot be had here: a
// small HTTP server on loopback answering from a JSON data file, and serving the app server's
// background images (/eeLayout/application_images/...) from a folder.
//
// The data file holds "stations" (current conditions, each with lat and lon), "points" (lat, lon,
// "daily": days from today, "hourly": hours from now), "products" (by code: "instances" as
// minutes from now, newest first, or "forecastMinutes" after the latest run; "legend"; "points"
// with values), "alerts" (each a "polygon" of [lat, lon]) and "mapProducts" (by name, points with
// labels). Each request is answered from the entry nearest the asked point, for the asked day or
// hour; an entry with "delayMs" is answered that much later. Where there is no data the answer is
// 404 with an error.
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class WeatherApiServer {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private final JSONObject data;
    private final File images;
    private final HttpServer server;

    public WeatherApiServer(File dataFile, File images) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        this.images = images;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The server's address, http://127.0.0.1:port.
     */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/eeLayout/application_images/")) {
                File image = new File(images, path.substring(path.lastIndexOf('/') + 1));
                if (images != null && image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    error(exchange, "no image " + image.getName());
                }
                return;
            }
            JSONObject answer = answer(path.split("/"), query(exchange.getRequestURI().getRawQuery()));
            if (answer == null) {
                error(exchange, "no data for " + path);
                return;
            }
            Thread.sleep(answer.optLong("delayMs", 0));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            error(exchange, e.toString());
        }
    }

    /**
     * path is /{key}/..., as the SDK asks.
     */
    private JSONObject answer(String[] path, Map<String, String> query) throws JSONException, ParseException {
        if (path.length < 3 || path[1].isEmpty()) {
            return null;
        }
        String route = String.join("/", java.util.Arrays.copyOfRange(path, 2, path.length));
        long now = System.currentTimeMillis();
        switch (route) {
            case "metar/nearest.json":
                return nearest(data.optJSONArray("stations"), query);
            case "forecast/daily.json":
            case "forecast/hourly.json": {
                JSONObject point = nearest(data.optJSONArray("points"), query);
                boolean daily = route.startsWith("forecast/daily");
                long time = parse(query.get("time")).getTime();
                int offset = (int) Math.round((time - now) / (double) (daily ? DAY : HOUR));
                JSONArray entries = point == null ? null : point.optJSONArray(daily ? "daily" : "hourly");
                JSONObject entry = entries == null || offset < 0 ? null : entries.optJSONObject(offset);
                if (entry == null) {
                    return null;
                }
                JSONObject period = new JSONObject(entry.toString()).put("validBegin", format(time / HOUR * HOUR));
                return daily ? new JSONObject().put("daytime", period)
                        .put("temperatureMin", entry.get("temperatureMin"))
                        .put("temperatureMax", entry.get("temperatureMax"))
                        .put("delayMs", entry.optLong("delayMs")) : period;
            }
            case "alerts.json":
                return new JSONObject().put("alerts", data.optJSONArray("alerts") == null ? new JSONArray() : data.getJSONArray("alerts"));
            default:
                break;
        }
        if (path.length == 4 && path[2].equals("mapproducts")) {
            JSONArray points = data.optJSONObject("mapProducts") == null ? null
                    : data.getJSONObject("mapProducts").optJSONArray(path[3].replace(".json", ""));
            return points == null ? null : new JSONObject().put("points", points);
        }
        if (path.length == 6 && path[2].equals("products")) {
            JSONObject product = data.optJSONObject("products") == null ? null : data.getJSONObject("products").optJSONObject(path[3]);
            if (product == null) {
                return null;
            }
            switch (path[5]) {
                case "instances.json":
                    return new JSONObject().put("instances", instances(product, now));
                case "legend.json":
                    return product.has("legend") ? new JSONObject().put("items", product.getJSONArray("legend")) : null;
                case "point.json":
                    return nearest(product.optJSONArray("points"), query);
                default:
                    return null;
            }
        }
        return null;
    }

    private static JSONArray instances(JSONObject product, long now) throws JSONException {
        JSONArray instances = new JSONArray();
        long step = product.optLong("stepMinutes", 10) * 60000L;
        long latest = now / step * step;
        JSONArray minutes = product.optJSONArray("instances");
        JSONArray forecast = product.optJSONArray("forecastMinutes");
        for (int i = 0; minutes != null && i < minutes.length(); i++) {
            instances.put(new JSONObject().put("time", format(latest + minutes.getLong(i) * 60000L)));
        }
        for (int i = 0; forecast != null && i < forecast.length(); i++) {
            instances.put(new JSONObject().put("time", format(latest))
                    .put("forecastTime", format(latest + forecast.getLong(i) * 60000L)));
        }
        return instances;
    }

    private static JSONObject nearest(JSONArray entries, Map<String, String> query) throws JSONException {
        if (entries == null || !query.containsKey("lat") || !query.containsKey("lon")) {
            return null;
        }
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            double dLat = entry.getDouble("lat") - lat;
            double dLon = (entry.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = entry;
            }
        }
        return nearest;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static SimpleDateFormat timeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(long time) {
        return timeFormat().format(new java.util.Date(time));
    }

    private static java.util.Date parse(String time) throws ParseException {
        return timeFormat().parse(time);
    }

    private static void error(HttpExchange exchange, String message) throws IOException {
        send(exchange, 404, "application/json", ("{\"error\":" + JSONObject.quote(message) + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
