/*
 * Robolectric tests of the message, interest, photo-request, shortlist and viewed-profile lists,
 * mostly with two accounts. One side's actions are seeded by direct posts to the StubServer; the
 * other logs in, checks and taps rows, and then the first often logs in too to see the result.
 * Rows are found with AppTest.row, which lays the RecyclerView out very tall so every row is
 * bound. Further tests cover paging, empty lists, no network, server downtime and leaving a screen
 * before its reply. The ok helper checks that each seeding post was accepted, and home waits until
 * the home screen shows a name.
 */
package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InboxListsTest extends AppTest {

    @Test
    public void messageFromBShowsInAsInboxAndBsOutbox() {
        // b sends a a message through the server before a logs in.
        String a = newAccount("Asha Varghese", "1"), b = newAccount("Biju Thomas", "0");
        ok(post("message_sent.aspx", "id", b, "receid", a, "heading", "Hello Asha", "des", "Shall we talk?"));
        MainActivity host = login(a, "secret");
        InboxFragment inbox = tab(host, 2, InboxFragment.class);
        // The row is found by the sender's name, and its text must include the heading.
        View row = row(inbox.getView(), R.id.rvMessage, "Biju Thomas");
        assertTrue(texts(row).contains("Hello Asha"));
        // Read more opens a dialog that holds the full body, which is closed before the next tap.
        row.findViewById(R.id.tvreadmore).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Shall we talk?"));
        ShadowDialog.getLatestDialog().dismiss();
        // The reply button must open a MessageDialog fragment.
        row.findViewById(R.id.tvYes).performClick();
        await(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageDialog));

        // b then logs in within the same test: b's sent-messages card lists the message under a's
        // name.
        MainActivity hostB = login(b, "secret");
        home(hostB).getView().findViewById(R.id.reMessagesent).performClick();
        assertTrue(texts(row(current(hostB).getView(), R.id.rvMessage, "Asha Varghese")).contains("Hello Asha"));
    }

    @Test
    public void interestFromBIsAcceptedByAAndBSeesIt() {
        String a = newAccount("Celin Joy", "1"), b = newAccount("Dinu Paul", "0");
        // b sends a an interest before a logs in.
        ok(post("insterest_sent.aspx", "id", b, "receid", a, "interest", "I like your profile"));
        MainActivity host = login(a, "secret");
        HomeFragment home = home(host);
        // Waits until home's interest list shows b, so the home data has loaded before the card is
        // tapped.
        row(home.getView(), R.id.rvInterest, "Dinu Paul");
        home.getView().findViewById(R.id.llinterest).performClick();
        // settle lets the fragment swap and its list request finish.
        settle();
        assertTrue(current(host) instanceof InterestrecievedFragment);
        View row = row(current(host).getView(), R.id.IntrestRec, "Dinu Paul");
        assertTrue(texts(row).contains("I like your profile"));
        // Accepting must set the server's interest_status to "1" and change the row text to
        // Interest Accepted.
        row.findViewById(R.id.tvYes).performClick();
        await(() -> "Interest accepted".equals(latestToast()));
        assertEquals("1", server().interests().stream().filter(i -> i.get("from").equals(b)).findFirst().get().get("interest_status"));
        assertTrue(texts(row(current(host).getView(), R.id.IntrestRec, "Dinu Paul")).contains("Interest Accepted"));

        MainActivity hostB = login(b, "secret");
        // On b's side the interest card shows the same row as accepted, under a's name.
        home(hostB).getView().findViewById(R.id.reInterest).performClick();
        settle();
        assertTrue(texts(row(current(hostB).getView(), R.id.IntrestRec, "Celin Joy")).contains("Interest Accepted"));
    }

    @Test
    public void allowedPhotoRequestLetsBSeeAsProtectedPhoto() {
        String a = newAccount("Elsa Mani", "1"), b = newAccount("Febin Raj", "0");
        // a uploads a photo and protects it with a photo password; b asks for the password and
        // shortlists a, which gives b a route to a's profile.
        ok(send("photo_add.aspx", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", a)
                .addFormDataPart("image", "me.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build()));
        ok(post("privacy_photo.aspx", "id", a, "visibility", "1", "password", "pw"));
        ok(post("request_sent.aspx", "id", b, "receid", a, "request", "Photo Password Request"));
        ok(post("shortlist_sent.aspx", "id", b, "receid", a));
        MainActivity host = login(a, "secret");
        View tvRequest = home(host).getView().findViewById(R.id.tvRequest);
        await(() -> tvRequest.getVisibility() == View.VISIBLE);
        // The banner counts the pending requests.
        assertTrue(texts(tvRequest).get(0).startsWith("You have 1 Photo requests"));
        tvRequest.performClick();
        settle();
        assertTrue(current(host) instanceof RequestreceiveFragment);
        // The row text names the requester with their id in brackets, and llAllow grants the
        // request.
        row(current(host).getView(), R.id.rvRequest, "You have Photo requests from Febin Raj (" + b + ")").findViewById(R.id.llAllow).performClick();
        await(() -> "Photo request allowed".equals(latestToast()));
        // The server's request status for b must become "1".
        assertEquals("1", server().photoRequests().stream().filter(q -> q.get("from").equals(b)).findFirst().get().get("status"));

        MainActivity hostB = login(b, "secret");
        // b opens a's profile from the shortlist, then taps the profile picture to open the album.
        home(hostB).getView().findViewById(R.id.reShortlist).performClick();
        row(current(hostB).getView(), R.id.rvMessage, "Elsa Mani").findViewById(R.id.llcontainer).performClick();
        settle();
        current(hostB).getView().findViewById(R.id.pro_pic).performClick();
        settle();
        ImageAlbumFragment album = (ImageAlbumFragment) current(hostB);
        await(() -> ((ViewPager) album.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        // The album pager holds exactly the one uploaded photo.
        assertEquals(1, ((ViewPager) album.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void profileAViewedShowsInViewedMembersAndContacts() {
        // a shortlists b, so b's profile can be reached from the shortlist card.
        String a = newAccount("Gita Nair", "1"), b = newAccount("Hari Menon", "0");
        ok(post("shortlist_sent.aspx", "id", a, "receid", b));
        MainActivity host = login(a, "secret");
        home(host).getView().findViewById(R.id.reShortlist).performClick();
        row(current(host).getView(), R.id.rvMessage, "Hari Menon").findViewById(R.id.llcontainer).performClick();
        settle();
        assertTrue(current(host) instanceof PartnerprofileFragment);
        // The wait needs both a profile view and a contact view from a to b stored by the server.
        current(host).getView().findViewById(R.id.L_contact).performClick();
        await(() -> server().views().stream().anyMatch(v -> v.get("from").equals(a) && v.get("to").equals(b))
                && server().contactViews().stream().anyMatch(v -> v.get("from").equals(a) && v.get("to").equals(b)));
        // Each side-menu list is reopened from the menu tab and must show b.
        for (int id : new int[]{R.id.llviewedmembers, R.id.llviewedcontacts}) {
            tab(host, 4, SidemenuFragment.class).getView().findViewById(id).performClick();
            settle();
            row(current(host).getView(), R.id.rvList, "Hari Menon");
        }
    }

    @Test
    public void emptyListsShowNoDataAvailable() {
        // A new account has no viewed members or contacts, so each list reports the empty case as
        // a toast.
        MainActivity host = login(newAccount("Indu Das", "1"), "secret");
        tab(host, 4, SidemenuFragment.class);
        for (int id : new int[]{R.id.llviewedmembers, R.id.llviewedcontacts}) {
            fragment(host, SidemenuFragment.class).getView().findViewById(id).performClick();
            await(() -> "No data available".equals(latestToast()));
            // Pops the list and clears the toasts so the second check cannot pass on the first
            // toast.
            host.getSupportFragmentManager().popBackStackImmediate();
            ShadowToast.reset();
        }
    }

    @Test
    public void inboxWithoutNetworkSaysNoInternet() {
        MainActivity host = login(newAccount("Jaya Roy", "1"), "secret");
        // Waits for home to load first, so the requests made after login are done before the
        // network is removed.
        home(host);
        // With no active network set, opening the inbox must show No Internet and never set an
        // adapter.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab(host, 2, InboxFragment.class);
        assertEquals("No Internet", latestToast());
        assertNull(((RecyclerView) fragment(host, InboxFragment.class).getView().findViewById(R.id.rvMessage)).getAdapter());
    }

    @Test
    public void inboxAndOutboxPagesStayInTheirOwnTab() {
        String a = newAccount("Kavya Nair", "1"), b = newAccount("Lijo Jose", "0");
        // 30 incoming and 12 outgoing messages; the unequal counts show whether rows from the
        // wrong tab get in.
        for (int i = 0; i < 30; i++) {
            ok(post("message_sent.aspx", "id", b, "receid", a, "heading", "In " + i, "des", "x"));
            if (i < 12) ok(post("message_sent.aspx", "id", a, "receid", b, "heading", "Out " + i, "des", "x"));
        }
        InboxFragment inbox = tab(login(a, "secret"), 2, InboxFragment.class);
        RecyclerView rv = inbox.getView().findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        ((TabLayout) inbox.getView().findViewById(R.id.mail_tabs)).getTabAt(1).select();
        row(inbox.getView(), R.id.rvMessage, "Out 0");
        // settle lets any further load run; the adapter must still hold exactly the 12 outgoing
        // messages.
        settle();
        row(inbox.getView(), R.id.rvMessage, "Out 11");
        assertEquals(12, rv.getAdapter().getItemCount());
        // No laid-out row may carry an incoming heading.
        for (int i = 0; i < rv.getChildCount(); i++) assertFalse(texts(rv.getChildAt(i)).toString().contains("In "));
    }

    @Test
    public void networkFailureOnTheListsClosesTheDialogAndPagingGoesOn() {
        String a = newAccount("Mini Raj", "1"), b = newAccount("Nobin Das", "0");
        // Twelve messages from b to a. The test expects Msg 11 to show while the server is down
        // and Msg 0 only once it is back.
        for (int i = 0; i < 12; i++) ok(post("message_sent.aspx", "id", b, "receid", a, "heading", "Msg " + i, "des", "x"));
        MainActivity host = login(a, "secret");
        View home = home(host).getView();
        try {
            // With the server down, each of the six home entries must show the failure toast and
            // close its progress dialog.
            server().setDown(true);
            for (int id : new int[]{R.id.llinterest, R.id.reInterest, R.id.reShortlist, R.id.tvRequest, R.id.reMessagereceived, R.id.reMessagesent}) {
                ShadowToast.reset();
                home.findViewById(id).performClick();
                await(() -> "There is some problem.Please try again".equals(latestToast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                // Pops back to home before the next entry is tapped.
                host.getSupportFragmentManager().popBackStackImmediate();
            }
            server().setDown(false);
            home.findViewById(R.id.reMessagereceived).performClick();
            settle();
            RecyclerView rv = current(host).getView().findViewById(R.id.rvMessage);
            await(() -> rv.getAdapter() != null);
            // The first part of the list is already in place, so downtime only hits the later
            // request, and the first rows must stay visible.
            server().setDown(true);
            row(current(host).getView(), R.id.rvMessage, "Msg 11");
            settle();
            // Once the server is back, the list must still reach the oldest message.
            server().setDown(false);
            row(current(host).getView(), R.id.rvMessage, "Msg 0");
        } finally {
            // The server is one static instance shared by every test, so it must be back up
            // whatever happens.
            server().setDown(false);
        }
    }

    @Test
    public void leavingViewedMembersBeforeTheReplyDoesNotCrash() {
        MainActivity host = login(newAccount("Olivia Sam", "1"), "secret");
        // Opens viewed members and pops it before any reply, once with the server up and once
        // down, so both a success reply and a failure reach a screen already left.
        for (boolean down : new boolean[]{false, true}) {
            try {
                server().setDown(down);
                tab(host, 4, SidemenuFragment.class).getView().findViewById(R.id.llviewedmembers).performClick();
                host.getSupportFragmentManager().executePendingTransactions();
                host.getSupportFragmentManager().popBackStackImmediate();
                settle();
            } finally {
                server().setDown(false);
            }
        }
        // Nothing remains in the container, and no toast came from the screen that was left.
        assertNull(current(host));
        assertNull("no message from a screen already left", latestToast());
    }

    @Test
    public void shortlistAndViewedMemberRowsShowTheReligionWhenRecycled() {
        String me = newAccount("Rosy Paul", "1");
        // newest first: the one with no religion heads each list, above the one with it
        for (String man : new String[]{newAccount("Shaji Kurian", "0", "religion", "Christian"), newAccount("Saji Mon", "0")}) {
            // Each man is shortlisted and marked as viewed; the viewed_insert reply is not
            // checked.
            ok(post("shortlist_sent.aspx", "id", me, "receid", man));
            post("viewed_insert.aspx", "id", me, "partner_id", man);
        }
        MainActivity host = login(me, "secret");
        home(host).getView().findViewById(R.id.reShortlist).performClick();
        recycledRowShowsTheReligion(host, R.id.rvMessage);
        tab(host, 4, SidemenuFragment.class).getView().findViewById(R.id.llviewedmembers).performClick();
        recycledRowShowsTheReligion(host, R.id.rvList);
    }

    /** Binds a row of the list shown to the profile with no religion, then again, as a recycled row, to the one with it. */
    @SuppressWarnings("unchecked")
    private static void recycledRowShowsTheReligion(MainActivity host, int list) {
        // Waits for both rows, so positions 0 and 1 exist.
        await(() -> current(host).getView() != null && ((RecyclerView) current(host).getView().findViewById(list)).getAdapter() != null
                && ((RecyclerView) current(host).getView().findViewById(list)).getAdapter().getItemCount() == 2);
        RecyclerView rv = current(host).getView().findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // A holder created outside the RecyclerView is bound to position 0 (no religion) and then
        // bound again to position 1; the religion must show after the second bind.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertFalse(texts(row.itemView).contains("Christian"));
        adapter.bindViewHolder(row, 1);
        assertTrue(texts(row.itemView).contains("Christian"));
    }

    /** Checks that the server stand-in took a post. */
    private static void ok(String reply) {
        // Replies are JSON, and a taken post carries a true status field.
        assertTrue(reply, reply.contains("\"status\":true"));
    }

    private static HomeFragment home(MainActivity host) {
        HomeFragment home = fragment(host, HomeFragment.class);
        // Home is ready once the name field has text from the server reply.
        await(() -> text(home.getView(), R.id.txt_name).length() > 0);
        return home;
    }
}
