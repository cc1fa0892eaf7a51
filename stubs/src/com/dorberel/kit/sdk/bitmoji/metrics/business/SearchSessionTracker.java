// Stand-in for the avatar/login kit's SearchSessionTracker: keeps the searches of the session, in order.
package com.dorberel.kit.sdk.bitmoji.metrics.business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchSessionTracker {

    private final List<String> searches = new ArrayList<>();

    public synchronized void trackSearch(SearchSource source, String query) {
        searches.add(source + ":" + query);
    }

    public synchronized List<String> getSearches() {
        return Collections.unmodifiableList(new ArrayList<>(searches));
    }
}
