package app.webutil;

import android.content.DialogInterface;

/** The Learn More button of an ErrorDialogTask; the task names no page, so it dismisses the dialog. */
public final class LearnMoreListener implements DialogInterface.OnClickListener {
    public LearnMoreListener(ErrorDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
