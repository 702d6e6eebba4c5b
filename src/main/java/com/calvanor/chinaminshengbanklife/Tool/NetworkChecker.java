package com.calvanor.chinaminshengbanklife.Tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * DESC:This class used for check wether the device connected to internet 
 */
public final class NetworkChecker {
	private Context context = null;

	/**
	 * Constructor for NetworkChecker
	 * @param context
	 */
	public NetworkChecker(Context context) {
		this.context = context;
	}
	
    /**
     * Check wether device connect to network
     * Method: isNetworkAvailable
     * @return boolean
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
        	return mNetworkInfo.isAvailable();
        }
        else {
        	return false;
        }
    }

    /**
     * Check wether WIFI available
     * Method: isWifiAvailable
     * @return
     */
    public final boolean isWifiAvailable() {
    	ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo wifiInfor = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	if(wifiInfor != null) {
    		return wifiInfor.isAvailable();
    	}
    	else {
    		return false;
    	}
    }
}
