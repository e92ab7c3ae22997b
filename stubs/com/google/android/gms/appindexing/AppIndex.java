/*
 * Stand-in for Play services' app indexing (play-services-appindexing is not served): the API's
 * entry points.
 */
package com.google.android.gms.appindexing;

public final class AppIndex {

    public static final Object API = new Object();

    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
