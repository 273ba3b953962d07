package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Agency;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * No Authorization header is sent, only the correlation id. A null name, enabledOnly or limit is
 * left out of the query string.
 */
public interface AgencyService {

    /**
     * Retrieves an array of Agency objects
     * @param correlationId: A unique tracking id for logging
     * @param name: The name of the provided search parameter
     * @param enabledOnly: A boolean to return the results or only enabled agencies
     * @param limit: Max amount to return
     * @return List<Agency>
     */
    @GET("agency/api/v1/agencies/featuresets")
    Call<List<Agency>> getAgencies(@Header("rm-correlationID") String correlationId, @Query("name")String name, @Query("enabled")Boolean enabledOnly, @Query("limit")Integer limit);

}
