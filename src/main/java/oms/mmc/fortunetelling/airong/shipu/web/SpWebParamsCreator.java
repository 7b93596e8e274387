/*
 * Rebuilds SpWebParams from a Parcel through its protected constructor and sizes arrays for the
 * framework; SpWebParams.CREATOR exposes it.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

import android.os.Parcel;
import android.os.Parcelable;

final class SpWebParamsCreator implements Parcelable.Creator<SpWebParams> {
    @Override
    public SpWebParams createFromParcel(Parcel source) {
        return new SpWebParams(source);
    }

    @Override
    public SpWebParams[] newArray(int size) {
        // Returns an array of nulls for the framework to fill.
        return new SpWebParams[size];
    }
}
