// Stand-in for the AMap maps SDK (renderer): a plain view holding one AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Like the real map, a resumed view re-activates the location source while my-location is on. */
    public void onResume() {
        if (map != null) map.resumed();
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) map.destroyed();
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
