/*
 * Through @Implements, Robolectric can swap CrashReport's four-argument initCrashReport for the
 * empty body below, so tests that start the application skip Bugly's setup.
 */
package com.lanbevio.hezhong;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for Bugly's crash-report service in tests: MyApplication's init reaches no outside host. */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
