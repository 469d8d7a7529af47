/*
 * Drives the login screen against the server. A correct password stores the account's id and email
 * in preferences and opens MainActivity on the first pager page with Home attached. A wrong
 * password keeps the login screen open with a toast, starts nothing and stores nothing. The
 * register link starts the registration activity.
 */
package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Activity.RegistrationFirst;
import com.weldelin.user.feminera.Fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void logInStoresTheUserAndOpensHome() {
        // The account is created with no password argument, yet login(...) passes "secret" and
        // succeeds, so every new account accepts that password; the second test types "wrong" to
        // miss it.
        String id = newAccount("Anu Mathew", "1");
        MainActivity host = login(id, "secret");
        assertEquals(id, prefs().getString("userid", null));
        assertEquals(server().account(id).get("email"), prefs().getString("email", null));
        // Page 0 of the main pager must be current after login, and fragment(...) then looks up
        // Home among the fragments attached to the host.
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        fragment(host, HomeFragment.class);
    }

    @Test
    public void wrongPasswordStaysOnLoginAndStoresNothing() {
        // The second argument is the gender value the server stores; this test does not depend on
        // it.
        String id = newAccount("Binu Joseph", "0");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.etUsername, id);
        type(login.getWindow().getDecorView(), R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The toast appears only after the server's reply is handled, so the test waits for its
        // text before checking that nothing else happened.
        await(() -> "Invalid username or password".equals(latestToast()));
        assertFalse(login.isFinishing());
        // No started activity and no stored user id together show that the rejected reply ended
        // the flow without logging in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void registerLinkOpensRegistration() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        assertTrue(shadowOf(login).getNextStartedActivity().getComponent().getClassName().equals(RegistrationFirst.class.getName()));
    }
}
