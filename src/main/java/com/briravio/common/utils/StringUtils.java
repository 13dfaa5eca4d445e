/*
 * String checks that accept null: emptiness, null to empty string, 11-digit mobile numbers and
 * password strength, plus minutes shown as hours.
 */
package com.briravio.common.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits. "13800000000" matches; "12800000000"
     * does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 16 characters, with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(java.util.Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static String getNullString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkPasswordSecurity(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Minutes as hours with one decimal place.
     */
    public static String getTimeString(Object minutes) {
        if (minutes == null || isEmpty(minutes.toString())) {
            return "0";
        }
        // Example: "90" gives 1.5, and "100" gives 1.67, rounded to 1.7. "600" gives 10.0, which
        // stripTrailingZeros turns into 1E+1 and toPlainString prints as "10". Text that is not a
        // number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(minutes.toString()).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
