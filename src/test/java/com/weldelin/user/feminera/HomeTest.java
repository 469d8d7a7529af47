/*
 * Robolectric tests of the logged-in home screen, side menu, password settings and package renewal
 * against the StubServer from AppTest. Each test seeds accounts and activity with direct HTTP
 * posts, logs in through the real Login screen, then taps views and waits on the main looper for
 * replies. It checks screen text, shared preferences or the server's stored account. The private
 * settings helper is the one route into the password form, and three of the tests use it.
 */
package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Fragment.HomeFragment;
import com.weldelin.user.feminera.Fragment.InboxFragment;
import com.weldelin.user.feminera.Fragment.NotificationFragment;
import com.weldelin.user.feminera.Fragment.SidemenuFragment;
import com.weldelin.user.feminera.Payment.WebViewActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsNameCountsAndInterestsFromOthers() {
        // Three fresh accounts; newAccount gives each a unique email and mobile, so tests on the
        // one shared server never collide.
        String me = newAccount("Maya Nair", "1"), a = newAccount("Arun Das", "0"), b = newAccount("Biju Paul", "0");
        // Interests: me sends one to a, and b sends one to me.
        post("insterest_sent.aspx", "id", me, "receid", a, "interest", "Hi");
        post("insterest_sent.aspx", "id", b, "receid", me, "interest", "Hello");
        // One message each from a and b to me, and one from me to a, so me ends with 2 received
        // and 1 sent.
        for (String from : new String[]{a, b, me}) {
            post("message_sent.aspx", "id", from, "receid", from.equals(me) ? a : me, "heading", "Hi", "des", "Hello");
        }
        MainActivity host = login(me, "secret");
        View home = fragment(host, HomeFragment.class).getView();
        await(() -> "Maya Nair".equals(text(home, R.id.txt_name)));
        // Card order is interests sent, messages received, messages sent and shortlist, seeded
        // above as 1, 2, 1 and none.
        assertEquals(Arrays.asList("1", "2", "1", "0"), Arrays.asList(text(home, R.id.tvInterestsend),
                text(home, R.id.tvMessagereceived), text(home, R.id.tvMessagesend), text(home, R.id.tvShortlist)));
        // The home reply stores usertype in preferences, and this account must come back as paid.
        assertEquals("paid", prefs().getString("usertype", null));
        // Only b's interest was received by me, so b's name must appear in the interest list.
        await(() -> texts(home.findViewById(R.id.rvInterest)).contains("Biju Paul"));
        home.findViewById(R.id.reMessagereceived).performClick();
        // Tapping the received-messages card must put the inbox into fl_container.
        await(() -> current(host) instanceof InboxFragment);
    }

    @Test
    public void menuShowsTheUserAndSignOutReturnsToLogin() {
        String id = newAccount("Rani Thomas", "1");
        MainActivity host = login(id, "secret");
        // The name reaches preferences only after a reply, so the test waits for it before reading
        // the menu.
        await(() -> "Rani Thomas".equals(prefs().getString("name", null)));
        // Selecting the notifications tab must build its view before the menu tab is opened.
        assertTrue(tab(host, 1, NotificationFragment.class).getView() != null);
        View menu = tab(host, 4, SidemenuFragment.class).getView();
        // The menu shows both the stored name and the account id.
        assertTrue(texts(menu).containsAll(Arrays.asList("Rani Thomas", id)));
        menu.findViewById(R.id.llsignout).performClick();
        // Sign-out removes userid right away; this is asserted straight after the click, with no
        // waiting.
        assertNull(prefs().getString("userid", null));
        assertTrue(host.isFinishing());
        // next fails unless the last started activity is Login.
        next(host, Login.class);
    }

    @Test
    public void changePasswordLetsTheNextLogInUseTheNewOne() {
        String id = newAccount("Sini Varghese", "1");
        MainActivity host = login(id, "secret");
        // Submits the correct old password with a matching new one.
        settings(host, "secret", "fresh123", "fresh123");
        await(() -> "Password changed successfully".equals(latestToast()));
        // On success the settings screen is popped off the back stack.
        await(() -> host.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // The server now stores the new password, and a full login with it must go through.
        assertEquals("fresh123", server().account(id).get("password"));
        login(id, "fresh123");
    }

    @Test
    public void repliesArrivingAfterLeavingSettingsOrHomeAreDropped() {
        String id = newAccount("Lini Mathew", "1");
        // Uploads a three-byte photo for the account as a multipart form before login.
        send("photo_add.aspx", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", id)
                .addFormDataPart("image", "me.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build());
        MainActivity host = login(id, "secret");
        settings(host, "secret", "fresh123", "fresh123");
        // Leaves settings at once after submitting, so the change-password reply comes back after
        // the screen is gone.
        host.getSupportFragmentManager().popBackStackImmediate();
        // The server still applies the change, and settle then delivers the late reply to the main
        // thread without an exception.
        await(() -> "fresh123".equals(server().account(id).get("password")));
        settle();
        // The menu tab must still resume after that reply.
        assertTrue(tab(host, 4, SidemenuFragment.class).isResumed());
        HomeFragment home = fragment(host, HomeFragment.class);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null); // as on a fresh start of the app
        FragmentManager fm = host.getSupportFragmentManager();
        // commitNow applies each step synchronously, so detach, attach and remove all happen in
        // order before any reply arrives.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow(); // Home asks the server again ...
        fm.beginTransaction().remove(home).commitNow(); // ... and is left before the reply
        // Any reply aimed at the removed home fragment must be dropped; the test passes if settle
        // raises nothing.
        settle();
    }

    @Test
    public void changePasswordKeepsItsChecks() {
        String id = newAccount("Tessy John", "1");
        MainActivity host = login(id, "secret");
        // A wrong old password passes the form's own checks and is answered later with the toast.
        View settings = settings(host, "wrong", "fresh123", "fresh123");
        await(() -> "Old password is incorrect".equals(latestToast()));
        type(settings, R.id.old_password, "secret");
        // A mismatched confirmation is caught in the form as an error on the confirm field.
        type(settings, R.id.confirm_password, "other123");
        settings.findViewById(R.id.save).performClick();
        assertEquals("Password Missmatch", ((TextView) settings.findViewById(R.id.confirm_password)).getError().toString());
        // An empty old password is reported on its own field.
        type(settings, R.id.old_password, "");
        settings.findViewById(R.id.save).performClick();
        assertEquals("Please Enter Old Password", ((TextView) settings.findViewById(R.id.old_password)).getError().toString());
        // After settling, no request may have changed the stored password.
        settle();
        assertEquals("secret", server().account(id).get("password"));
    }

    @Test
    public void renewAsFreeManPostsAnEncryptedOrderAndStaysFree() {
        String id = newAccount("Manu Raj", "0");
        MainActivity host = login(id, "secret");
        View home = fragment(host, HomeFragment.class).getView();
        // This account comes back as free, which must show the expired panel with its renew link.
        await(() -> "free".equals(prefs().getString("usertype", null)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llExpaired).getVisibility());
        home.findViewById(R.id.tvRenew).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the package field opens the list dialog; the wait holds until it has three rows.
        dialog.findViewById(R.id.tvPackage).performClick();
        await(() -> dialog(host) != null && dialog(host).getView() != null
                && ((RecyclerView) dialog(host).getView().findViewById(R.id.rvList)).getChildCount() == 3);
        ((RecyclerView) dialog(host).getView().findViewById(R.id.rvList)).getChildAt(1).findViewById(R.id.textViewName).performClick();
        assertEquals("Gold-3000", text(dialog.getWindow().getDecorView(), R.id.tvPackage));
        dialog.findViewById(R.id.tvOk).performClick();

        // Only create runs, so the WebView's provider can be wrapped before the page posts the
        // order.
        ActivityController<WebViewActivity> pay = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).create();
        WebView web = pay.get().findViewById(R.id.webview);
        // A dynamic proxy over the WebView provider records the postUrl arguments (url and body
        // bytes) and passes every call through unchanged.
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        Object[][] posted = new Object[1][];
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
                provider.getClass().getInterfaces(), (p, m, args) -> {
                    if (m.getName().equals("postUrl")) posted[0] = args;
                    return m.invoke(provider, args);
                }));
        await(() -> posted[0] != null);
        String url = (String) posted[0][0], order = new String((byte[]) posted[0][1], StandardCharsets.UTF_8);
        // The order goes to gateway/initTrans, next to the api/ base.
        assertEquals(server().baseUrl().replace("api/", "gateway/initTrans"), url);
        // The body is form-encoded, starts with enc_val and carries the account id as order_id.
        assertTrue(order.startsWith("enc_val=") && order.contains("&order_id=" + id + "&") && order.contains("&merchant_param1=2&"));
        // Replaying the same body straight to the gateway shows what the server made of it: a
        // payment that is not completed, for amount 3000.
        String reply = send("../gateway/initTrans",
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), order.getBytes(StandardCharsets.UTF_8)));
        assertTrue(reply.contains("order_status=Failure") && reply.contains("Payment not completed"));
        assertTrue(reply.contains("name='amount' value='3000'"));
        // No package is recorded, so the account stays free.
        assertNull(server().account(id).get("packageid"));
        // The payment screen still shows its connecting status.
        assertEquals("Connecting to the payment gateway", text(pay.get().getWindow().getDecorView(), R.id.tvStatus));
    }

    /**
     * Opens settings from the menu tab, fills the three password fields and taps save. It returns
     * the form so callers can retype fields and submit again.
     */
    private static View settings(MainActivity host, String old, String fresh, String confirm) {
        tab(host, 4, SidemenuFragment.class).getView().findViewById(R.id.textview_settings).performClick();
        await(() -> current(host) instanceof Settings);
        View view = current(host).getView();
        type(view, R.id.old_password, old);
        type(view, R.id.new_password, fresh);
        type(view, R.id.confirm_password, confirm);
        view.findViewById(R.id.save).performClick();
        return view;
    }
}
