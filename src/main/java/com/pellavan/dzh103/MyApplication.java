package com.pellavan.dzh103;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.pellavan.dzh103.model.PoiBean;

/**
 * The app: holds the current position and the one-shot "added from favourites" flag that the
 * screens share.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** The current position; an empty PoiBean until the first location fix. */
    public PoiBean currentPoi = new PoiBean();

    /** Set by CollectActivity before it opens a search to add a favourite; cleared once used. */
    public boolean fromCollect;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Starts the map SDKs once the user has agreed to the privacy policy. */
    public void initSdk() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }
}
