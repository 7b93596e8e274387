package oms.mmc.fortunetelling.airong.shipu.web;

import android.os.Parcel;
import android.os.Parcelable;

public class SpWebParams implements Parcelable {
    private String title;
    private String url;

    private boolean flagC;
    private boolean flagD;

    public SpWebParams() {
    }


    protected SpWebParams(Parcel in) {
        title = in.readString();
        url = in.readString();
        flagC = in.readByte() != 0;
        flagD = in.readByte() != 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public boolean getFlagC() {
        return flagC;
    }

    public boolean getFlagD() {
        return flagD;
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
        dest.writeByte((byte) (flagC ? 1 : 0));
        dest.writeByte((byte) (flagD ? 1 : 0));
    }

    public final static Parcelable.Creator<SpWebParams> CREATOR = new SpWebParamsCreator();
}
