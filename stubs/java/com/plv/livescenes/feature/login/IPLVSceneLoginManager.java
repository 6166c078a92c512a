package com.plv.livescenes.feature.login;

/**
 * Stand-in for the PolyV live SDK's login manager interface (not served).
 */
public interface IPLVSceneLoginManager {

    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String errorMessage, Throwable throwable);
    }
}
