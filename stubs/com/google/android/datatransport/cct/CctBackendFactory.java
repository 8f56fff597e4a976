/*
 * Stand-in for the Google data transport library's Clearcut backend factory (the Firebase event
 * upload back end), whose artifact is not on the class path. The app only names the type, to look
 * up backend factories listed in service metadata and make one by reflection; this one builds no
 * back end, so nothing is sent.
 */
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
