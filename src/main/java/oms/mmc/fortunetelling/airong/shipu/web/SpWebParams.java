/*
 * Holds the title, URL and two flags for opening a web page, and carries them between components
 * as a Parcelable. writeToParcel writes the title, then the url, then each flag as one byte (1 for
 * true, 0 for false). The Parcel constructor reads them back in exactly that order, so adding or
 * reordering a field means changing both places together, or values land in the wrong fields.
 * CREATOR delegates to SpWebParamsCreator, which calls the protected constructor.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

import android.os.Parcel;
import android.os.Parcelable;

public class SpWebParams implements Parcelable {
    private String title;
    private String url;

    private boolean featureEnabled;
    private boolean checkSsl;

    public SpWebParams() {
    }


    protected SpWebParams(Parcel in) {
        title = in.readString();
        url = in.readString();
        // Any nonzero byte reads back as true.
        featureEnabled = in.readByte() != 0;
        checkSsl = in.readByte() != 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public void setCheckSsl(boolean checkSsl) {
        this.checkSsl = checkSsl;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isCheckSsl() {
        return checkSsl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (featureEnabled ? 1 : 0));
        dest.writeByte((byte) (checkSsl ? 1 : 0));
    }

    public final static Parcelable.Creator<SpWebParams> CREATOR = new SpWebParamsCreator();
}
