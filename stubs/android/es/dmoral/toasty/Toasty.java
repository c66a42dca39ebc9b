/*
 * Stand-in for the Toasty library, which no registry here serves: success gives an ordinary Toast
 * with the text and duration, unstyled.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
