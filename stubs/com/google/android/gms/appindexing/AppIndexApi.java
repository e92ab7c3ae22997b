/*
 * Stand-in for Play services' app indexing (play-services-appindexing is not served): it sends
 * nothing, and keeps the actions that are started and not yet ended.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class AppIndexApi {

    /** The started actions, as Action.toString gives them. */
    public final List<String> started = new ArrayList<>();

    public void start(GoogleApiClient client, Action action) {
        started.add(action.toString());
    }

    public void end(GoogleApiClient client, Action action) {
        started.remove(action.toString());
    }
}
