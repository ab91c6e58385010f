/*
 * Shadows that turn the start-time calls of QbSdk, TbsDownloader and CrashReport into no-ops.
 * needDownload answers false for each of its three signatures, so no download is ever found
 * needed, and startDownload does nothing.
 */
package com.garrilix.housecloud;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no network beyond 127.0.0.1: the X5 core download check and the crash-report
 * upload, which reach their makers' servers at start, are not run.
 */
public class ShadowServices {

    @Implements(className = "com.tencent.smtt.sdk.QbSdk")
    public static class ShadowQbSdk {
        @Implementation
        public static void initX5Environment(Context context, Object callback) {
        }
    }

    @Implements(className = "com.tencent.smtt.sdk.TbsDownloader")
    public static class ShadowTbsDownloader {
        /**
         * The overloads are matched by parameter types, so each signature the app may call is
         * shadowed separately.
         */
        @Implementation
        public static boolean needDownload(Context context, boolean a, boolean b, boolean c, Object callback) {
            return false;
        }

        @Implementation
        public static boolean needDownload(Context context, boolean a, boolean b, Object callback) {
            return false;
        }

        @Implementation
        public static boolean needDownload(Context context, boolean a) {
            return false;
        }

        @Implementation
        public static void startDownload(Context context, boolean a) {
        }
    }

    @Implements(className = "com.tencent.bugly.crashreport.CrashReport")
    public static class ShadowCrashReport {
        /**
         * Crash reporting is never set up, so nothing is sent from here.
         */
        @Implementation
        public static void initCrashReport(Context context, String appId, boolean debug) {
        }
    }
}
