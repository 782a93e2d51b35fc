/*
 * All members are static, so every class in the process reads and writes the same location values;
 * the three location fields start as 0.0, 0.0 and null until assigned.
 */
package com.sybemex;

import android.Manifest;
import android.location.Location;

/**
 * Holds shared location state and location permission constants.
 */
public class Variables {

    public static double currentLatitude;
    public static double currentLongitude;
    public static Location currentLocation;

    public static final int LOCATION_REQUEST = 1340;
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
