/*
 * Must run after the activity's layout is set, since it looks the header up by id; in a layout
 * without tvHeaderTitle, findViewById gives null and setText throws.
 */
package app.ralrelin.official.app;

import android.app.Activity;
import android.widget.TextView;

import app.ralrelin.official.R;

/**
 * Puts a screen's title into the header of its layout (the TextView tvHeaderTitle).
 */
public class CustomHeaderInt {

    public CustomHeaderInt(Activity activity, String title) {
        TextView header = activity.findViewById(R.id.tvHeaderTitle);
        header.setText(title);
    }
}
