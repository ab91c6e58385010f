/*
 * Static helpers with no mutable state: density-based unit conversion, null-tolerant string
 * formatting and masking, text spans, chat-style timestamps, lenient parsing and BigDecimal
 * rounding, Glide loading, version lookup and cache handling. getTotalCacheSize and clearAllCache
 * visit the same internal cache folder, plus the external one when storage is mounted, through the
 * recursive getFolderSize and deleteDir; formatSize turns the byte total into text.
 */
package com.wellerel.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellerel.library.glide.GlideApp;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具: sizes, text formatting and masking, numbers, images, app info and cache.
 */
public class Utils {

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9; compiled once and shared by
     * isMobile.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    //region 尺寸
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 2 dp at density 2.75
        // is 5.5, and adding 0.5 gives 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // Same rounding the other way: 6 px at density 2.75 is about 2.18, giving 2.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The real size of the display in pixels.
     */
    public static Point getScreen(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize counts the whole display, system bar areas included, unlike the app window
        // size.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }
    //endregion

    //region 字符串
    public static boolean isNullOrZeroLength(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotNullOrZeroLength(CharSequence value) {
        return !isNullOrZeroLength(value);
    }

    public static String formatStringValue(String value) {
        return formatStringValue(value, "");
    }

    /**
     * The value, or defaultValue when it is null or empty.
     */
    public static String formatStringValue(String value, String defaultValue) {
        // Empty counts like null, so "" also gives defaultValue.
        return isNullOrZeroLength(value) ? defaultValue : value;
    }

    /**
     * The value followed by end ("85" and "%" give "85%"), or defaultValue when it is null or empty.
     */
    public static String formatStringValueWithEnd(String value, String end, String defaultValue) {
        return isNullOrZeroLength(value) ? defaultValue : value + end;
    }

    /**
     * Null becomes "", so a TextView shows nothing rather than "null".
     */
    public static String ifNullShowEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isMobile(String phone) {
        // Null fails at once instead of throwing inside the matcher.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 13812345678 gives 138****5678; other values are returned as they are.
     */
    public static String getEncryptionPhoneNumber(String phone) {
        // Any value that is not exactly 11 characters, such as one with spaces or a country code,
        // is passed through unchanged, which keeps the substring indices valid.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 13812345678 gives 138 1234 5678.
     */
    public static String getExpandPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * Keeps the first character and stars the rest: 张三丰 gives 张**.
     */
    public static String getEncryptionName(String name) {
        if (isNullOrZeroLength(name)) {
            return "";
        }
        // One star per remaining character, so a two-character name gives one visible character
        // and one star.
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String value) {
        try {
            // Any failure, including a null value, is rethrown unchecked rather than returned as
            // an empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each signed byte into 0 to 255 so it prints as exactly two hex
                // digits; the 16 digest bytes give 32 characters.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Colours every occurrence of keywords in text.
     */
    public static SpannableString findSearch(int color, String text, String keywords) {
        // A null text yields an empty span string instead of throwing.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (isNullOrZeroLength(text) || isNullOrZeroLength(keywords)) {
            return spannable;
        }
        int index = text.indexOf(keywords);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches never overlap: keyword
            // "aa" colours two runs in "aaaa" but only the first run in "aaa".
            index = text.indexOf(keywords, index + keywords.length());
        }
        return spannable;
    }

    /**
     * Text from start to the end in size dp.
     */
    public static SpannableString handleTextSize(String text, int start, int size) {
        SpannableString spannable = new SpannableString(text);
        // A start outside the text leaves it unstyled; the true flag reads size as dp.
        if (start >= 0 && start < text.length()) {
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Text from start to the end in size dp and the given colour.
     */
    public static SpannableString handleTextSizeAndColor(String text, int start, int size, int color) {
        SpannableString spannable = handleTextSize(text, start, size);
        // Repeats the range check so the colour and the size always cover the same span.
        if (start >= 0 && start < text.length()) {
            spannable.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Message time: 今天 shows HH:mm, 昨天 shows 昨天 HH:mm, this year MM-dd, older yyyy-MM-dd.
     */
    public static String formatChatTime(long time) {
        // Zero or negative times show nothing.
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = new Date(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // This is the day-of-year difference within the same calendar year: 0 is today and 1
            // is yesterday; anything else, including future days, falls to MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        // Any other year, past or future, shows the full date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
    //endregion

    //region 数字
    public static float toFloat(String value) {
        try {
            // Null, blank or non-numeric text gives 0 through the caught exception.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // Decimal text falls back to float parsing and is cut toward zero: "3.7" gives 3,
            // "-3.7" gives -3, and unparseable text gives 0.
            return (int) toFloat(value);
        }
    }

    /**
     * 万元 to 元 as a whole number: 150.5 gives "1505000".
     */
    public static String changeW2F(float wan) {
        // Float.toString gives the short decimal form, so 150.5 enters BigDecimal as exactly 150.5
        // rather than as its binary expansion; it is then multiplied by 10000 and rounded half up
        // to no decimals.
        return new BigDecimal(Float.toString(wan)).multiply(new BigDecimal(10000))
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The size of a change, without sign, to at most two decimals: -3.456 gives "3.46".
     */
    public static String formatDouble(float value) {
        // The pattern drops trailing zeros: 3.0 gives "3" and 2.5 gives "2.5"; DecimalFormat takes
        // the decimal separator from the default locale.
        return new DecimalFormat("0.##").format(Math.abs(value));
    }

    /**
     * The size of a change, without sign, rounded half up to scale decimals.
     */
    public static String round(float value, int scale) {
        // Unlike formatDouble, this keeps trailing zeros: 2.345 with scale 2 gives "2.35", and 3
        // with scale 2 gives "3.00".
        return new BigDecimal(Float.toString(Math.abs(value))).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Typeface of the large price figures.
     */
    public static Typeface getNumberTF() {
        return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    }
    //endregion

    public static void setImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        // The placeholder shows while loading, and error shows when the load fails.
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    //region 应用信息
    public static int getVersionCodeInt(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package record gives 0 here and "" for the version name.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    //endregion

    //region 缓存
    /**
     * Size of the internal and external cache folders, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while shared storage is mounted; getExternalCacheDir
        // may still return null, which getFolderSize treats as empty.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // Uses the same mount check as getTotalCacheSize, so clearing covers exactly the folders
        // that were counted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // Recurses through folders and sums file lengths; a missing path or an unreadable listing
        // counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are emptied first so a folder is empty by the time its own delete runs;
                // failed deletes are ignored.
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // 1,310,720 bytes is 1280 KB, then 1.25 MB, giving "1.25MB"; anything under 1024 bytes
        // reads "0K".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
    //endregion
}
