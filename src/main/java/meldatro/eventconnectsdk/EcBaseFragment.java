/*
 * Abstract fragment base that gives subclasses one progress dialog and one single-button alert
 * dialog, each kept in a public field so it can be dismissed later, including when the fragment
 * detaches. displayDialog closes any progress dialog already showing before it builds a new one.
 * The alert's OK handler acts on the exact message text: one message opens the login screen as a
 * new task, and any other non-empty message closes the alert. GCM setup is handed to
 * GCMRegistrationUtils using the fragment's context.
 */
package meldatro.eventconnectsdk;

import android.content.Intent;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.eventconnectsdk.login.ui.UserInputActivity;

public abstract class EcBaseFragment extends BaseFragment
{
    private static final String TAG = EcBaseFragment.class.getSimpleName();
    public MaterialDialog mMaterialDialog;
    public MaterialDialog mMaterialAlertDialog;

    public EcBaseFragment() {
    }

    @Override
    public abstract void refresh();

    public void displayDialog() {
        // The field is overwritten on the next line, so a dialog still showing would otherwise
        // stay on screen with no reference left to dismiss it.
        dismissDialog();
        mMaterialDialog = new MaterialDialog.Builder(
                new ContextThemeWrapper(getActivity(),R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    public void dismissDialog() {
        // With no activity attached, dismissal is skipped.
        if(getActivity() != null &&mMaterialDialog!= null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    public void initialiseGcmRegistration(String notificationHubName, String notificationConnectionUrl) {
         GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(getContext());
         gcmRegistrationUtils.setUpGcmNotification(notificationHubName, notificationConnectionUrl);
    }

    public void displayAlertDialog(final  String message, String dialogTitle) {
        mMaterialAlertDialog = new MaterialDialog.Builder(
                getActivity())
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // A null or empty message skips every branch below.
                        if(!TextUtils.isEmpty(message)) {
                            // Matching uses exact string equality, so a message with any other
                            // wording or case goes to the plain dismiss branch.
                            if("Account is already created. Please login".equals(message)) {
                                Intent loginIntent = new Intent(getActivity(), UserInputActivity.class);
                                startActivitySafely(loginIntent);
                            }else if("Ticket not found. Please check email id".equals(message)) {
                                dissmissAlertDialog();
                            }else{
                                dissmissAlertDialog();
                            }
                        }
                    }
                })
                .show();
    }

    public void dissmissAlertDialog() {
        if(mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // NEW_TASK with CLEAR_TASK removes the current task's activities so the started activity
        // becomes the root; NO_ANIMATION and overridePendingTransition(0, 0) both suppress the
        // transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Requires the fragment to still be attached, since getActivity() is dereferenced here.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing both dialogs here keeps them from outliving the activity the fragment is
        // leaving.
        dismissDialog();
        dissmissAlertDialog();
    }
}
