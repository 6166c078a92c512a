package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in for the CC live SDK's DWLiveException (not served): why a login failed.
 */
public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
