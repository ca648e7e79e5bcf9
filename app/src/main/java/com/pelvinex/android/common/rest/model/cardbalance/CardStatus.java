/*
 * Carries a card status code and description, converting the code to CardStatusType on demand and
 * supporting both Java serialization and Parcelable transfer. Parcel writing and reading must keep
 * the same field order, code then desc.
 */
package com.pelvinex.android.common.rest.model.cardbalance;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.common.rest.model.enums.CardStatusType;

import java.io.Serializable;

public class CardStatus implements Parcelable, Serializable {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null when no code is set; otherwise the result of CardStatusType.fromValue for the
     * code.
     */
    public CardStatusType getCardStatusType() {
        CardStatusType cardStatusType = null;
        if (getCode() != null) {
            cardStatusType = CardStatusType.fromValue(getCode());
        }
        return cardStatusType;
    }

    /**
     * Stores only the enum's value() string in code; a null argument throws NullPointerException.
     */
    public void setCardStatusType(CardStatusType cardStatusType) {
        setCode(cardStatusType.value());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(desc);
    }

    public CardStatus() {
    }

    /**
     * Reads in the same order writeToParcel writes; swapping the reads would exchange code and
     * desc.
     */
    protected CardStatus(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<CardStatus> CREATOR = new Parcelable.Creator<CardStatus>() {
        public CardStatus createFromParcel(Parcel source) {
            return new CardStatus(source);
        }

        public CardStatus[] newArray(int size) {
            return new CardStatus[size];
        }
    };
}
