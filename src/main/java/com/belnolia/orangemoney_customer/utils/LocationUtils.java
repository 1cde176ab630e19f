package com.belnolia.orangemoney_customer.utils;

import android.location.Location;

import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.interfaces.ContextInterface;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LocationUtils {

	/**
	 * @return distance between two point in meters
	 */
	public static float getDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude){
		// A one-element array receives only the distance, in meters.
		float results[] = new float[1];
		Location.distanceBetween(startLatitude, startLongitude,endLatitude, endLongitude,  results);
		return results[0];
	}

	/**
	 * @return formatted string of a distance between two points,
	 * take care transform the result string to Arabic format if needed
	 */
	public static String getDistanceFormatted(double startLatitude, double startLongitude, double endLatitude, double endLongitude, ContextInterface context) {
		// US symbols keep Western digits and "." as the decimal point whatever the device locale.
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		float results = getDistance(startLatitude, startLongitude, endLatitude, endLongitude);
		// Above 500 m the result is shown in kilometers. For example, 1234 m is formatted from
		// 1.234.
		if(results > 500) {
			decimalFormat.applyPattern(context.getContext().getString(R.string.distance_decimal_format_km));
			return decimalFormat.format(results / 1000);
		}else {
			decimalFormat.applyPattern(context.getContext().getString(R.string.distance_decimal_format_m));
			return decimalFormat.format(results);
		}
	}

}
