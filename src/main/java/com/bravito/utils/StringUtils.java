package com.bravito.utils;

/**
 * Null-safe checks on the text and numbers read from forms and server answers.
 */
public class StringUtils {

    /**
     * True for null or "". Callers trim first, so text of only spaces arrives here as "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * True for null or 0, for example a member id that no selection has set.
     */
    public static boolean isZero(Integer value) {
        return value == null || value == 0;
    }
}
