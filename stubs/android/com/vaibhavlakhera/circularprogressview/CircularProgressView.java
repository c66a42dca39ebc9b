/*
 * Stand-in for the CircularProgressView library, which no registry here serves: a plain ProgressBar,
 * drawn by the platform; setProgress(int, boolean) is ProgressBar's own, and the layout sets the
 * maximum and style.
 */
package com.vaibhavlakhera.circularprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressView extends ProgressBar {

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
