/*
 * A launch outcome: a null error message means success, anything else failure.
 */
package com.easefun.polyv.livecommon.module.utils.result;

/**
 * Stand-in for the PolyV live module's launch result (not served).
 */
public class PLVLaunchResult {

    private final String errorMessage;

    private PLVLaunchResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static PLVLaunchResult success() {
        return new PLVLaunchResult(null);
    }

    public static PLVLaunchResult error(String errorMessage) {
        return new PLVLaunchResult(errorMessage);
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
