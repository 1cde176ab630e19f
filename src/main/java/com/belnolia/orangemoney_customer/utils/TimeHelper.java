/*
 * Converts date strings and Calendar values between fixed, locale-independent API patterns and
 * display patterns. Parsing helpers read server strings with shared static SimpleDateFormat
 * instances built in Locale.US. They then either reformat the Date for display with a new
 * formatter in the resource configuration's locale, or wrap it in a Calendar in the device's
 * default time zone. Formatting helpers go the other way and write a Calendar's time into
 * US-locale API patterns. The display parsers return a string resource when parsing fails, while
 * the Calendar parsers throw ParseException to the caller.
 */
package com.belnolia.orangemoney_customer.utils;

import android.content.Context;

import com.belnolia.orangemoney_customer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    private static final String CARD_FORMAT = "MM/yy";
    public static final String DAY_MONTH_YEAR_FORMAT = "MMM dd, yyyy";
    public static final String DAY_MONTH_YEAR_FORMAT2 = "dd/MM/yyyy";
    public static final String DAY_MONTH_YEAR_FORMAT3 = "MM/dd/yyyy";

    /**
     * Full-timestamp parser whose literal '.' and SSS require milliseconds, so a string without
     * them throws ParseException; shared by the card, display and transaction methods and by
     * getCalenderFromJsonFormat.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_2 =
            new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public static final String API_FORMAT_3 = "yyyy-MM-dd";
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_3 =
            new SimpleDateFormat(API_FORMAT_3, Locale.US);

    /**
     * These parsers are lenient by default, so out-of-range fields roll over instead of failing: a
     * day-first "25/01/yyyy" read month-first becomes month 25, which is January two years later.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_4 =
            new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    private static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final String TRANSACTIONS_FORMAT = "MMM. dd, yyyy hh:mm a";

    private static final String API_FORMAT_2 = "dd/MM/yyyy";
    private static final String API_FORMAT_MINI_STATEMENT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * DateFormat.parse(String) need not consume the whole text, so a timestamp that still carries
     * ".SSS" also parses here and the trailing milliseconds are ignored.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_MINI_STATEMENT =
            new SimpleDateFormat(API_FORMAT_MINI_STATEMENT, Locale.US);

    private static final String DAY_MONTH_YEAR_FORMAT4 = "MM/dd/yyyy HH:mm:ss a";


    /**
     * Keeps only the month and two-digit year of the parsed timestamp; any mismatch returns the
     * no-expiry-date resource text instead of throwing.
     */
    public static String getCardExpiryDateFormat(Context context, String expiryDate) {

        Date date;
        try {
            date = SIMPLE_DATE_FORMAT.parse(expiryDate);
        } catch (ParseException e) {
            return context.getString(R.string.title_no_expiry_date);
        }

        return new SimpleDateFormat(CARD_FORMAT, Locale.US).format(date);
    }

    public static String getDayMonthYearFormat(Context context, String expiryDate) {

        Date date;
        try {
            date = SIMPLE_DATE_FORMAT.parse(expiryDate);
        } catch (ParseException e) {
            return context.getString(R.string.title_no_expiry_date);
        }

        // Only the output follows the app's configured locale, so "MMM" prints a translated month
        // name while parsing stays in US.
        return new SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, context.getResources().getConfiguration().locale).format(date);
    }

    public static String getDayMonthYearFormatForMiniStatment(Context context, String expiryDate) {

        Date date;
        try {
            date = SIMPLE_DATE_FORMAT_MINI_STATEMENT.parse(expiryDate);
        } catch (ParseException e) {
            return context.getString(R.string.title_no_expiry_date);
        }

        return new SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, context.getResources().getConfiguration().locale).format(date);
    }

    public static String getTransactionDateFormat(Context context, String expiryDate) {

        Date date;
        try {
            date = SIMPLE_DATE_FORMAT.parse(expiryDate);
        } catch (ParseException | NullPointerException e) {
            return context.getString(R.string.title_no_date);
        }

        // Uses 12-hour "hh" with the am/pm marker and a literal period after the abbreviated
        // month.
        return new SimpleDateFormat(TRANSACTIONS_FORMAT, context.getResources().getConfiguration().locale).format(date);
    }

    /**
     * Mutates the caller's Calendar to midnight before formatting, so the caller's object keeps
     * the zeroed time and the output always ends in "T00:00:00.000".
     */
    public static String getJsonDateFormatFromCalendar(Calendar calendar) {

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return new SimpleDateFormat(API_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * Unlike the version above, leaves the Calendar untouched; the day-only pattern simply drops
     * the time of day.
     */
    public static String getJsonDateFormatFromCalendar2(Calendar calendar) {

        return new SimpleDateFormat(API_FORMAT_2, Locale.US).format(calendar.getTime());
    }

    public static String getJsonDateFormatFromCalendar3(Calendar calendar) {
        return new SimpleDateFormat(API_FORMAT_3, Locale.US).format(calendar.getTime());
    }


    public static String getJsonDateFormatFromCalendar4(Calendar calendar) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }


    /**
     * Calendar.getInstance() supplies the default time zone and locale before setTime loads the
     * parsed instant; a ParseException propagates unchanged.
     */
    public static Calendar getCalenderFromJsonFormat(String jsonDate)
            throws ParseException {
        Date date = SIMPLE_DATE_FORMAT.parse(jsonDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Day-first counterpart of getJsonDateFormatFromCalendar2.
     */
    public static Calendar getCalenderFromJsonFormat2(String jsonDate)
            throws ParseException {
        Date date = SIMPLE_DATE_FORMAT_2.parse(jsonDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    /**
     * Reads the "yyyy-MM-dd" form that getJsonDateFormatFromCalendar3 writes.
     */
    public static Calendar getCalenderFromJsonFormat3(String jsonDate)
            throws ParseException {
        Date date = SIMPLE_DATE_FORMAT_3.parse(jsonDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Month-first parse through SIMPLE_DATE_FORMAT_4, identical in behaviour to
     * getCalenderFromJsonFormat4.
     */
    public static Calendar getCalenderFromJsonFormat5(String jsonDate)
            throws ParseException {
        Date date =
                SIMPLE_DATE_FORMAT_4.parse(jsonDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getCalenderFromJsonFormat4(String jsonDate)
            throws ParseException {
        Date date =
                SIMPLE_DATE_FORMAT_4.parse(jsonDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Display formatter in the configured locale; the 2 and 3 variants below give day-first and
     * month-first numeric forms.
     */
    public static String getYearMontDayFromCalendar(Context context, Calendar calendar) {

        return new SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, context.getResources().getConfiguration().locale).format(calendar.getTime());
    }

    public static String getYearMontDayFromCalendar2(Context context, Calendar calendar) {
        return new SimpleDateFormat(DAY_MONTH_YEAR_FORMAT2, context.getResources().getConfiguration().locale).format(calendar.getTime());
    }

    public static String getYearMontDayFromCalendar3(Context context, Calendar calendar) {
        return new SimpleDateFormat(DAY_MONTH_YEAR_FORMAT3, context.getResources().getConfiguration().locale).format(calendar.getTime());

    }

}
