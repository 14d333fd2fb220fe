// Stand-in for the AMap search SDK (Gaode's server): one transit plan (walk, ride, walk).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusPath implements Parcelable {
    private float cost, distance, walkDistance, busDistance;
    private long duration;
    private boolean nightBus;
    private List<BusStep> steps;

    public BusPath() {
    }

    /** Yuan. */
    public float getCost() { return cost; }
    public void setCost(float cost) { this.cost = cost; }
    /** Metres, walks and rides together. */
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public float getWalkDistance() { return walkDistance; }
    public void setWalkDistance(float walkDistance) { this.walkDistance = walkDistance; }
    /**
     * This stub gives no getter for busDistance or nightBus; the SDK's BusPath has getBusDistance
     * and isNightBus.
     */
    public void setBusDistance(float busDistance) { this.busDistance = busDistance; }
    public void setNightBus(boolean nightBus) { this.nightBus = nightBus; }
    public List<BusStep> getSteps() { return steps; }
    public void setSteps(List<BusStep> steps) { this.steps = steps; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(new float[]{cost, distance, walkDistance, busDistance});
        dest.writeLong(duration);
        dest.writeInt(nightBus ? 1 : 0);
        // Steps go in as one serialized list in this stub; the SDK's BusStep is Parcelable
        // instead.
        dest.writeSerializable(steps == null ? null : new ArrayList<>(steps));
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            BusPath path = new BusPath();
            float[] f = in.createFloatArray();
            path.cost = f[0];
            path.distance = f[1];
            path.walkDistance = f[2];
            path.busDistance = f[3];
            path.duration = in.readLong();
            path.nightBus = in.readInt() == 1;
            @SuppressWarnings("unchecked")
            List<BusStep> steps = (List<BusStep>) in.readSerializable();
            path.steps = steps;
            return path;
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
