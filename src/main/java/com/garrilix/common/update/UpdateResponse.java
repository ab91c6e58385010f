/*
 * Read-only holder filled from outside, since it has no setters: a version code kept as text, a
 * remark and a forced-update flag.
 */
package com.garrilix.common.update;

/**
 * The latest released version (app/appVersion/latestVersionQuery).
 */
public class UpdateResponse {

    private String versionCode;
    private String remark;
    private boolean forcedUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }
}
