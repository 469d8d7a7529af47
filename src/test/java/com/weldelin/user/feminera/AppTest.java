package com.weldelin.user.feminera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.Activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StubServer;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Shared setup of the Robolectric tests: the server stand-in, waiting, typing and reading screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;

    /** The server stand-in at the address the app's one setting names (started once). */
    protected static synchronized StubServer server() {
        if (server == null) {
            // The stub server listens on the port of BASE_URL, so the app's own requests reach it
            // unchanged. It is created once and kept for the whole test run.
            server = StubServer.start(URI.create(com.weldelin.user.feminera.Utils.Constants.BASE_URL).getPort());
        }
        return server;
    }

    private static int accounts;

    /** Adds an account with a unique email and mobile, plus the given key-value fields, to the server stand-in; the password is "secret". */
    protected static String newAccount(String name, String gender, String... kv) {
        int n = ++accounts;
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("gender", gender);
        fields.put("email", name.toLowerCase().replace(' ', '.') + n + "@mail.test");
        fields.put("mobile", String.format("98%08d", n));
        fields.put("password", "secret");
        fields.put("dob", "1/15/1994");
        // Read in pairs after the defaults, so a pair can override a default or add a field like
        // "religion". An odd count throws.
        for (int i = 0; i < kv.length; i += 2) fields.put(kv[i], kv[i + 1]);
        return server().addAccount(fields);
    }

    /** Logs in through the real Login screen and returns the host it opens. */
    protected static MainActivity login(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.etUsername, user);
        type(login.getWindow().getDecorView(), R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes once it has started the next screen, which next() then builds.
        await(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void await(BooleanSupplier condition) {
        // Capped at 10 seconds. Idling runs what other threads posted to the main looper,
        // including network replies.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives reply threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test instead of returning quietly.
        assertTrue("timed out waiting", false);
    }

    /** Lets replies in flight arrive, for checks that something did not happen. */
    protected static void settle() {
        // A fixed 700 ms with no condition. Long enough for in-flight replies to land before a
        // check that nothing changed.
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

    /** Waits for the app's failure message with the progress dialog closed, then clears the toasts. */
    protected static void failed() {
        // Compared ignoring case, so "please" and "Please" both match.
        await(() -> "There is some problem.please try again".equalsIgnoreCase(latestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // Cleared so a later wait does not see this toast.
        ShadowToast.reset();
    }

    /** Every text that a view tree shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips views that are INVISIBLE or GONE and everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field contributes its hint instead, so empty EditTexts still show up.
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
        // The intent is consumed, so a later call looks at a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        // setup() runs create, start and resume with the same intent the app sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A form POST of key-value pairs to an endpoint of the server stand-in; returns the reply. */
    protected static String post(String endpoint, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return send(endpoint, form.build());
    }

    /** POSTs a body to an endpoint relative to the server stand-in's API base (e.g. "../gateway/initTrans"); returns the reply. */
    protected static String send(String endpoint, RequestBody body) {
        // Relative to the API base; e.g. with a base ending in "api/", "../gateway/initTrans"
        // resolves to ".../gateway/initTrans".
        Request request = new Request.Builder().url(HttpUrl.get(server().baseUrl()).resolve(endpoint)).post(body).build();
        // A blocking call on the test thread. try-with-resources closes the response even when
        // reading the body fails.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        } catch (IOException e) {
            // Unchecked, so tests need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** The text of a TextView (or EditText). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until a fragment of the type is resumed in the host and returns it. */
    protected static <T extends Fragment> T fragment(AppCompatActivity host, Class<T> type) {
        // Resumed rather than just added, so its view exists and its first requests have gone out.
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return type.cast(host.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get());
    }

    /** Selects tab i of the host and returns its screen once resumed. */
    protected static <T extends Fragment> T tab(MainActivity host, int i, Class<T> type) {
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(i).select();
        return fragment(host, type);
    }

    /** The fragment shown in fl_container (above the tabs), after pending changes. */
    protected static Fragment current(MainActivity host) {
        // Without this, a just-committed replace would not be seen yet.
        host.getSupportFragmentManager().executePendingTransactions();
        return host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The list dialog shown with the tag "dialog". */
    protected static DialogFragment dialog(AppCompatActivity host) {
        // Null while no such dialog is added.
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Waits until the list under root shows a row with the text (all rows laid out) and returns that row. */
    protected static View row(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        View[] found = new View[1];
        await(() -> {
            // Measured each poll at 1080 x 100000 exactly, so rows arriving late are all laid out,
            // not just one screen's worth.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 100000);
            // The text must equal one whole text of the row; the first such row wins.
            for (int i = 0; i < rv.getChildCount() && found[0] == null; i++) if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row with the text in a list dialog once it shows. */
    protected static void pick(Fragment dialog, String text) {
        row(dialog.getView(), R.id.rvList, text).findViewById(R.id.textViewName).performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picker field, then the row with the text in the list dialog it opens. */
    protected static void pick(AppCompatActivity host, View field, String text) {
        field.performClick();
        // The fragment alone is not enough; its Dialog must exist and be showing before a row is
        // tapped.
        await(() -> dialog(host) != null && dialog(host).getDialog() != null && dialog(host).getDialog().isShowing());
        pick(dialog(host), text);
    }

    /** Answers the media picker the host started last with the file, through the picker stand-in. */
    protected static void pickFile(Activity host, File file) {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, request).setup().get();
        // The picker's first content child is its ListView, whose items are absolute file paths.
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every matching row is clicked, not just the first.
            if (rows.getItemAtPosition(i).equals(file.getAbsolutePath())) rows.performItemClick(null, i, i);
        }
        // Delivers the picker's result code and intent to the host as the answer to its own
        // request.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
