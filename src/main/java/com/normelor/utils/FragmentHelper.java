package com.normelor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Places fragments into a container of an activity. Callers may run after a network answer, so
 * the transactions allow state loss.
 */
public class FragmentHelper {

    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replaceContentFragment(activity, containerId, fragment, null);
    }

    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    public static void replaceAndAddContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
