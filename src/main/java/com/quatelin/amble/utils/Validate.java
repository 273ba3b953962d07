package com.quatelin.amble.utils;

import android.util.Patterns;

import java.util.Calendar;

/**
 * Checks on the values a rider types into the login, sign-up and password forms.
 */
public class Validate {

    public static final int MIN_PASSWORD_LENGTH = 8;
    public static final int MIN_BIRTH_YEAR = 1900;
    public static final int MIN_PHONE_DIGITS = 10;
    public static final int MAX_PHONE_DIGITS = 15;

    /**
     * An address of the form name@domain.tld, as android.util.Patterns defines it.
     */
    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least eight characters and not only blanks.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH && !password.trim().isEmpty();
    }

    /**
     * A customer ID is a positive number.
     */
    public static boolean isValidCustId(int custId) {
        return custId > 0;
    }

    /**
     * A year from 1900 up to the current year.
     */
    public static boolean isValidBirthYear(int year) {
        return year >= MIN_BIRTH_YEAR && year <= Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Digits with optional spaces, dots, dashes, brackets and a leading plus, e.g. "(302) 555-0147"
     * or "+1 302 555 0147"; ten to fifteen digits in all.
     */
    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null || !phone.trim().matches("\\+?[0-9 ().-]+")) {
            return false;
        }
        int digits = phone.replaceAll("[^0-9]", "").length();
        return digits >= MIN_PHONE_DIGITS && digits <= MAX_PHONE_DIGITS;
    }
}
