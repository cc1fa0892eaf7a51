// Stand-in for the avatar/login kit's MetricQueue: keeps the metrics pushed to it, in order. Nothing is sent.
package com.dorberel.kit.sdk.core.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricQueue<T> {

    private final List<T> pushed = new ArrayList<>();

    public synchronized void push(T metric) {
        pushed.add(metric);
    }

    public synchronized List<T> getPushed() {
        return Collections.unmodifiableList(new ArrayList<>(pushed));
    }
}
