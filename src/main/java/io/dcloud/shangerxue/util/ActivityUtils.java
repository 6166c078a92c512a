package io.dcloud.shangerxue.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment helpers for screens that switch tabs inside one container.
 */
public class ActivityUtils {

    /**
     * Shows fragment in frameId and hides every other fragment of the manager. The fragment is
     * added on its first call, and only shown again later, so it keeps its state and gets
     * onHiddenChanged.
     */
    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != fragment) {
                transaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(frameId, fragment);
        }
        transaction.commit();
    }
}
