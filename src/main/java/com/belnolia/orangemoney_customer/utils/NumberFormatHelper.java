package com.belnolia.orangemoney_customer.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Helper for handling the string output formatting of numbers
 * (e.g. delimiting numbers, truncating decimal points, currency, units, etc.).
 *
 * <br><br>
 * <b>Note</b>: Important to ensure this class is <b>immutable</b>.
 *
 */
public class NumberFormatHelper {

    /**
     * Each method builds a fresh DecimalFormat, so no mutable formatter is shared between threads.
     * US symbols give "," grouping and "." decimal.
     */
    private static final DecimalFormatSymbols DEFAULT_SYMBOLS=new DecimalFormatSymbols(Locale.US);
    /**
     * Grouping is by three digits. For example, 1234567.8 gives "1,234,568".
     */
    private static final String PATTERN_0_DECIMAL_POINTS = "###,###,##0";
    /**
     * 1234.5 gives "1,234.500".
     */
    private static final String PATTERN_3_DECIMAL_POINTS = "###,###,##0.000";
    private static final String PATTERN_5_DECIMAL_POINTS = "###,###,##0.00000";


    private NumberFormatHelper() { }

    public static String getThreeDecimalPointsFormat(float number) {
        return new DecimalFormat(PATTERN_3_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }

    public static String getThreeDecimalPointsFormat(double number) {
        return new DecimalFormat(PATTERN_3_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }

    /**
     * Rounds number to 3 decimal point with floor round
     * @param number the number to format
     * @return number rounded to 3 decimal point
     * */
    public static String getThreeDecimalPointsFloorRoundFormat(double number) {
        DecimalFormat format = new DecimalFormat(PATTERN_3_DECIMAL_POINTS, DEFAULT_SYMBOLS);
        // FLOOR rounds toward negative infinity. For example, 2.9999 gives "2.999", and -1.0001
        // gives "-1.001".
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(number);
    }

    public static String getFiveDecimalPointsFormat(float number) {
        return new DecimalFormat(PATTERN_5_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }

    public static String getFiveDecimalPointsFormat(double number) {
        return new DecimalFormat(PATTERN_5_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }

    public static String getNoDecimalPointsFormat(float number) {
        return new DecimalFormat(PATTERN_0_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }
    public static String getNoDecimalPointsFormat(double number) {
        return new DecimalFormat(PATTERN_0_DECIMAL_POINTS, DEFAULT_SYMBOLS).format(number);
    }

}
