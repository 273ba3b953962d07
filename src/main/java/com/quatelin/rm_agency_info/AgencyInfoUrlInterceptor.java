package com.quatelin.rm_agency_info;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AgencyInfoUrlInterceptor implements Interceptor {
    private String mAgencyAbbr;
    private String mAgencyAbbrKey;
    private String mConfig;
    private SharedPreferences mSharedPreferences;
    /**
     * Any request URL containing this base has it replaced by the agency host in intercept.
     */
    public static final String FILLER_URL = "http://url.url";
    public static final String AGENCY_URL_KEY = "AGENCY_URL_KEY";

    /**
     * Class instantiation that is used to intercept requests and retrieve the host url.
     * if an agencyAbbr is not supplied, an abbr reference key must be suppied.
     *
     * @param agencyAbbr The abbr for the used agency. If not supplied, set as null.
     * @param agencyAbbrKey If agencyAbbr is not supplied, this key is used to reference the shared
     *                      preferences key that contains the agency abbreviation. Otherwise, set
     *                      as null.
     * @param config The Agency info configuration used to build the associated config
     *                      file.
     * @param pref The Android shared preferences used to read the agency abbr key and to cache
     *             the resolved agency host URL.
     */
    public AgencyInfoUrlInterceptor(@Nullable String agencyAbbr, @Nullable String agencyAbbrKey, String config, SharedPreferences pref) {
        // At least one source for the abbreviation is required. When both are given, agencyAbbr is
        // used and the key is never read.
        if(agencyAbbr == null && agencyAbbrKey == null){
            throw new RuntimeException("An agency abbreviation (or agency abbr shared pref) is needed to create a URL interceptor");
        }

        mAgencyAbbr = agencyAbbr;
        mAgencyAbbrKey = agencyAbbrKey;
        mSharedPreferences = pref;
        mConfig = config;
    }

    /**
     * Interception of the request that uses agency info to replace the filler URL with the
     * agency's URL
     * @param chain The request
     * @return the updated response from the endpoint
     * @throws IOException data I/O has failed
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        /* Get the request we are attempting to build */
        String calledUrl = chain.request().url().url().toString();

        // Check if the Agency abbreviation has been supplied. If not, use the key
        String agencyAbbr = mAgencyAbbr;
        if(agencyAbbr == null || agencyAbbr.isEmpty()){
            // Read from preferences on each request, so a changed agency is looked up after its
            // cached host has been removed.
            agencyAbbr = mSharedPreferences.getString(mAgencyAbbrKey, "");
        }

        // Get the associated agency host URL from the storage. If not available, attempt to find
        // it.
        String agencyHostURL = mSharedPreferences.getString(AGENCY_URL_KEY, "");
        // The host is cached under one fixed key, not per agency, so agency selection removes it
        // from these preferences. The lookup runs only while the cache is empty.
        if(agencyHostURL.isEmpty()){
            try {
                agencyHostURL = AgencyInfo.getAgencyUrl(agencyAbbr, mConfig);
            } catch (AgencyNotFoundException e) {
                // intercept may only throw IOException, so the lookup failure is rethrown as one
                // and the call fails.
                throw new IOException("Agency url could not be found!");
            }
            mSharedPreferences.edit().putString(AGENCY_URL_KEY, agencyHostURL).apply();
        }

        // Replace the filler URL with the agency host URL.
        String newUrl = calledUrl.replace(FILLER_URL, agencyHostURL);

        // Build the request with the new URL
        Request proceedRequest = chain.request().newBuilder()
                .url(newUrl)
                .build();

        // A URL without FILLER_URL is sent unchanged.
        return chain.proceed(proceedRequest);
    }
}
