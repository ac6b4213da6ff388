/*
 * Runs the app from its launch screen against the stub server loaded with seed.json. A role
 * property, when set, is stored as utype before LaunchActivity is built. Each activity a screen
 * starts is then built in turn, until a screen starts nothing. After the server's replies are in,
 * the texts of the last screen and of any dialog still showing are printed, and the screen's decor
 * view is drawn to target/start.png.
 */
package cn.selletia.heartsafetymerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import cn.selletia.heartsafetymerchant.activity.LaunchActivity;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

/**
 * The start: the server stand-in with seed.json, then the launch screen for the role given
 * (-Drole=1..4, none for the role list), following the screens it opens. Prints the texts of the
 * screen reached and saves a picture of it as target/start.png. Run by the README's start
 * command; the normal test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        String role = System.getProperty("role", "");
        if (!role.isEmpty()) {
            SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "utype", role);
        }
        Activity activity = Robolectric.setupActivity(LaunchActivity.class);
        Intent next;
        // Only plain startActivity calls are followed: each started intent is built and set up, so
        // screens that start another while being created are passed through.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        // Reads the count the server has already reached, so the count itself is met at once; the
        // wait still holds until no request is in flight and the looper has run every reply.
        awaitAnswered(server.answered);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    /**
     * Walks the tree depth first and skips any view that isn't shown, along with all its children;
     * buttons and edit texts print too, being TextView subclasses.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
