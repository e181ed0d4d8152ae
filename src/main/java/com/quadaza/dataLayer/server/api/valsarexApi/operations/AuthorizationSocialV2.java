/*
 * Sends a social provider token to sign in or register, and reduces the reply to an
 * AuthorizationSocialModel outcome. getRequest fills an OAuth2 v2 message from the stored account
 * model and adds the email only when registering. parse maps error ids and known error texts to
 * outcome types and stores a returned session. When there is no session and no "OK" body, parse
 * hands back the email the server echoed. Every path through parse yields a model, and
 * ERROR_UNKNOWN covers anything not matched.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.util.Log;

import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.models.UserAccountModelV2;

import java.io.Serializable;

public class AuthorizationSocialV2 implements IRequestObject, Serializable {

    private static final String TAG = "AuthorizationSocialV2";

    /**
     * Decides whether the email goes into the request; it stays false when the account passed in
     * is null.
     */
    Boolean isReg = false;
    private UserAccountModelV2 userAccountModelV2;

    /**
     * A null account leaves both fields at their defaults.
     */
    public AuthorizationSocialV2(UserAccountModelV2 social_account, Boolean isReg) {
        if (social_account != null) {
            this.userAccountModelV2 = social_account;
            this.isReg = isReg;
        }
    }

    @Override
    public Packet.PacketProtocol getRequest() {

        ValsaRexLifePreferences.getSession();

            Auth.OAuth2Protocol_v2.Builder builder;
            // Registration adds the account email, while a plain sign-in sends only provider,
            // token and extra data.
            if (isReg) {
              builder =  Auth.OAuth2Protocol_v2.newBuilder()
                        .setEmail(userAccountModelV2.getEmail())
                        .setExtraData(userAccountModelV2.getExtraData())
                        .setProvider(userAccountModelV2.getProvider())
                        .setToken(userAccountModelV2.getToken())
                        ;
            } else {
                Log.e(TAG, "getRequest: userAccountModelV2.getExtraData()" + userAccountModelV2.getExtraData() );
                Log.e(TAG, "getRequest: userAccountModelV2.getProvider()" + userAccountModelV2.getProvider() );
                builder = Auth.OAuth2Protocol_v2.newBuilder()
                        .setExtraData(userAccountModelV2.getExtraData())
                        .setProvider(userAccountModelV2.getProvider())
                        .setToken(userAccountModelV2.getToken())
                      ;
            }
            // The social login request is always sent without a session
            return ProtoPackageUtil.buildPackage(builder.build(), null);
    }

    @Override
    public ResponseObject parse(final Packet.PacketProtocol packetProtocol) throws Exception {
        Log.e(TAG, "parse:1 packetProtocol.getId() " + packetProtocol.getId());
        switch (packetProtocol.getId()) {
            case ERROR: {
                final com.example.onetraktcp.api.Error.ErrorProtocol_v1 error = com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packetProtocol.getBody());
                Log.e(TAG, "parse1:getBody " + error.getBody().toStringUtf8());
                Log.e(TAG, "parse1 getId: " + error.getId());
                switch (error.getId()) {

                    // A duplicate email is recognised by error id alone, before any body text is
                    // checked.
                    case AUTH_DUPLICATE_EMAIL: {
                        Log.e(TAG, "AUTH_ERROR:1 " + error.getBody().toStringUtf8());
                        return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.AUTH_DUPLICATE_EMAIL));
                    }
                    case AUTH_ERROR: {
                        Log.e(TAG, "AUTH_ERROR: 1"  +error.getBody().toStringUtf8());
                        String body = error.getBody().toStringUtf8();

                            // Matching is exact and case-sensitive on the decoded body, so "Wrong
                            // token." or "wrong token" is not matched and ends as ERROR_UNKNOWN.
                            switch (body) {
                                case "You have a session already": {
                                    return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.YOU_HAVE_A_SESSION_ALREADY));
                                }
                                case "Wrong token": {
                                    return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.WRONG_TOKEN));
                                }
                                case "Enter a valid email": {
                                    return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.ENTER_A_VALID_EMAIL_ADDRESS));
                                }
                            }
                        // An AUTH_ERROR whose text is unmatched leaves the inner switch and
                        // reaches the ERROR_UNKNOWN result below.
                        break;

                    }
                }
                // Also reached for every error id other than AUTH_DUPLICATE_EMAIL and AUTH_ERROR.
                return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.ERROR_UNKNOWN));


            }
            case OAUTH2_v3: {
                Log.e(TAG, "parse: " + packetProtocol.getBody().toStringUtf8()
                );
                // A non-empty session in the reply means the sign-in is complete. It is stored
                // before returning so later requests use it.
                if (packetProtocol.getSession() != null && !"".equals(packetProtocol.getSession())) {

                    ValsaRexLifePreferences.setSession(packetProtocol.getSession());

                    Log.e(TAG, "SESSIA OK: " + packetProtocol.getBody().toStringUtf8()
                    );

                    return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.SESSION_OK));
                } else if ("OK".equals(packetProtocol.getBody().toStringUtf8())) {
                    // With no session, a body of exactly "OK" ends here as the email-confirmation
                    // outcome.
                    return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.NEED_CONFIRM_EMAIL));
                } else {
                    // Otherwise the body is read as an OAuth2 v2 message and only its email is
                    // carried into the model. parseFrom throws if the body is not such a message.
                    AuthorizationSocialModel oAuthProtocol_v2 = new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.O_AUHT_PROTOCOL_V2);
                    Auth.OAuth2Protocol_v2 oAuth2Protocol_v2 = Auth.OAuth2Protocol_v2.parseFrom(packetProtocol.getBody());
                    oAuthProtocol_v2.setEmail("" + oAuth2Protocol_v2.getEmail());
                    Log.e(TAG, "parse: OAuth2Protocol_v2 oAuth2Protocol_v2.getEmail()" +oAuth2Protocol_v2.getEmail() );
                    Log.e(TAG, "parse: OAuth2Protocol_v2 oAuth2Protocol_v2.getProvider()" +oAuth2Protocol_v2.getProvider() );
                    Log.e(TAG, "parse: OAuth2Protocol_v2 oAuth2Protocol_v2.getExtraData()" +oAuth2Protocol_v2.getExtraData() );
                    return new ResponseObject(oAuthProtocol_v2);
                }

            }
        }
        // Any reply id other than ERROR and OAUTH2_v3 also ends as ERROR_UNKNOWN.
        return new ResponseObject(new AuthorizationSocialModel(AuthorizationSocialModel.TypeResponse.ERROR_UNKNOWN));
    }
}
