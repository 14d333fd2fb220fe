/*
 * Carries one place between screens as a Parcelable, and HistoryConfig stores the same object as
 * JSON. writeToParcel and the Parcel constructor move the fields in one fixed order, and the type
 * is sent as an enum ordinal.
 */
package com.pellavan.dzh103.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: a search result, a favourite, home or company, or the current position.
 */
public class PoiBean implements Parcelable {
    private String uid;
    private String name;
    private String address;
    private String info;
    private String city;
    private String adcode;
    /**
     * HistoryConfig.same compares latitude and longitude with ==, so even a rounding difference
     * makes two entries count as different places.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    /**
     * New beans start as POINT; only a parcel carrying -1 reads back as null.
     */
    private TypePoi typePoi = TypePoi.POINT;

    public PoiBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field needs the same position in both
     * methods, or every later value shifts.
     */
    protected PoiBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        address = in.readString();
        info = in.readString();
        city = in.readString();
        adcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        accuracy = in.readFloat();
        int type = in.readInt();
        // -1 marks a null type; any other value indexes TypePoi.values(), so 2 reads back as
        // SUBWAY_STATION, and reordering the enum changes what a number means.
        typePoi = type < 0 ? null : TypePoi.values()[type];
    }

    /**
     * Parcelable needs this CREATOR to rebuild beans and arrays of beans from a parcel.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(info);
        dest.writeString(city);
        dest.writeString(adcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeFloat(accuracy);
        // A null type is written as -1 because null has no ordinal.
        dest.writeInt(typePoi == null ? -1 : typePoi.ordinal());
    }

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so it reports no special contents.
        return 0;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * info has no getter in this class; it is carried only by the parcel and by serialized JSON.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }

    public void setTypePoi(TypePoi typePoi) {
        this.typePoi = typePoi;
    }
}
