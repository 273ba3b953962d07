package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All four endpoints take the same three query parameters and return Resource lists. A null
 * argument drops that parameter from the URL. No auth or correlation headers are sent.
 */
public interface AgencyResourceService {

    /**
     * Returns a list of "about" resources for the agency
     * @param agencyId: The Agency ID
     * @param type: The client type
     * @param language: The language code
     * @return List<Resource>
     */
    @GET("agencyresources/api/v1/about")
    Call<List<Resource>> getAbout(@Query("agency") String agencyId, @Query("clientType") String type, @Query("language") String language);

    /**
     * Same parameters as getAbout, for FAQ resources.
     */
    @GET("agencyresources/api/v1/faq")
    Call<List<Resource>> getFAQ(@Query("agency") String agencyId, @Query("clientType") String type, @Query("language") String language);

    @GET("agencyresources/api/v1/privacyPolicy")
    Call<List<Resource>> getPrivacyPolicy(@Query("agency") String agencyId, @Query("clientType") String type, @Query("language") String language);

    @GET("agencyresources/api/v1/terms")
    Call<List<Resource>> getTermsAndConditions(@Query("agency") String agencyId, @Query("clientType") String type, @Query("language") String language);

}
