/*
 * Drives LoginActivity against the stub back end through logIn, which fills both fields and taps
 * the button; each test then waits for the started activity or the latest toast and checks what
 * User holds. One test calls AuthenticationManager directly against a server that sends an empty
 * reply, and the last logs out from the list and expects the guarded add screen to send back to
 * login.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.data.model.LoggedInUser;
import com.draviren.smartjobcard.data.model.User;
import com.draviren.smartjobcard.ui.AddJobCardActivity;
import com.draviren.smartjobcard.ui.JobCardListActivity;
import com.draviren.smartjobcard.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubBackendTestBase {

    private LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheList() {
        // These credentials must match a user in the stub's data; the values checked are the same
        // ones loggedIn sets for user 1.
        LoginActivity login = logIn("tech", "secret");

        opened(login, JobCardListActivity.class);
        assertEquals("1", User.getUserId());
        assertEquals("tech@jobcards.example", User.getEmail());
        assertEquals("Thabo Nkosi", User.getFullName());
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void wrongOrEmptyPasswordShowsTheBackEndsMessage() {
        // For a known username with the wrong password the stub replies with exactly this text.
        LoginActivity login = logIn("tech", "wrong");
        waitUntil(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());

        login = logIn("tech", "");
        LoginActivity emptyLogin = login;
        waitUntil(() -> "Please enter your username and password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, emptyLogin.findViewById(R.id.loading).getVisibility());
        // An empty password must start no activity and leave the id at the "0" that startBackend
        // sets before each test.
        assertEquals(null, shadowOf(emptyLogin).getNextStartedActivity());
        assertEquals("0", User.getUserId());
    }

    @Test
    public void anUnreachableBackEndGivesTheGenericMessage() {
        // With the stub stopped nothing listens on the configured port, so the request cannot
        // connect and only the generic message can appear.
        stopBackend();
        LoginActivity login = logIn("tech", "secret");
        waitUntil(() -> "An error occurred while trying to log you in please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
        assertEquals("0", User.getUserId());
    }

    @Test
    public void anEmptyUserAnswerGivesTheBlankUser() throws Exception {
        // Length -1 sends a 200 with no body; getLoggedInUser is then expected to return a user
        // whose id is null rather than null itself.
        replaceBackend(exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        LoggedInUser user = new AuthenticationManager().getLoggedInUser("tech", "secret");
        assertNotNull(user);
        assertNull(user.getId());
    }

    @Test
    public void logOutForgetsTheUserAndGuardedScreensSendToLogin() {
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.logoutOptionMenu);

        opened(list, LoginActivity.class);
        assertEquals("0", User.getUserId());

        // With the id back at "0", this screen is expected to start LoginActivity right after
        // setup.
        AddJobCardActivity guarded = Robolectric.buildActivity(AddJobCardActivity.class).setup().get();
        opened(guarded, LoginActivity.class);
    }
}
