/*
 * Gives subclasses one shared progress dialog and small helpers on top of the support Fragment.
 * showMaterialDialog and dismissMaterialDialog both work on the same dialog field, and getAppName
 * reads the label through the host activity.
 */
package com.normelor.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;

import com.afollestad.materialdialogs.MaterialDialog;

import com.normelor.R;

/**
 * Base of every fragment: subclasses reload their data in refresh(), and may show one progress
 * dialog at a time.
 */
public abstract class BaseFragment extends Fragment {

    private MaterialDialog mProgressDialog;

    public abstract void refresh();

    public void startActivitySafely(Intent intent) {
        startActivity(intent);
    }

    public void showMaterialDialog() {
        // Dismissing first keeps at most one dialog on screen, so a second call replaces the first
        // instead of stacking over it.
        dismissMaterialDialog();
        mProgressDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    public void dismissMaterialDialog() {
        // A null or already hidden dialog is left as it is, so a call with nothing shown does
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public String getAppName() {
        return getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()).toString();
    }
}
