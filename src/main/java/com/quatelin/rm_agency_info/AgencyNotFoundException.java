package com.quatelin.rm_agency_info;

/**
 * Thrown when an agency abbreviation (or its configuration entry) is not known to the agency-info
 * service.
 */
public class AgencyNotFoundException extends Exception {
    public AgencyNotFoundException(String message) {
        super(message);
    }
}
