/*
 * Bundles the fields of an add-question request and passes them between Android components as a
 * Parcelable. writeToParcel writes six values, and the Parcel constructor, which CREATOR calls
 * when the object is rebuilt, reads them back in the same order. If the two orders differ, every
 * value after the mismatch is read from the wrong position.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamsAddQuestion implements Parcelable {
    private int questionTypeId;
    private String sysLanguage;
    /**
     * images is one String, so any set of several images has to be packed into it by the caller;
     * this class never splits or joins it.
     */
    private String images;
    private String question;
    private String contact;
    private int clientId;

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public void setSysLanguage(String sysLanguage) {
        this.sysLanguage = sysLanguage;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public String getSysLanguage() {
        return sysLanguage;
    }

    public String getImages() {
        return images;
    }

    public String getQuestion() {
        return question;
    }

    public String getContact() {
        return contact;
    }

    public int getClientId() {
        return clientId;
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints surround four strings. writeString accepts null and the matching readString
        // returns null, so an unset string field comes back as null.
        dest.writeInt(this.questionTypeId);
        dest.writeString(this.sysLanguage);
        dest.writeString(this.images);
        dest.writeString(this.question);
        dest.writeString(this.contact);
        dest.writeInt(this.clientId);
    }

    public ParamsAddQuestion() {
    }

    /**
     * Reads in the exact write order: one int, four strings, then one int.
     */
    protected ParamsAddQuestion(Parcel in) {
        this.questionTypeId = in.readInt();
        this.sysLanguage = in.readString();
        this.images = in.readString();
        this.question = in.readString();
        this.contact = in.readString();
        this.clientId = in.readInt();
    }

    /**
     * The Parcelable mechanism finds CREATOR by name, so the field has to stay public static
     * final. createFromParcel passes the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ParamsAddQuestion> CREATOR = new Parcelable.Creator<ParamsAddQuestion>() {
        @Override
        public ParamsAddQuestion createFromParcel(Parcel source) {
            return new ParamsAddQuestion(source);
        }

        @Override
        public ParamsAddQuestion[] newArray(int size) {
            return new ParamsAddQuestion[size];
        }
    };
}
