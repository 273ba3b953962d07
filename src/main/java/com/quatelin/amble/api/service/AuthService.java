package com.quatelin.amble.api.service;

import com.google.gson.JsonElement;
import com.quatelin.amble.model.RiderAuthBody;
import com.quatelin.amble.model.RiderAuthResponse;
import com.quatelin.amble.model.RiderCreateBody;
import com.quatelin.amble.model.RiderCreateResponse;
import com.quatelin.amble.model.RiderPasswordResponse;
import com.quatelin.amble.model.RiderPasswordUpdate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Path versions differ per call (V2, V4, v4). URL paths are case-sensitive, so keep each exactly
 * as written.
 */
public interface AuthService {

    /**
     * Gets a token from the user auth service via username and password.
     * @param correlationId: A uniqe transaction ID
     * @param body: A RiderAuthBody POST object containg the username and password.
     * @return RiderAuthResponse: If successful the auth service will respond with a JWT token.
     */
    @POST("auth/api/V2/authenticate")
    Call<RiderAuthResponse> authenticateRider(@Header("rm-correlationID") String correlationId, @Body RiderAuthBody body);

    /**
     * No Authorization header is sent here, nor on authenticateRider or requestPasswordReset.
     */
    @POST("auth/api/V4/riders")
    Call<RiderCreateResponse> createRider(@Header("rm-correlationID") String correlationId, @Body RiderCreateBody body);

    /**
     * The raw Map body is sent as given; its keys are not checked here.
     */
    @POST("auth/api/v4/forgotPassword")
    Call<JsonElement> requestPasswordReset(@Header("rm-correlationID") String correlationId, @Body Map body);

    /**
     * userId is a primitive int, so unlike the Integer path ids elsewhere it can never be null.
     */
    @PATCH("auth/api/V2/users/{userId}")
    Call<RiderPasswordResponse> updatePassword(@Header("rm-correlationID") String correlationId,
                                               @Header("Authorization") String jwt, @Path("userId") int userId, @Body RiderPasswordUpdate body);

}
