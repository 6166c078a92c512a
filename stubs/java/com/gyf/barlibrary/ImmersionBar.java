package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for ImmersionBar (not served), plain: the status and navigation bar settings that
 * SMineFragment chains are taken and left as they are.
 */
public class ImmersionBar {

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        return this;
    }

    public void init() {
    }
}
