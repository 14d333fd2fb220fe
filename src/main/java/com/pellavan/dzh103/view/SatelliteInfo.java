/*
 * Holds one satellite's sky position, signal strength and status flags, and moves it through
 * Android parcels. writeToParcel, the Parcel constructor (used by CREATOR) and readFromParcel all
 * handle the same eight fields in one fixed order: two ints, three floats, then three booleans
 * stored as single bytes. SatelliteView reads the elevation, azimuth, type and SBAS name to place
 * and pick each marker.
 */
package com.pellavan.dzh103.view;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteInfo implements Parcelable {
    public int svid;               //卫星唯一标识
    public int type;               //卫星类型
    /**
     * Degrees above the horizon. SatelliteView draws 90 at the plot centre and 0 at its rim.
     */
    public float elevationDegrees;    //高度角
    /**
     * Degrees clockwise from the top of the plot. SatelliteView puts 0 straight up and 90 to the
     * right.
     */
    public float azimuthDegrees;       //方位角
    public float cn0DbHz;               //干扰噪声比(信号强度)
    public boolean hasAlmanacData;      //有年鉴数据? (粗略数据，即高度角和方位角)
    public boolean hasEphemerisData;    //有星历数据? (精密数据)
    public boolean usedInFix;          //是不是导航解算中(是否参与定位中)
    public String sbasType;            //星基增强系统名称(仅 SBAS 卫星, 如 WAAS)
    public boolean hasCarrierFrequencyHz; //是否有载波频率
    public float carrierFrequencyHz;    //载波频率(Hz)

    /**
     * Sets only the sky position. Every other field keeps its Java default, so type is 0 and
     * sbasType is null until they are assigned.
     */
    public SatelliteInfo(float elevationDegrees, float azimuthDegrees) {
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
    }

    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }

    public float getCn0DbHz() {
        return cn0DbHz;
    }

    public float getElevationDegrees() {
        return elevationDegrees;
    }

    public String getSbasType() {
        return sbasType;
    }

    public int getSvid() {
        return svid;
    }

    public int getType() {
        return type;
    }

    public boolean isHasAlmanacData() {
        return hasAlmanacData;
    }

    public boolean isHasEphemerisData() {
        return hasEphemerisData;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public void setAzimuthDegrees(float azimuthDegrees) {
        this.azimuthDegrees = azimuthDegrees;
    }

    public void setCn0DbHz(float cn0DbHz) {
        this.cn0DbHz = cn0DbHz;
    }

    public void setElevationDegrees(float elevationDegrees) {
        this.elevationDegrees = elevationDegrees;
    }

    public void setHasAlmanacData(boolean hasAlmanacData) {
        this.hasAlmanacData = hasAlmanacData;
    }

    public void setHasEphemerisData(boolean hasEphemerisData) {
        this.hasEphemerisData = hasEphemerisData;
    }

    public void setSvid(int svid) {
        this.svid = svid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedInFix(boolean usedInFix) {
        this.usedInFix = usedInFix;
    }

    /**
     * Fills the eight parcelled fields. sbasType and the carrier-frequency fields stay at their
     * defaults and must be assigned directly.
     */
    public SatelliteInfo(int svid, int type, float elevationDegrees, float azimuthDegrees,
                           float cn0DbHz, boolean hasAlmanacData, boolean hasEphemerisData, boolean usedInFix) {
        this.svid = svid;
        this.type = type;
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
        this.cn0DbHz = cn0DbHz;
        this.hasAlmanacData = hasAlmanacData;
        this.hasEphemerisData = hasEphemerisData;
        this.usedInFix = usedInFix;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value; for example, swapping svid and type would swap the two ints.
     */
    public SatelliteInfo(Parcel in) {
        svid = in.readInt();
        type = in.readInt();
        elevationDegrees = in.readFloat();
        azimuthDegrees = in.readFloat();
        cn0DbHz = in.readFloat();
        // Any nonzero byte reads as true, and the writer only emits 1 or 0.
        hasAlmanacData = in.readByte() != 0;
        hasEphemerisData = in.readByte() != 0;
        usedInFix = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of this class from a parcel.
     */
    public static final Creator<SatelliteInfo> CREATOR = new Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel in) {
            return new SatelliteInfo(in);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };

    /**
     * Refills an existing instance from the same byte layout the Parcel constructor reads. Keep
     * both readers in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        svid = in.readInt();
        type = in.readInt();
        elevationDegrees = in.readFloat();
        azimuthDegrees = in.readFloat();
        cn0DbHz = in.readFloat();
        hasAlmanacData = in.readByte() != 0;
        hasEphemerisData = in.readByte() != 0;
        usedInFix = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel format that both readers depend on.
        dest.writeInt(svid);
        dest.writeInt(type);
        dest.writeFloat(elevationDegrees);
        dest.writeFloat(azimuthDegrees);
        dest.writeFloat(cn0DbHz);
        dest.writeByte((byte) (hasAlmanacData ? 1 : 0));
        dest.writeByte((byte) (hasEphemerisData ? 1 : 0));
        dest.writeByte((byte) (usedInFix ? 1 : 0));
    }
}
