// Stand-in for the AMap search SDK (Gaode's server): the transit plans between two points.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult implements Parcelable {
    private final LatLonPoint startPos, targetPos;
    private final List<BusPath> paths;

    BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<BusPath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    /**
     * The SDK's result also offers getTaxiCost, which this stub lacks.
     */
    public List<BusPath> getPaths() { return paths; }
    public LatLonPoint getStartPos() { return startPos; }
    public LatLonPoint getTargetPos() { return targetPos; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as Serializable, which works only with this stub's LatLonPoint; the SDK's
        // LatLonPoint is Parcelable.
        dest.writeSerializable(startPos);
        dest.writeSerializable(targetPos);
        dest.writeTypedList(paths);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            return new BusRouteResult((LatLonPoint) in.readSerializable(), (LatLonPoint) in.readSerializable(),
                    in.createTypedArrayList(BusPath.CREATOR));
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
