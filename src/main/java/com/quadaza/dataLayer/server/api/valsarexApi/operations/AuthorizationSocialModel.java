/*
 * Holds one social sign-in outcome as read by AuthorizationSocialV2.parse, plus an email that
 * parse fills only for the O_AUHT_PROTOCOL_V2 outcome.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

public class AuthorizationSocialModel {
    public AuthorizationSocialModel(TypeResponse typeResponse) {
        this.typeResponse = typeResponse;
    }


    public enum TypeResponse{
        YOU_HAVE_A_SESSION_ALREADY,
        WRONG_TOKEN,
        ENTER_A_VALID_EMAIL_ADDRESS,
        ERROR_UNKNOWN,
        AUTH_DUPLICATE_EMAIL,
        SESSION_OK,
        NEED_CONFIRM_EMAIL,
        O_AUHT_PROTOCOL_V2,
    }
    /**
     * Null unless set; parse sets it from the email in the server's OAuth2 reply.
     */
    private String email ;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public TypeResponse getTypeResponse() {
        return typeResponse;
    }

    public void setTypeResponse(TypeResponse typeResponse) {
        this.typeResponse = typeResponse;
    }

    private TypeResponse typeResponse;


}
