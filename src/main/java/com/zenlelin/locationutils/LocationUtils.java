/*
 * Wraps Android's Geocoder for forward and reverse lookups and reports through a LocationCallback
 * instead of return values. Each lookup logs whether a geocoder is present and asks for at most
 * one address. It then calls onSuccess with the first match. It calls onError when there is no
 * geocoder, no match, or any exception.
 */
package com.zenlelin.locationutils;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import java.util.List;

public class LocationUtils {
	public static void ShowToast(Activity activity, String msg){
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void GetFromLocationName(Activity activity,String locationName, LocationCallback callback) {	
		boolean geocoderPresent = Geocoder.isPresent();	
		callback.onLog("Geocoder present: " + geocoderPresent);
		if(geocoderPresent)
		{
			Geocoder geocoder = new Geocoder(activity);
			try
			{
				callback.onLog("Get Location from name with geocoder");
				// The maximum of one result means only the first address is used, and an empty
				// list falls through to onError.
				List<Address> addresses = geocoder.getFromLocationName(locationName, 1);
				callback.onLog("Addresses Count: " + addresses.size());
				if (addresses.size()> 0) {
					ITLatLng location = new ITLatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
					// The name passed back is the coordinate's own string form, not the query
					// text.
					callback.onSuccess(location.toString(), location);
					return;
				}	
			}
			catch(Exception ex){
				
			}	        
		}

		// Reached for all three failure paths, with the exception discarded, so the caller cannot
		// tell which one occurred.
		callback.onError("Location search from name did not work");
	}
	
	public static void GetFromLocation(Activity activity, double latitude, double longitude, LocationCallback callback) {	
		boolean geocoderPresent = Geocoder.isPresent();			
        callback.onLog("Geocoder present: " + geocoderPresent);
		if(geocoderPresent)
		{
			Geocoder geocoder = new Geocoder(activity);
			try
			{
				callback.onLog(String.format("Get Location from coordinates %s , %s  with geocoder", latitude, longitude));
			    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);  
			    callback.onLog("Addresses Count: " + addresses.size() );
			    if(addresses.size() > 0)
		        {
			    	// The result carries the requested coordinates rather than those of the
			    	// matched address. Since onSuccess takes an ITLatLng, ITAddress must be a
			    	// subtype of it.
			    	ITAddress address = new ITAddress(latitude, longitude);
			        address.setAddressLine1(addresses.get(0).getAddressLine(0));
			        address.setAddressLine2(addresses.get(0).getAddressLine(1));
			        address.setAdminArea(addresses.get(0).getAdminArea());
			        address.setCountryCode(addresses.get(0).getCountryCode());
			        address.setCountryName(addresses.get(0).getCountryName());
			        address.setLocality(addresses.get(0).getLocality());
			        address.setPostalCode(addresses.get(0).getPostalCode());	
					callback.onSuccess(address.toString(), address);
					return;
		        }
			}
			catch(Exception ex){
				
			}	     
		}
		    	
		callback.onError("Location search from coordinates did not work");
	}
}
