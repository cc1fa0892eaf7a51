// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves.
// Nothing is sent: each call is kept, in order, for the program's runs and tests to read, and each event is
// logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** One call the app made: an event (with its parameters), a user id or a user property. */
    public static final class Record {
        public static final String EVENT = "event";
        public static final String USER_ID = "user_id";
        public static final String USER_PROPERTY = "user_property";

        public final String kind;
        public final String name;
        public final String value;
        public final Bundle params;

        Record(String kind, String name, String value, Bundle params) {
            this.kind = kind;
            this.name = name;
            this.value = value;
            this.params = params;
        }

        @Override
        public String toString() {
            return kind + " " + name + (params != null ? " " + params : "=" + value);
        }
    }

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private final Context context;
    private final List<Record> records = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application: a new application (a new run or test) starts with an empty record. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // A copy, since callers may go on writing into their Bundle.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        add(new Record(Record.EVENT, name, null, copy));
        Log.i(TAG, "event " + name + " " + copy);
    }

    public void setUserId(String id) {
        add(new Record(Record.USER_ID, Record.USER_ID, id, null));
    }

    public void setUserProperty(String name, String value) {
        add(new Record(Record.USER_PROPERTY, name, value, null));
    }

    /** Everything recorded so far, oldest first. */
    public synchronized List<Record> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(records));
    }

    private synchronized void add(Record record) {
        records.add(record);
    }
}
