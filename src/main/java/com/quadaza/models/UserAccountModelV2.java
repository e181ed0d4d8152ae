/*
 * Parcelable holder for an authorized account's email, token, extra data (JSON text, default "{}")
 * and provider enum, so it can be passed between Android components. The only public constructor
 * takes the provider, and the other fields are filled through setters. The Parcel constructor and
 * writeToParcel must handle the fields in the same positional order, and the provider travels as a
 * Serializable.
 */
package com.quadaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.onetraktcp.api.Auth;

/**
 * Универсальная модель представления авторизованных аккаунтов
 */
public class UserAccountModelV2 implements Parcelable {
    /**
     * Аккаунт
     */
    private String email = "";

    /**
     * Дополнительные данные
     */
    private String extraData = "{}";

    /**
     * Токен
     */
    private String token = "";

    /**
     * Провайдер
     */
    private Auth.OAuth2Protocol_v2.EnumProvider provider;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Auth.OAuth2Protocol_v2.EnumProvider getProvider() {
        return provider;
    }

    public void setProvider(Auth.OAuth2Protocol_v2.EnumProvider provider) {
        this.provider = provider;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Email and token stay "" and extraData stays "{}" until their setters are called.
     */
    public UserAccountModelV2(Auth.OAuth2Protocol_v2.EnumProvider provider) {
        this.provider = provider;
    }

    /**
     * The read order must match writeToParcel.
     */
    protected UserAccountModelV2(Parcel in) {
        email = in.readString();
        token = in.readString();
        extraData = in.readString();
        // The cast relies on writeToParcel having written an EnumProvider in this fourth position.
        provider = (Auth.OAuth2Protocol_v2.EnumProvider) in.readSerializable();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<UserAccountModelV2> CREATOR = new Creator<UserAccountModelV2>() {
        @Override
        public UserAccountModelV2 createFromParcel(Parcel in) {
            return new UserAccountModelV2(in);
        }

        @Override
        public UserAccountModelV2[] newArray(int size) {
            return new UserAccountModelV2[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The order email, token, extraData, provider must stay identical to the Parcel constructor. Parcel
     * values are positional.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(token);
        dest.writeString(extraData);
        dest.writeSerializable(provider);
    }
}
