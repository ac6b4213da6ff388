/*
 * Shows a short or long toast for a message. Every public method goes through one private show
 * method. A layout value of 0 means the platform's plain toast. Any other value inflates that
 * layout and puts the message into it.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.selletia.heartsafetymerchant.R;

/**
 * Toasts. center puts the toast in the middle of the screen; view shows the text in the app's
 * toast layout (or in the layout given, which holds a TextView toast_text).
 */
public class MyToast {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false, 0);
    }

    public static void showShort(Context context, String msg, boolean center, boolean view) {
        show(context, msg, Toast.LENGTH_SHORT, center, view ? R.layout.toast : 0);
    }

    public static void showShort(Context context, String msg, boolean center, boolean view, int layoutRes) {
        // When view is false, layoutRes is ignored and a plain toast is shown.
        show(context, msg, Toast.LENGTH_SHORT, center, view ? layoutRes : 0);
    }

    public static void showLong(Context context, String msg, boolean center, boolean view) {
        show(context, msg, Toast.LENGTH_LONG, center, view ? R.layout.toast : 0);
    }

    private static void show(Context context, String msg, int duration, boolean center, int layoutRes) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (layoutRes != 0) {
            // The layout must hold a TextView with id toast_text; if it does not, the setText call
            // on the missing view throws.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
            toast.setView(view);
        }
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
