package com.quatelin.amble.api.service;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

/**
 * A PATCH with no body; the type string fills the path. ValidationApi passes "SIGNUP".
 */
public interface ValidationService {
    /**
     * Requests that a validation token of the given type be reissued
     * @param correlationId: A unique tracking id for logging
     * @param jwt: A jwt containing the encoding information
     * @param type: The validation token type
     * @return JsonElement
     */
    @PATCH("validation/api/v2/tokens/{type}/reissue")
    Call<JsonElement> resendValidation(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("type") String type);
}
