package com.calvanor.chinaminshengbanklife.model;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

/**
 * Takes the newest last known position of the enabled providers and stores it as decimal
 * strings in AppConfig and in the "MyLocation" preferences. Without one, both keep their values.
 */
public class LocationTracker {

	public LocationTracker(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		if (newest == null) {
			return;
		}
		AppConfig.latitude = String.valueOf(newest.getLatitude());
		AppConfig.longitude = String.valueOf(newest.getLongitude());
		context.getSharedPreferences("MyLocation", Context.MODE_PRIVATE).edit()
				.putString("LATITUDE", AppConfig.latitude)
				.putString("lONGITUDE", AppConfig.longitude).commit();
	}
}
