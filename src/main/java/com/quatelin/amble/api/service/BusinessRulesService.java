package com.quatelin.amble.api.service;

import com.quatelin.amble.model.BusinessRules;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * No headers are sent. categories is one comma-separated string, e.g. two categories joined as
 * "x,y". Null parameters are omitted from the URL.
 */
public interface BusinessRulesService {

    /**
     * Returns a list of business rules from the business-rules service.
     * @param categories: A csv list of all the categories to match against
     * @param agency: An agency ID to look for
     * @param limit: Limit of the amount of rules to return
     * @param order: Ordering system (hiearchy)
     * @return List<BusinessRules>
     */
    @GET("businessrules/api/v1/rules")
    Call<List<BusinessRules>> getRules(@Query("categories") String categories, @Query("agency") String agency, @Query("limit") Integer limit, @Query("order")String order);

}
