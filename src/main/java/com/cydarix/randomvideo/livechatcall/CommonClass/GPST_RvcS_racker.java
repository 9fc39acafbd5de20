/*
 * Reads the device location, trying the network provider first and GPS only when that yields
 * nothing, and keeps the result in the location, latitude and longitude fields. The constructor
 * calls getLocation at once, which also registers this object for updates, and stopUsingGPS
 * removes that registration. The update callbacks are empty, so only another getLocation call
 * refreshes the stored fix.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;

public class GPST_RvcS_racker extends Service implements LocationListener {

    /**
     * Must be an Activity when permissions are missing, because getLocation casts it to request
     * them. Otherwise the cast throws and the catch ends the lookup.
     */
    final private Context mContext_RvcS_;
    // flag for GPS status
    boolean isGPSEnabled_RvcS_ = false;
    // flag for network status
    boolean isNetwork_RvcS_Enabled = false;
    // whether a location provider is available
    boolean canGet_RvcS_Location = false;
    Location location;
    /**
     * Stays 0.0 until a fix is found, so 0.0, 0.0 can mean there is no location.
     */
    double latitude;
    double longitude;
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE__RvcS_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME__RvcS_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    // Declaring a Location Manager
    protected LocationManager location_RvcS_Manager;
    public GPST_RvcS_racker(Context context) {
        this.mContext_RvcS_ = context;
        getLocation();
    }
    public Location getLocation() {
        try {
            location_RvcS_Manager = (LocationManager) mContext_RvcS_.getSystemService(LOCATION_SERVICE);
            // getting GPS status
            isGPSEnabled_RvcS_ = location_RvcS_Manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetwork_RvcS_Enabled = location_RvcS_Manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGPSEnabled_RvcS_ || isNetwork_RvcS_Enabled) {
                // First get location from Network Provider
                this.canGet_RvcS_Location = true;
                if (isNetwork_RvcS_Enabled) {
                  // Asks for permission only when neither fine nor coarse access is granted. The
                  // request is asynchronous, so the next line runs before the user answers.
                  // Without a grant, requestLocationUpdates throws a SecurityException, which the
                  // catch logs.
                  if (ActivityCompat.checkSelfPermission(mContext_RvcS_, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext_RvcS_, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                      ActivityCompat.requestPermissions((Activity) mContext_RvcS_,new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},101);
                  }
                    // Updates arrive at most every 60000 ms and only after a 10 m move, but
                    // onLocationChanged ignores them.
                    location_RvcS_Manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,MIN_TIME__RvcS_BW_UPDATES,MIN_DISTANCE__RvcS_CHANGE_FOR_UPDATES,this);
                    if (location_RvcS_Manager != null) {
                        location = location_RvcS_Manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                        }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled_RvcS_ && location == null) {
                  // GPS is tried only when the network branch left location null. For example,
                  // with network enabled but no cached fix and GPS enabled, this block runs.
                  if (ActivityCompat.checkSelfPermission(mContext_RvcS_, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext_RvcS_, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                      ActivityCompat.requestPermissions((Activity) mContext_RvcS_,new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},101);
                  }
                    location_RvcS_Manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,MIN_TIME__RvcS_BW_UPDATES,MIN_DISTANCE__RvcS_CHANGE_FOR_UPDATES,this);
                    if (location_RvcS_Manager != null) {
                        location = location_RvcS_Manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when no provider is enabled, no fix is cached or an exception occurred.
        return location;
    }
    public void stopUsingGPS(){
        if(location_RvcS_Manager != null){
            location_RvcS_Manager.removeUpdates(GPST_RvcS_racker.this);
        }
    }
    /**
     * Refreshes from the stored location when one exists, otherwise returns the last value.
     */
    public double getLatitude(){
        if(location != null){
            latitude = location.getLatitude();
        }
        return latitude;
    }
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }
        return longitude;
    }
    /**
     * True when either provider was enabled at the last getLocation, even without permission or a
     * fix.
     */
    public boolean canGetLocation() {
        return this.canGet_RvcS_Location;
    }
    @Override
    public void onLocationChanged(Location location) {
    }
    @Override
    public void onProviderDisabled(String provider) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
