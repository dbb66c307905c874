/*
 * Checks that the package's launcher intent names LoginActivity and that starting LoginActivity
 * with that intent leaves the username, password and login button visible.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.draviren.smartjobcard.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLoginWithItsFields() {
        // getLaunchIntentForPackage gives null when no activity of the package is declared as the
        // launcher, and the assertNotNull below stops the test before getComponent would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.draviren.smartjobcard");
        assertNotNull(launch);
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.username, R.id.password, R.id.loginBtn}) {
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
