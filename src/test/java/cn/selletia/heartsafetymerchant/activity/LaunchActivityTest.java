/*
 * Checks both paths LaunchActivity takes on the stored utype. With none, it lists role buttons and
 * stores the one picked. With one already stored, it goes straight to that role's home screen.
 */
package cn.selletia.heartsafetymerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.activity.courier.CourierActivity;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

public class LaunchActivityTest extends ServerTest {

    @Test
    public void withNoRoleListsRolesAndStoresThePickedOne() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        LinearLayout roles = (LinearLayout) activity.findViewById(R.id.ll_roles);
        Button courier = null;
        // Only the container's direct children are searched, for a button whose text is exactly
        // 快递员.
        for (int i = 0; i < roles.getChildCount(); i++) {
            View child = roles.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals("快递员")) {
                courier = (Button) child;
            }
        }
        courier.performClick();

        // Picking the courier stores "2", the same value the next test presets, then starts
        // CourierActivity and finishes the launch screen.
        assertEquals("2", SharedPreferencesUtils.getString(activity, "utype", ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourierActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withStoredCourierOpensTheCourierHome() {
        // The value is stored before setupActivity, because the started intent is checked right
        // after creation.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "utype", "2");
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourierActivity.class.getName(), started.getComponent().getClassName());
    }
}
