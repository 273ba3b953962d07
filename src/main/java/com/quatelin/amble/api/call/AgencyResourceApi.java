/*
 * Fetches four kinds of per-agency resources (about, FAQ, terms, privacy policy), each as a list
 * of Resource objects, and hands the result to an AmbleCallback. Each public method follows the
 * same sequence: register the activity with ApiClient, create AgencyResourceService from the
 * shared Retrofit instance, build the call from agency, client type and language, log, and
 * enqueue. Retrofit later invokes the anonymous Callback, which logs the outcome and turns it into
 * one onSuccess or onFailure call on the caller's callback.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;
import android.util.Log;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.AgencyResourceService;
import com.quatelin.amble.model.Resource;
import com.quatelin.amble.utils.AmbleLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four calls share one pattern: only status 200 is success, other statuses go to onFailure
 * with the code, and a call with no response reports -1.
 */
public class AgencyResourceApi {

    /**
     * Method to get the "about" resource of an agency
     * @param activity context of the app
     * @param agency
     * @param clientType
     * @param language
     * @param ambleCallback
     * @param callId
     */
    public static void getAbout(final Activity activity, String agency, String clientType, String language, final AmbleCallback ambleCallback, String callId) {
        // setApiClient has to come before getClient, which reads the stored context to build the
        // agency URL interceptor. Repeated calls keep the first context.
        ApiClient.setApiClient(activity);
        AgencyResourceService agencyResourceService = ApiClient.getClient().create(AgencyResourceService.class);

        // Unlike AgencyApi, this request does not send callId. Here callId is only added to log
        // lines so they can be matched.
        Call<List<Resource>> call = agencyResourceService.getAbout(agency, clientType, language);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceAPI", "getAbout", "API call made to Agency Resource Service.", callId);
        // enqueue returns at once and the outcome arrives later on the Android main thread. The
        // callback must not assume the calling activity is still showing.
        call.enqueue(new Callback<List<Resource>>() {
            @Override
            public void onResponse(Call<List<Resource>> call, Response<List<Resource>> response) {
                // Writes the raw status to Logcat as well as to the AmbleLogger entry below.
                Log.i("CODE", "RESPONSE CODE: " + response.code());
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        // String.valueOf is used so that a null body is logged as the text null
                        // instead of throwing.
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resouce Service returned about " + String.valueOf(response.body()), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resource Service  failed to return about", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Resource>> call, Throwable t) {
                // t.toString() includes the exception class name, which t.getMessage() on the next
                // line leaves out and which may be null.
                Log.i("CODE", "RESPONSE CODE: " + t.toString());
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onFailure", "Agency Resource Service  call failed. " + t.getMessage(), callId);
                // -1 marks a call with no HTTP response, for example a timeout after the client's
                // 30-second limits or an unreachable host. This lets callers tell it apart from a
                // server status.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Same as getAbout, for the "FAQ" resource of an agency.
     */
    public static void getFAQ(final Activity activity, String agency, String clientType, String language, final AmbleCallback ambleCallback, String callId) {
        // Same client setup as getAbout. getClient may return the cached Retrofit instance instead
        // of building a new one.
        ApiClient.setApiClient(activity);
        AgencyResourceService agencyResourceService = ApiClient.getClient().create(AgencyResourceService.class);

        // The service method is the only difference from getAbout; the arguments are passed
        // through unchanged.
        Call<List<Resource>> call = agencyResourceService.getFAQ(agency, clientType, language);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceAPI", "getFAQ", "API call made to Agency Resource Service.", callId);
        call.enqueue(new Callback<List<Resource>>() {
            @Override
            public void onResponse(Call<List<Resource>> call, Response<List<Resource>> response) {
                // As in getAbout, a code other than HTTP_OK, such as 500, goes to onFailure(500).
                // onSuccess receives the whole Response, so the caller reads the list from its
                // body.
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceApi", "getFAQ Callback.onResponse", "Agency Resouce Service returned FAQ " + String.valueOf(response.body()), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getFAQ Callback.onResponse", "Agency Resource Service  failed to return FAQ", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Resource>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getFAQ Callback.onFailure", "Agency Resource Service  call failed. " + t.getMessage(), callId);
                // Reported as -1, the same value that every method in this class uses for a call
                // with no response.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Method to get the "terms and conditions" resource of an agency
     * @param activity context of the app
     * @param agency
     * @param clientType
     * @param language
     * @param ambleCallback
     * @param callId
     */
    public static void getTerms(final Activity activity, String agency, String clientType, String language,  final AmbleCallback ambleCallback, String callId) {
        // Terms and conditions use the same flow as getAbout; only the service method called below
        // differs.
        ApiClient.setApiClient(activity);
        AgencyResourceService agencyResourceService = ApiClient.getClient().create(AgencyResourceService.class);

        Call<List<Resource>> call = agencyResourceService.getTermsAndConditions(agency, clientType, language);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceAPI", "getAbout", "API call made to Agency Resource Service.", callId);
        call.enqueue(new Callback<List<Resource>>() {
            @Override
            public void onResponse(Call<List<Resource>> call, Response<List<Resource>> response) {
                Log.i("CODE", "RESPONSE CODE: " + response.code());
                // Any status other than HTTP_OK, including other 2xx codes, is reported as a
                // failure.
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resouce Service returned about " + String.valueOf(response.body()), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resource Service  failed to return about", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Resource>> call, Throwable t) {
                Log.i("CODE", "RESPONSE CODE: " + t.toString());
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onFailure", "Agency Resource Service  call failed. " + t.getMessage(), callId);
                // This goes to the same callback as HTTP failures, and the caller can tell the two
                // apart only by the -1 code.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Method to get the "privacy policy" resource of an agency
     * @param activity context of the app
     * @param agency
     * @param clientType
     * @param language
     * @param ambleCallback
     * @param callId
     */
    public static void getPolicy(final Activity activity, String agency, String clientType, String language, final AmbleCallback ambleCallback, String callId) {
        // Fetches the privacy policy; setup and result handling match getAbout.
        ApiClient.setApiClient(activity);
        AgencyResourceService agencyResourceService = ApiClient.getClient().create(AgencyResourceService.class);

        // A null language or client type is passed on as given, because this class does no
        // validation of its inputs.
        Call<List<Resource>> call = agencyResourceService.getPrivacyPolicy(agency, clientType, language);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceAPI", "getAbout", "API call made to Agency Resource Service.", callId);
        call.enqueue(new Callback<List<Resource>>() {
            @Override
            public void onResponse(Call<List<Resource>> call, Response<List<Resource>> response) {
                Log.i("CODE", "RESPONSE CODE: " + response.code());
                // Each path through this switch calls exactly one of onSuccess or onFailure.
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resouce Service returned about " + String.valueOf(response.body()), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onResponse", "Agency Resource Service  failed to return about", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Resource>> call, Throwable t) {
                Log.i("CODE", "RESPONSE CODE: " + t.toString());
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyResourceApi", "getAbout Callback.onFailure", "Agency Resource Service  call failed. " + t.getMessage(), callId);
                // -1 again signals that no HTTP status is available.
                ambleCallback.onFailure(-1);
            }
        });
    }
}
