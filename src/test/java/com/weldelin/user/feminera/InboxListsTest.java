package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Dialog.MessageDialog;
import com.weldelin.user.feminera.Fragment.HomeFragment;
import com.weldelin.user.feminera.Fragment.ImageAlbumFragment;
import com.weldelin.user.feminera.Fragment.InboxFragment;
import com.weldelin.user.feminera.Fragment.InterestrecievedFragment;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Fragment.RequestreceiveFragment;
import com.weldelin.user.feminera.Fragment.SidemenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class InboxListsTest extends AppTest {

    @Test
    public void messageFromBShowsInAsInboxAndBsOutbox() {
        String a = newAccount("Asha Varghese", "1"), b = newAccount("Biju Thomas", "0");
        post("message_sent.aspx", "id", b, "receid", a, "heading", "Hello Asha", "des", "Shall we talk?");
        MainActivity host = login(a, "secret");
        tab(host, 2);
        InboxFragment inbox = fragment(host, InboxFragment.class);
        View row = row(inbox.getView(), R.id.rvMessage, "Biju Thomas");
        assertTrue(texts(row).contains("Hello Asha"));
        row.findViewById(R.id.tvreadmore).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Shall we talk?"));
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.tvYes).performClick();
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageDialog));

        MainActivity hostB = login(b, "secret");
        home(hostB).getView().findViewById(R.id.reMessagesent).performClick();
        assertTrue(texts(row(shown(hostB).getView(), R.id.rvMessage, "Asha Varghese")).contains("Hello Asha"));
    }

    @Test
    public void interestFromBIsAcceptedByAAndBSeesIt() {
        String a = newAccount("Celin Joy", "1"), b = newAccount("Dinu Paul", "0");
        post("insterest_sent.aspx", "id", b, "receid", a, "interest", "I like your profile");
        MainActivity host = login(a, "secret");
        HomeFragment home = home(host);
        row(home.getView(), R.id.rvInterest, "Dinu Paul");
        home.getView().findViewById(R.id.llinterest).performClick();
        settle();
        assertTrue(shown(host) instanceof InterestrecievedFragment);
        View row = row(shown(host).getView(), R.id.IntrestRec, "Dinu Paul");
        assertTrue(texts(row).contains("I like your profile"));
        row.findViewById(R.id.tvYes).performClick();
        await(() -> "Interest accepted".equals(latestToast()));
        assertEquals("1", server().interests().stream().filter(i -> i.get("from").equals(b)).findFirst().get().get("interest_status"));
        assertTrue(texts(row(shown(host).getView(), R.id.IntrestRec, "Dinu Paul")).contains("Interest Accepted"));

        MainActivity hostB = login(b, "secret");
        home(hostB).getView().findViewById(R.id.reInterest).performClick();
        settle();
        assertTrue(texts(row(shown(hostB).getView(), R.id.IntrestRec, "Celin Joy")).contains("Interest Accepted"));
    }

    @Test
    public void allowedPhotoRequestLetsBSeeAsProtectedPhoto() {
        String a = newAccount("Elsa Mani", "1"), b = newAccount("Febin Raj", "0");
        send("photo_add.aspx", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", a)
                .addFormDataPart("image", "me.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build());
        post("privacy_photo.aspx", "id", a, "visibility", "1", "password", "pw");
        post("request_sent.aspx", "id", b, "receid", a, "request", "Photo Password Request");
        post("shortlist_sent.aspx", "id", b, "receid", a);
        MainActivity host = login(a, "secret");
        View tvRequest = home(host).getView().findViewById(R.id.tvRequest);
        await(() -> tvRequest.getVisibility() == View.VISIBLE);
        assertTrue(texts(tvRequest).get(0).startsWith("You have 1 Photo requests"));
        tvRequest.performClick();
        settle();
        assertTrue(shown(host) instanceof RequestreceiveFragment);
        row(shown(host).getView(), R.id.rvRequest, "You have Photo requests from Febin Raj (" + b + ")").findViewById(R.id.llAllow).performClick();
        await(() -> "Photo request allowed".equals(latestToast()));
        assertEquals("1", server().photoRequests().stream().filter(q -> q.get("from").equals(b)).findFirst().get().get("status"));

        MainActivity hostB = login(b, "secret");
        home(hostB).getView().findViewById(R.id.reShortlist).performClick();
        row(shown(hostB).getView(), R.id.rvMessage, "Elsa Mani").findViewById(R.id.llcontainer).performClick();
        settle();
        shown(hostB).getView().findViewById(R.id.pro_pic).performClick();
        settle();
        ImageAlbumFragment album = (ImageAlbumFragment) shown(hostB);
        await(() -> ((ViewPager) album.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(1, ((ViewPager) album.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void profileAViewedShowsInViewedMembersAndContacts() {
        String a = newAccount("Gita Nair", "1"), b = newAccount("Hari Menon", "0");
        post("shortlist_sent.aspx", "id", a, "receid", b);
        MainActivity host = login(a, "secret");
        home(host).getView().findViewById(R.id.reShortlist).performClick();
        row(shown(host).getView(), R.id.rvMessage, "Hari Menon").findViewById(R.id.llcontainer).performClick();
        settle();
        assertTrue(shown(host) instanceof PartnerprofileFragment);
        shown(host).getView().findViewById(R.id.L_contact).performClick();
        await(() -> server().views().stream().anyMatch(v -> v.get("from").equals(a) && v.get("to").equals(b))
                && server().contactViews().stream().anyMatch(v -> v.get("from").equals(a) && v.get("to").equals(b)));
        for (int id : new int[]{R.id.llviewedmembers, R.id.llviewedcontacts}) {
            tab(host, 4);
            fragment(host, SidemenuFragment.class).getView().findViewById(id).performClick();
            settle();
            row(shown(host).getView(), R.id.rvList, "Hari Menon");
        }
    }

    @Test
    public void emptyListsShowNoDataAvailable() {
        MainActivity host = login(newAccount("Indu Das", "1"), "secret");
        tab(host, 4);
        for (int id : new int[]{R.id.llviewedmembers, R.id.llviewedcontacts}) {
            fragment(host, SidemenuFragment.class).getView().findViewById(id).performClick();
            await(() -> "No data available".equals(latestToast()));
            host.getSupportFragmentManager().popBackStackImmediate();
            ShadowToast.reset();
        }
    }

    @Test
    public void inboxWithoutNetworkSaysNoInternet() {
        MainActivity host = login(newAccount("Jaya Roy", "1"), "secret");
        home(host);
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab(host, 2);
        assertEquals("No Internet", latestToast());
        assertNull(((RecyclerView) fragment(host, InboxFragment.class).getView().findViewById(R.id.rvMessage)).getAdapter());
    }

    private static void post(String endpoint, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        send(endpoint, form.build());
    }

    private static void send(String endpoint, RequestBody body) {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + endpoint).post(body).build()).execute()) {
            String reply = r.body().string();
            assertTrue(reply, reply.contains("\"status\":true"));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void tab(MainActivity host, int i) {
        ((ViewGroup) ((TabLayout) host.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    private static <T extends Fragment> T fragment(MainActivity host, Class<T> type) {
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return type.cast(host.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get());
    }

    private static HomeFragment home(MainActivity host) {
        HomeFragment home = fragment(host, HomeFragment.class);
        await(() -> ((android.widget.TextView) home.getView().findViewById(R.id.txt_name)).length() > 0);
        return home;
    }

    private static Fragment shown(MainActivity host) {
        host.getSupportFragmentManager().executePendingTransactions();
        return host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Waits until the list shows a row with the text and returns that row. */
    private static View row(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        View[] found = new View[1];
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }
}
