/*
 * Stand-in for Play services' call status, which can't be reached here. Only what the app reads:
 * the status code (X, under its shrunk name) and the message.
 */
package com.google.android.gms.common.api;

public final class Status {
    /** The status code, e.g. 17 (API_NOT_CONNECTED) when Play services are missing. */
    public final int X;
    public final String message;

    public Status(int statusCode, String message) {
        this.X = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + X + ", message=" + message + "}";
    }
}
