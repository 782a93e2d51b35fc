/*
 * Runs one API call as a task: the background step fetches the JSON and reads it with the given
 * Reader, and the post-execute step hands the outcome to the Callback as either a result or a
 * throwable, never both.
 */
package com.bradanor.velocityweather.Core;

import com.bradanor.velocityweather.Utilities.AsyncTask;

import org.json.JSONObject;

/**
 * One request to the API: fetched and read in the background, answered on the main thread unless
 * cancelled.
 */
public class RequestTextProduct<T> extends AsyncTask<Void, Void, Object> {
    interface Reader<T> {
        T read(JSONObject json) throws Exception;
    }

    interface Callback<T> {
        void onResponse(T result, Throwable throwable);
    }

    private final String path;
    private final String query;
    private final Reader<T> reader;
    private final Callback<T> callback;

    RequestTextProduct(String path, String query, Reader<T> reader, Callback<T> callback) {
        this.path = path;
        this.query = query;
        this.reader = reader;
        this.callback = callback;
    }

    RequestTextProduct<T> start() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        // Returning the task lets the caller keep it, as WeatherMapExt does to cancel a METAR
        // request.
        return this;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            return reader.read(APIClient.getInstance().get(path, query));
        } catch (Throwable t) {
            // Any failure, whether network, HTTP status or JSON, is returned as the result so it
            // reaches the post-execute step; a Reader that returned a Throwable would also be
            // reported as an error.
            return t;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (result instanceof Throwable) {
            callback.onResponse(null, (Throwable) result);
        } else {
            callback.onResponse((T) result, null);
        }
    }
}
