/*
 * Runnable that builds and shows an AlertDialog with the given message, titled Error or Info
 * according to isError.
 */
package app.webutil;

import android.app.AlertDialog;
import android.content.Context;

public final class ErrorDialogTask implements Runnable {
    public final Context context;
    public final String message;
    public final boolean isError;
	public final boolean neutralOnly;

    public ErrorDialogTask(Context context, String message, boolean isError, boolean neutralOnly) {
        this.context = context;
        this.message = message;
        this.isError = isError;
		this.neutralOnly = neutralOnly;
    }

    @Override
    public final void run() {
        // Each run builds a new dialog, so running the task twice shows two dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(message);

        builder.setTitle(isError ? "Error" : "Info");

        // neutralOnly gives a single Dismiss button. Otherwise a Learn More button, handled by a
        // LearnMoreListener given this task, sits beside Dismiss.
        if (neutralOnly) {
            builder.setNeutralButton("Dismiss", null);
        } else {
			builder.setPositiveButton("Learn More", new LearnMoreListener(this));
            // A null listener means Dismiss only closes the dialog.
            builder.setNegativeButton("Dismiss", null);
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
