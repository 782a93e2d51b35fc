/*
 * Holds one shared client whose address, key, secret and measurement system every request reads.
 * signedUrl builds each request address with a fresh timestamp and signature, get fetches and
 * parses the JSON answer on the caller's thread, and the time helpers turn dates to and from the
 * API's UTC text. A secret must be set before the first request, or signing fails.
 */
package com.bradanor.velocityweather.Core;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The connection to the weather API: its address, the app's key and secret (each request is
 * signed with them), and the measurement system that temperatures are shown in.
 */
public class APIClient {
    /**
     * Values for setMeasurementSystem; Temperature picks the metric unit only for METRIC, so any
     * other value shows imperial.
     */
    public static final int METRIC = 0;
    public static final int IMPERIAL = 1;
    public static final String DEFAULT_API_URL = "https://api.velocityweather.example";
    private static final APIClient INSTANCE = new APIClient();

    private String apiUrl = DEFAULT_API_URL;
    private String key;
    private String secret;
    /**
     * Imperial until setMeasurementSystem is called.
     */
    private int measurementSystem = IMPERIAL;

    public static APIClient getInstance() {
        return INSTANCE;
    }

    public void setKeyAndSecret(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    public boolean hasKeyAndSecret() {
        return key != null && secret != null;
    }

    /**
     * The API's address, scheme, host and port (the setting that points the SDK at a server).
     */
    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setMeasurementSystem(int measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    public int getMeasurementSystem() {
        return measurementSystem;
    }

    String signedUrl(String path, String query) {
        // ts is whole seconds since the epoch; the signature is HMAC-SHA1, keyed by the secret,
        // over "key:ts", then URL-safe Base64 without line breaks so it can sit in the query
        // unescaped.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            signature = Base64.encodeToString(mac.doFinal((key + ":" + ts).getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            // A null secret makes getBytes throw, which lands here, so an unset secret surfaces as
            // IllegalStateException.
            throw new IllegalStateException("the API key and secret are not set", e);
        }
        // The key is the first path segment, and ts and sig always come last. An empty query adds
        // no stray '&': path "/alerts.json" with query "" gives apiUrl + "/" + key +
        // "/alerts.json?ts=…&sig=…", while query "a=1" gives "…?a=1&ts=…&sig=…".
        return apiUrl + "/" + key + path + "?" + (query.isEmpty() ? "" : query + "&") + "ts=" + ts + "&sig=" + signature;
    }

    /**
     * Answers the JSON the API gives; an error answer throws with the API's message.
     */
    JSONObject get(String path, String query) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(signedUrl(path, query)).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            // Statuses of 400 and up are read from the error stream, which can be null; the body
            // then stays empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                in.close();
            }
            // An empty body parses as "{}", so an error with no body throws "HTTP " plus the
            // status, e.g. "HTTP 503"; a body that is not JSON throws JSONException here.
            JSONObject json = new JSONObject(body.size() == 0 ? "{}" : body.toString("UTF-8"));
            if (status >= 400) {
                throw new IOException(json.optString("error", "HTTP " + status));
            }
            return json;
        } finally {
            // Runs on both the normal and the throwing paths.
            connection.disconnect();
        }
    }

    static String formatTime(Date date) {
        return timeFormat().format(date);
    }

    static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return timeFormat().parse(time);
        } catch (ParseException e) {
            // An unparseable string gives null, as null input does, so callers get a null Date
            // instead of an exception.
            return null;
        }
    }

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe and requests parse
     * times on background threads; the pattern is UTC with a literal T and Z.
     */
    private static SimpleDateFormat timeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
