// Stand-in for Google's app indexing API, which no registry here serves.
package com.google.android.gms.appindexing;

public final class AppIndex {
    public static final Object API = new Object();
}
