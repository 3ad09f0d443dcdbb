package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import co.solvaza.library.views.BaseApplication;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment dialogFragment;
    // Set instead of the fragment for the application's update prompt.
    public final BaseApplication application;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
        this.application = null;
    }

    public DialogCancelListener(BaseApplication application) {
        this.dialogFragment = null;
        this.application = application;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancelled update prompt is no longer showing, so a later check may show one again.
        if (this.application != null) {
            this.application.setDialogs(false);
            return;
        }
        if (this.dialogFragment.getDialog() != null) {
            DialogFragment dialogFragment = this.dialogFragment;
            // Passes the fragment's own dialog rather than the one given here.
            dialogFragment.onCancel(dialogFragment.getDialog());
        }
    }
}
