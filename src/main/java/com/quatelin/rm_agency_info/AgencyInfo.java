package com.quatelin.rm_agency_info;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quatelin.rm_agency_info.model.AgencyInfoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks agencies up at the agency-info service, whose base address is the system property
 * "agencyinfo.url" (default "http://127.0.0.1:8090/", ending with "/").
 * <p>
 * Contract: {@code GET {agencyinfo.url}agencies} answers 200 with a JSON array of
 * {@code {"agency": {"agencyName": ..., "agencyAbbreviation": ..., "dataCentreURL": {"qa": "http://host:port", ...}},
 * "tenants": ["tenant", ...]}}. Tenant filtering is done here, on the client. Async callbacks run on
 * the main thread.
 */
public class AgencyInfo {

    public interface GotAgenciesCallback {
        void gotAgencies(List<AgencyInfoModel> agencies);

        void failed(String errMsg);
    }

    public interface GotAgencyCallback {
        void gotAgency(AgencyInfoModel agencyInfoModel);

        void failed(String error);
    }

    private static String sBaseUrl;
    private static final OkHttpClient sClient = new OkHttpClient();

    private static synchronized String baseUrl() {
        if (sBaseUrl == null) {
            sBaseUrl = System.getProperty("agencyinfo.url", "http://127.0.0.1:8090/");
        }
        return sBaseUrl;
    }

    private static Call agenciesCall() {
        return sClient.newCall(new Request.Builder().url(baseUrl() + "agencies").get().build());
    }

    private static List<AgencyInfoModel> parse(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Agency info service answered " + response.code());
            }
            List<AgencyInfoModel> agencies = new Gson().fromJson(response.body().string(),
                    new TypeToken<List<AgencyInfoModel>>() {}.getType());
            if (agencies == null) {
                throw new IOException("Agency info service sent no agency list");
            }
            return agencies;
        } catch (RuntimeException e) {
            throw new IOException("Agency info list could not be read", e);
        } finally {
            response.close();
        }
    }

    private static AgencyInfoModel find(List<AgencyInfoModel> agencies, String abbr) throws AgencyNotFoundException {
        for (AgencyInfoModel model : agencies) {
            if (model.getAgency() != null && abbr != null && abbr.equals(model.getAgency().getAgencyAbbreviation())) {
                return model;
            }
        }
        throw new AgencyNotFoundException("Agency not found: " + abbr);
    }

    /** Fetches the list in the background and hands it, or the failure, to the main thread. */
    private static void fetchAsync(final ListResult result) {
        final Handler main = new Handler(Looper.getMainLooper());
        agenciesCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.failed(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final List<AgencyInfoModel> agencies = parse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            result.got(agencies);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private interface ListResult {
        void got(List<AgencyInfoModel> agencies);

        void failed(String errMsg);
    }

    /**
     * Gets the agencies of a tenant.
     *
     * @param allTenants true lists every agency; false only those whose tenants include tenant
     * @param tenant the tenant the app belongs to
     * @param callback called on the main thread
     */
    public static void getAllAgenciesAsync(final boolean allTenants, final String tenant, final GotAgenciesCallback callback) {
        fetchAsync(new ListResult() {
            @Override
            public void got(List<AgencyInfoModel> agencies) {
                List<AgencyInfoModel> kept = new ArrayList<>();
                for (AgencyInfoModel model : agencies) {
                    if (model.getAgency() != null
                            && (allTenants || (model.getTenants() != null && model.getTenants().contains(tenant)))) {
                        kept.add(model);
                    }
                }
                callback.gotAgencies(kept);
            }

            @Override
            public void failed(String errMsg) {
                callback.failed(errMsg);
            }
        });
    }

    /**
     * Gets one agency by abbreviation; an unknown one reaches failed with the
     * AgencyNotFoundException's message.
     *
     * @throws AgencyNotFoundException when no abbreviation is given
     */
    public static void getAgency(final String abbr, final GotAgencyCallback callback) throws IOException, AgencyNotFoundException {
        if (abbr == null || abbr.isEmpty()) {
            throw new AgencyNotFoundException("No agency abbreviation given");
        }
        fetchAsync(new ListResult() {
            @Override
            public void got(List<AgencyInfoModel> agencies) {
                try {
                    callback.gotAgency(find(agencies, abbr));
                } catch (AgencyNotFoundException e) {
                    callback.failed(e.getMessage());
                }
            }

            @Override
            public void failed(String errMsg) {
                callback.failed(errMsg);
            }
        });
    }

    /**
     * Synchronously resolves an agency's platform URL for a configuration; call it off the main
     * thread.
     *
     * @throws AgencyNotFoundException when the agency or its configuration is unknown, or the
     *                                 service can't be reached
     */
    public static String getAgencyUrl(String abbr, String config) throws AgencyNotFoundException {
        List<AgencyInfoModel> agencies;
        try {
            agencies = parse(agenciesCall().execute());
        } catch (IOException e) {
            throw new AgencyNotFoundException("Agency info lookup failed: " + e.getMessage());
        }
        JsonObject urls = find(agencies, abbr).getAgency().getDataCentreURL();
        JsonElement url = urls == null ? null : urls.get(config);
        if (url == null || !url.isJsonPrimitive()) {
            throw new AgencyNotFoundException("Agency " + abbr + " has no " + config + " URL");
        }
        return url.getAsString();
    }
}
