/*
 * Robolectric tests of CourierActivity, run against the test server that ServerTest provides. The
 * first test checks that the bottom tabs swap two fragments. The other two check the release
 * check: it either shows an upgrade dialog whose confirm button downloads the APK and starts an
 * install intent, or it shows nothing when no release is newer. Before each test a @Before step
 * stores user type "2" in shared preferences, and each activity below reads it when it starts.
 */
package cn.selletia.heartsafetymerchant.activity.courier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

public class CourierActivityTest extends ServerTest {

    @Before
    public void signInAsCourier() {
        // Runs before every test, so every activity built here starts with this user type already
        // stored.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "utype", "2");
    }

    /**
     * Gives the latest dialog only while it is showing, and null for a dismissed or absent dialog.
     * Callers can then treat null as "no dialog is up".
     */
    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void bottomTabsSwitchFragments() {
        CourierActivity activity = Robolectric.setupActivity(CourierActivity.class);
        activity.findViewById(R.id.rb_mine).performClick();
        // Applies the fragment transaction that the tab click queued, so isVisible reports the new
        // tab and not the old one.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment info = activity.getSupportFragmentManager().findFragmentByTag("CourierInfoFragment");
        Fragment order = activity.getSupportFragmentManager().findFragmentByTag("CourierOrderFragment");
        assertTrue(info.isVisible());
        assertFalse(order.isVisible());

        activity.findViewById(R.id.rb_order).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(order.isVisible());
        assertFalse(info.isVisible());
    }

    @Test
    public void newerReleaseShowsTheUpgradeDialogAndConfirmingInstallsIt() throws Exception {
        final CourierActivity activity = Robolectric.setupActivity(CourierActivity.class);
        // The release check is answered asynchronously, so the test waits for a dialog to appear
        // instead of asserting straight after setup.
        await(new Condition() {
            @Override
            public boolean met() {
                return showingDialog() != null;
            }
        });
        Dialog dialog = showingDialog();
        assertEquals("快递员端\n发现新版本 1.0.1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 订单列表更快\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.btn_enqure).performClick();
        // A one-element array lets the anonymous Condition hand the captured intent back out,
        // because the locals it captures must be effectively final.
        final Intent[] install = new Intent[1];
        await(new Condition() {
            @Override
            public boolean met() {
                install[0] = shadowOf(activity).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(activity.getFilesDir(), "apk/update.apk");
        // The downloaded file in the app's files directory must match the stored release file byte
        // for byte.
        assertArrayEquals(server.store.files.get("courier-1.0.1.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void noNewerReleaseShowsNothing() throws Exception {
        for (JsonElement release : server.store.list("releases")) {
            // Sets version 1 on every stored release, so no release counts as newer.
            release.getAsJsonObject().addProperty("version", 1);
        }
        Robolectric.setupActivity(CourierActivity.class);
        // Waits until one request has been answered, so the missing dialog is checked after the
        // release reply and not before it arrives.
        awaitAnswered(1);

        assertNull(showingDialog());
    }
}
