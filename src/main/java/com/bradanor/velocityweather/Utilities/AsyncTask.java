package com.bradanor.velocityweather.Utilities;

/**
 * The SDK's background task: work off the main thread, result delivered on it.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
