/*
 * Checks whether location is on, asks the user to enable it in a dialog, picks a coarse provider
 * and requests updates, and turns a Location into a LatLng. The static dialog is shared across
 * calls so that only one prompt shows at a time. useGps chains these steps: register the observer,
 * prompt if location is off, then request updates.
 */
package com.sybemex.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.Toast;

import com.sybemex.R;
import com.sybemex.preferences.SPWeather;
import com.google.android.gms.maps.model.LatLng;

public class LocationUtils {
	/**
	 * Holds the last dialog created, which both buttons dismiss, and which stops a second prompt
	 * from stacking on top of one already showing.
	 */
	private static AlertDialog mDialog;

	public static void promptUserToEnableLocationInSystemSettings(final Context context, final Switch swLocation) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		boolean isGpsOn = false;
		boolean isNetworkOn = false;
		if (locationManager != null) {
			isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			isNetworkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}

		// The context must be an Activity; if either provider is on, the short-circuit skips the
		// cast.
		if ((!isGpsOn && !isNetworkOn) && !((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.msg_location_dialog));
			builder.setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					context.startActivity(intent);
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			});
			builder.setNegativeButton(context.getString(R.string.btn_close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A given switch is unchecked to show that location stayed off; without one,
					// as in useGps, a toast tells the user instead.
					if (swLocation != null) {
						swLocation.setChecked(false);
					} else {
						Toast.makeText(context, R.string.msg_location_disabled, Toast.LENGTH_LONG).show();
					}
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			});

			// The builder is still built on every call, but a new dialog is only created when none
			// is showing.
			if (mDialog == null || !mDialog.isShowing()) {
				mDialog = builder.create();
				mDialog.show();
			}
		}
	}

	public static boolean isLocationEnabled(Context context) {
		int locationMode = Settings.Secure.LOCATION_MODE_OFF;
		try {
			// If reading the setting throws, the mode stays OFF and the method returns false.
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
		} catch (Exception e) {
		}
		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}

	public static String returnBestCoarseLocationProviderEnabled(Context context) {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setPowerRequirement(Criteria.POWER_MEDIUM);

		return returnBestLocationProviderEnabled(criteria, context);
	}

	private static String returnBestLocationProviderEnabled(Criteria criteria, Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// With enabledOnly set to true, only enabled providers are considered, so the result can
		// be null when none fits; without a LocationManager it is "". Callers must handle both.
		return locationManager != null ? locationManager.getBestProvider(criteria, true) : "";
	}

	public static LatLng getCoordinate(Context context, Location location) {
		// Precedence: a live Location first, then the stored latitude and longitude, then a fixed
		// point. Stored values that are not numeric make parseDouble throw.
		if (location != null) {
			return new LatLng(location.getLatitude(), location.getLongitude());
		} else if (SPWeather.contains(context, "latitude") && SPWeather.contains(context, "longitude")) {
			return new LatLng(Double.parseDouble(SPWeather.getString(context, "latitude", "41.578518")),
				Double.parseDouble(SPWeather.getString(context, "longitude", "-85.804958")));
		} else {
			// If no known location is available, fall back to a fixed default
			return new LatLng(34.10639, -117.59220);
		}
	}

	public static void useGps(Context context, ContentObserver contentObserver, LocationListener locationListener) {
		// Observes provider changes, including child URIs; the caller owns this observer and must
		// unregister it.
		context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), true, contentObserver);
		if (!isLocationEnabled(context)) {
			promptUserToEnableLocationInSystemSettings(context, null);
		}

		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			String provider = returnBestCoarseLocationProviderEnabled(context);
			if (provider != null && !provider.isEmpty()) {
				try {
					int minTime = 35000;
					int minDistance = 10;
					// Updates arrive no more than once per 35 s and only after 10 m of movement; a
					// missing permission is swallowed, so no updates come and no error is
					// reported.
					manager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
				} catch (NullPointerException | SecurityException ignored) {
				}
			}
		}
	}
}
