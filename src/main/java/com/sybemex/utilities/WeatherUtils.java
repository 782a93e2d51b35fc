/*
 * Builds image URLs from the stored server name, reverse-geocodes a coordinate to a city name, and
 * maps numeric weather codes to drawable ids. The methods share no state.
 */
package com.sybemex.utilities;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.sybemex.R;
import com.sybemex.preferences.SPWeather;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class WeatherUtils {
	public static String addProtocolDefault(String url) {
		if (url == null || url.isEmpty()) {
			return "";
		}

		String protocol = "http";
		if (!url.startsWith(protocol)) {
			url = protocol + "://" + url;
		}

		return url;
	}

	public static String getCityFromLatLng(Context context, LatLng latLng) {
		String cityName = "";

		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {
			// getFromLocation runs synchronously and asks for at most one address. On IOException
			// or no match the result is "", and it is null if the address has no locality.
			List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				cityName = addresses.get(0).getLocality();
			}
		} catch (IOException ignored) {
		}
		return cityName;
	}

	public static String getImageUrlForWeatherCode(Context context, String code, boolean dayTime) {
		return addProtocolDefault(SPWeather.getString(context, "serverName"))
			.concat("/eeLayout/application_images/")
			.concat("background_")
			.concat(code)
			.concat("_")
			.concat(dayTime ? "day" : "night")
			.concat(".png");
	}

	public static int getWeatherConditionResourceId(String weatherServiceWeatherCode, boolean isDay) {
		int weatherCode;
		try {
			// Null, blank or padded input such as " 14" fails to parse and becomes -1, which maps
			// to the na drawable.
			weatherCode = Integer.parseInt(weatherServiceWeatherCode);
		} catch (Exception e) {
			weatherCode = -1;
		}

		int resourceId;
		// Most conditions accept a base code and the same code plus 2000, as 14 and 2014 for rain.
		// Only clear and partly cloudy depend on isDay.
		switch (weatherCode) {
			case 2:
			case 3:
				resourceId = R.drawable.fog;
				break;
			case 4:
			case 5:
				resourceId = R.drawable.smoky;
				break;
			case 6:
			case 9000:
			case 9001:
			case 9101:
			case 9102:
			case 9103:
			case 9104:
			case 9105:
			case 9106:
			case 9107:
				resourceId = isDay ? R.drawable.clear_day : R.drawable.clear_night;
				break;
			case 11:
				resourceId = R.drawable.hail;
				break;
			case 12:
			case 2012:
				resourceId = R.drawable.flurries;
				break;
			case 13:
			case 2013:
				resourceId = R.drawable.scattered_showers;
				break;
			case 14:
			case 2014:
				resourceId = R.drawable.rain;
				break;
			case 16:
			case 17:
			case 2017:
				resourceId = R.drawable.snow;
				break;
			case 18:
			case 28:
			case 29:
			case 30:
			case 2018:
			case 2028:
			case 2029:
			case 2030:
				resourceId = R.drawable.sleet;
				break;
			case 19:
			case 20:
			case 2019:
			case 2020:
				resourceId = R.drawable.freezing_rain;
				break;
			case 21:
			case 2021:
			case 9201:
				resourceId = R.drawable.thunderstorm;
				break;
			case 22:
			case 23:
			case 2022:
			case 2023:
				resourceId = R.drawable.thundershowers;
				break;
			case 24:
			case 25:
			case 27:
			case 2016:
			case 2024:
			case 2025:
			case 2027:
			case 9200:
				resourceId = R.drawable.snow_rain_mix;
				break;
			case 26:
			case 2026:
				resourceId = R.drawable.sleet_mix;
				break;
			case 9002:
			case 9003:
			case 9004:
				resourceId = isDay ? R.drawable.partly_cloudy_day : R.drawable.partly_cloudy_night;
				break;
			case 9005:
				resourceId = R.drawable.cloudy;
				break;
			case 9100:
				resourceId = R.drawable.windy;
				break;
			default:
				resourceId = R.drawable.na;
				break;
		}
		return resourceId;
	}
}
