/*
 * Applies a visibility value and a tooltip caption to a progress bar in a single static call.
 */
package com.draviren.smartjobcard.Manager;

import android.widget.ProgressBar;

public class ProgressBarHandler {

    public static void progressBarControl(ProgressBar progressBar, int visibility, String title)
    {
        progressBar.setVisibility(visibility);
        progressBar.setTooltipText(title);
    }

}
