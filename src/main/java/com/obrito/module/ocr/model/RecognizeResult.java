/*
 * Carries one recognition result between screens as a Parcelable: the Parcel constructor reads the
 * ten string fields in exactly the order writeToParcel writes them, and CREATOR lets Android
 * rebuild instances. Fields the scanner didn't fill stay null, and writeString and readString
 * carry null through.
 */
package com.obrito.module.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recognized card: the ID card's fields and side, or the bank card's number and bank.
 */
public class RecognizeResult implements Parcelable {
    public String side;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNum;
    public String office;
    public String validDate;
    public String bankName;

    public RecognizeResult() {
    }

    /**
     * Changing the order here without changing writeToParcel the same way would shift values, e.g.
     * name would be read into side.
     */
    protected RecognizeResult(Parcel in) {
        side = in.readString();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birth = in.readString();
        address = in.readString();
        cardNum = in.readString();
        office = in.readString();
        validDate = in.readString();
        bankName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(side);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birth);
        dest.writeString(address);
        dest.writeString(cardNum);
        dest.writeString(office);
        dest.writeString(validDate);
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<RecognizeResult> CREATOR = new Creator<RecognizeResult>() {
        @Override
        public RecognizeResult createFromParcel(Parcel in) {
            return new RecognizeResult(in);
        }

        @Override
        public RecognizeResult[] newArray(int size) {
            return new RecognizeResult[size];
        }
    };
}
