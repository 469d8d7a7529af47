package com.weldelin.user.feminera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.Activity.MainActivity;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared setup of the Robolectric tests: the server stand-in, waiting, typing and reading screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;

    /** The server stand-in at the address the app's one setting names (started once). */
    protected static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(URI.create(com.weldelin.user.feminera.Utils.Constants.BASE_URL).getPort());
        }
        return server;
    }

    private static int accounts;

    /** Adds an account with a unique email and mobile to the server stand-in; the password is "secret". */
    protected static String newAccount(String name, String gender) {
        int n = ++accounts;
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("gender", gender);
        fields.put("email", name.toLowerCase().replace(' ', '.') + n + "@mail.test");
        fields.put("mobile", String.format("98%08d", n));
        fields.put("password", "secret");
        fields.put("dob", "1/15/1994");
        return server().addAccount(fields);
    }

    /** Logs in through the real Login screen and returns the host it opens. */
    protected static MainActivity login(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.etUsername, user);
        type(login.getWindow().getDecorView(), R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", false);
    }

    /** Lets replies in flight arrive, for checks that something did not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text that a view tree shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
