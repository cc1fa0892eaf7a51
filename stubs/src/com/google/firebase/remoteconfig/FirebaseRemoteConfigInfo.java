// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (see FirebaseRemoteConfig): when the last
// fetch happened and how it ended.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigInfo {

    volatile long fetchTimeMillis;
    volatile int lastFetchStatus = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET;

    FirebaseRemoteConfigInfo() {
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
