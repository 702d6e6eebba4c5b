/*
 * Handles the ad-list reply on the welcome screen and then leaves that screen. A successful
 * reply's "data" array becomes BannerAd objects appended to the activity's adItems; a failing
 * reply only shows its message. In both cases the listener then opens MainActivity, or
 * GuideActivity when the version stored in the "cmbc" preferences differs from the running one. It
 * passes the ad list as the "adlist" extra and finishes the welcome activity. A null reply does
 * nothing at all, so no next screen is opened.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.BannerAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdListResponseListener implements Response.Listener {
    final WelcomeActivity activity;

    AdListResponseListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        ApiCall apiResponse = (ApiCall) response;
        if (apiResponse != null) {
            if (apiResponse.getResultCode() == 0) {
                try {
                    JSONObject jsonObject = apiResponse.getResultJson();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each entry needs all eight string keys. A missing key throws JSONException,
                    // which stops the loop but keeps the ads already added, and navigation still
                    // follows.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject ad = jsonArray.getJSONObject(i);
                        BannerAd bannerAd = new BannerAd();
                        bannerAd.setImage(ad.getString("image"));
                        bannerAd.setUrl(ad.getString("url"));
                        bannerAd.setTitle(ad.getString("title"));
                        bannerAd.setId(ad.getString("id"));
                        bannerAd.setType(ad.getString("type"));
                        bannerAd.setUrlType(ad.getString("url_type"));
                        bannerAd.setStatus(ad.getString("status"));
                        bannerAd.setAppInt(ad.getString("app_int"));
                        activity.adItems.add(bannerAd);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, apiResponse.getResultMessage(), Toast.LENGTH_SHORT).show();
            }

    		Intent intent = new Intent(activity, MainActivity.class);
    		String curVersionName = WelcomeActivity.getVersionName(activity);
    	    // With nothing stored, the empty default differs from any non-empty version name, so a
    	    // fresh install is sent to the guide.
    	    String introduce = activity.getSharedPreferences("cmbc", Context.MODE_PRIVATE).getString("introduce", "");

    	    // Show the guide on first start of a new version
    	    if (!curVersionName.equals(introduce)) {
    	      SharedPreferences.Editor editor = activity.getSharedPreferences("cmbc", Context.MODE_PRIVATE).edit();
    	      editor.putString("introduce", curVersionName);
    	      // commit writes synchronously, so the new version is saved before this activity
    	      // finishes.
    	      editor.commit();
    	      intent = new Intent(activity, GuideActivity.class);
    	    }
            intent.putExtra("adlist", activity.adItems);
            activity.startActivity(intent);
    		activity.finish();
        }
    }
}
