package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment dialogFragment;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.dialogFragment.mDialog != null) {
            DialogFragment dialogFragment = this.dialogFragment;
            // Passes the fragment's own dialog rather than the one given here.
            dialogFragment.onCancel(dialogFragment.mDialog);
        }
    }
}
