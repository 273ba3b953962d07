package com.quatelin.rm_agency_info.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * One entry of the agency-info service's agency list.
 */
public class AgencyInfoModel {
    private Agency agency;
    private List<String> tenants;

    public Agency getAgency() {
        return agency;
    }

    public List<String> getTenants() {
        return tenants;
    }

    public static class Agency {
        private String agencyName;
        private String agencyAbbreviation;
        /** Platform base URL (no trailing slash) keyed by configuration, e.g. "qa". */
        private JsonObject dataCentreURL;

        public String getAgencyName() {
            return agencyName;
        }

        public String getAgencyAbbreviation() {
            return agencyAbbreviation;
        }

        public JsonObject getDataCentreURL() {
            return dataCentreURL;
        }
    }
}
