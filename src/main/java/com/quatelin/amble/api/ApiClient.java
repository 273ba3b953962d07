package com.quatelin.amble.api;

import android.content.Context;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.BuildConfig;
import com.quatelin.amble.R;
import com.quatelin.amble.utils.PreferencesHelper;
import com.quatelin.rm_agency_info.AgencyInfoUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton class for managing api client inteceptor currently sets the pointer
 * to an app specific platform.
 *
 */
public final class ApiClient {

    private static Retrofit retrofit = null;
    private static String BASE_URL;
    private static Context context;
    private static ApiClient apiClient = null;

    private ApiClient(Context context) {
        // The result is discarded; the call only makes a null context fail here with a
        // NullPointerException.
        context.getResources();
        ApiClient.context = context.getApplicationContext();
    }

    /**
     * Only the first context's application context is kept, so no activity is held; later calls
     * leave the stored one in place.
     */
    public static void setApiClient(Context context) {
        if (apiClient == null) {
            apiClient = new ApiClient(context);
        }
    }

    /**
     * Method that initializes and creates a base Retrofit instance with the agency url interceptor
     * and, in debug builds, a logging interceptor.
     * @return Retrofit instance
     */
    public static Retrofit getClient() {
        // setApiClient must have run first, since building the client reads the stored context.
        // The client is rebuilt whenever its base URL differs from getBaseUrl().
        if (retrofit == null || !retrofit.baseUrl().toString().equals(apiClient.getBaseUrl())) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            logging.setLevel(HttpLoggingInterceptor.Level.BODY);


            if (BuildConfig.BUILD_TYPE.equals("debug")) {
                httpClient.addInterceptor(logging);
            }

            // The agency is read once here, so a change of agency takes effect only when the
            // client is rebuilt.
            AgencyInfoUrlInterceptor agencyInfoUrlInterceptor = new AgencyInfoUrlInterceptor(AmbleApp.getAgency(), context.getResources().getString(R.string.key_platform_url), BuildConfig.ENVIRONMENT, PreferencesHelper.getSharedPreferences());

            httpClient.addInterceptor(agencyInfoUrlInterceptor);

            // Each of the three timeouts is 30 seconds.
            httpClient.readTimeout(30, TimeUnit.SECONDS);
            httpClient.writeTimeout(30, TimeUnit.SECONDS);
            httpClient.connectTimeout(30, TimeUnit.SECONDS);

            httpClient.retryOnConnectionFailure(true);

            // placeholder base url; the real host is set by the agency url interceptor
            retrofit = new Retrofit.Builder().baseUrl(AgencyInfoUrlInterceptor.FILLER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }


    private String getBaseUrl() {
        return BASE_URL;
    }

    private String getBaseUrlEnd() {
        return (BASE_URL.split(":").length > 2)
                ? BASE_URL.split(":")[2]
                : BASE_URL.split("/")[3];
    }
}
