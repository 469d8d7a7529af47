/*
 * Exercises the partner side of the app through MainActivity: listing matches, keyword, profile-id
 * and refine searches, opening a profile and its sections, and sending interest, messages,
 * shortlists and photo requests. It also covers a down server, error replies, and replies that
 * arrive after their screen has been left. Each test creates accounts on the server and logs in
 * through home(...). It then reaches the search tab (index 3) or the side menu (index 4) and finds
 * a result with row(...), which scrolls the results list and checks every row it passes. Outcomes
 * are read back from the server's recorded lists of shortlists, views, contact views, interests,
 * messages and photo requests, not only from the screen.
 */
package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Dialog.AgeDialog;
import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Dialog.MessageDialog;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Fragment.Horoscopeview;
import com.weldelin.user.feminera.Fragment.ImageAlbumFragment;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Fragment.SearchFragment;
import com.weldelin.user.feminera.Fragment.SidemenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartnerTest extends AppTest {

    @Test
    public void matchesListTheOtherGenderAndShortlistFromARow() {
        // Six "0" accounts are made before the target, so it is not necessarily the first row, and
        // row(...) has to check the rows before it. Five of them share the target's religion and
        // city, so row(...) checks those fields on each row.
        newAccount("Joby Kurian", "0");
        for (int i = 0; i < 5; i++) newAccount("Tomy Varghese", "0", "religion", "Christian", "city", "Kottayam");
        String man = newAccount("Tomy Varghese", "0", "religion", "Christian", "city", "Kottayam");
        // The viewer is a "1" account. The predicate passed to row(...) requires every listed row
        // to belong to a "0" account, so any same-gender row fails the test.
        MainActivity host = home(newAccount("Rani Thomas", "1"));
        // Tab 4 holds the side menu; its matches entry fills the results list that list(...) and
        // row(...) read.
        tab(host, 4, SidemenuFragment.class);
        host.findViewById(R.id.llmatches).performClick();
        View row = row(host, man, id -> "0".equals(server().account(id).get("gender")));
        assertTrue(texts(row).contains("Tomy Varghese"));
        row.findViewById(R.id.llshortlist).performClick();
        await(() -> "Profile shortlisted successfully".equals(latestToast()));
        // The shortlist is stored with the viewer's stored user id as "from", so preferences must
        // still hold the id written at login.
        assertTrue(server().shortlists().stream().anyMatch(s -> s.get("to").equals(man) && s.get("from").equals(prefs().getString("userid", ""))));
    }

    @Test
    public void keywordSearchListsOnlyItsHoldersAndAFreeManCannotOpenThem() {
        // Both accounts share a first name, but only this one contains the lower-case keyword
        // typed below. The keyword therefore matches inside the name regardless of case and must
        // leave the other account out, as the item count of one confirms.
        String woman = newAccount("Neethu Xavierine", "1");
        newAccount("Neethu Mathai", "1");
        MainActivity host = home(newAccount("Sibi George", "0"));
        // A freshly created account has the type "free". Clicking the row and its interest button
        // below must then open neither the profile nor the interest dialog.
        assertEquals("free", prefs().getString("usertype", null));
        View search = tab(host, 3, SearchFragment.class).getView();
        type(search, R.id.keyword_search, "xavierine");
        search.findViewById(R.id.keyword_search_icon).performClick();
        View row = row(host, woman, id -> true);
        row.findViewById(R.id.llcontainer).performClick();
        row.findViewById(R.id.llInterest).performClick();
        // settle() lets any reply or fragment transaction started by the two clicks run before the
        // checks.
        settle();
        assertEquals(1, list(host).getAdapter().getItemCount());
        // The single back-stack entry is the results screen itself, pushed by the search, so
        // neither click pushed another screen.
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PartnerprofileFragment || f instanceof InterestDialog));
    }

    @Test
    public void refineSearchFiltersByWhatWasPicked() {
        // woman(...) gives each account a religion, an employed code and the education "Higher
        // Degree". Only this account matches the religion picked below.
        String christian = woman("Leena Paul", "Christian", "2");
        woman("Devi Nair", "Hindu", "3");
        MainActivity host = home(newAccount("Tom Varghese", "0"));
        View search = tab(host, 3, SearchFragment.class).getView();
        search.findViewById(R.id.religion).performClick();
        pick(fragment(host, ReligionDialog.class), "Christian");
        search.findViewById(R.id.employedin).performClick();
        pick(fragment(host, BasicinfoDialog.class), "Private");
        search.findViewById(R.id.levelof_education).performClick();
        pick(fragment(host, BasicinfoDialog.class), "Higher Degree");
        // ages(...) fills the age range 25 to 40 through the age dialog.
        ages(host, search, 25, 40);
        search.findViewById(R.id.search).performClick();
        // Every row passed before the target must carry the picked religion and employed "2", the
        // code the "Private" pick is checked against.
        row(host, christian, id -> "Christian".equals(server().account(id).get("religion")) && "2".equals(server().account(id).get("employed")));
        // Popping the results screen returns to the search form with its picks still set.
        host.getSupportFragmentManager().popBackStackImmediate();
        search.findViewById(R.id.profileid_search_icon).performClick();
        // The profile-id search, with no id typed, still lists the target. Its rows are checked
        // only for employed "2", so this search is expected to keep the employment filter.
        row(host, christian, id -> "2".equals(server().account(id).get("employed")));
    }

    @Test
    public void refineFormChecksAndARejectedAgeIsNotSent() {
        String christian = woman("Rosy Mathew", "Christian", "4");
        MainActivity host = home(newAccount("Arun Das", "0"));
        View search = tab(host, 3, SearchFragment.class).getView();
        // With nothing picked, the search is refused with a toast and no results screen is pushed,
        // so the back stack stays empty.
        search.findViewById(R.id.search).performClick();
        assertEquals("Please fill values", latestToast());
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        // Equal from and to ages are rejected, and the from field is cleared. The later search
        // therefore runs on religion alone, which is all the rows are checked for.
        ages(host, search, 50, 50);
        assertEquals("From age should be less than to age ", latestToast());
        assertEquals("", text(search, R.id.fromage));
        search.findViewById(R.id.religion).performClick();
        pick(fragment(host, ReligionDialog.class), "Christian");
        search.findViewById(R.id.search).performClick();
        row(host, christian, id -> "Christian".equals(server().account(id).get("religion")));
    }

    @Test
    public void openingAProfileRecordsTheViewAndFillsItsSections() {
        // The extra pairs set stored fields. The sections below show employed "2" as "Private" and
        // family_status "1" as "Upper Middle Class".
        String man = newAccount("Vinod Menon", "0", "mobile", "9447000123", "employed", "2", "family_status", "1");
        // Partner preferences are posted straight to the server endpoint, so the partner section
        // has a subcaste to show.
        post("partner_add.aspx", "id", man, "religion", "Christian", "subcaste", "Latin Catholic");
        String me = newAccount("Asha Joseph", "1");
        View profile = profile(home(me), man);
        // Just opening the profile records a view from the viewer to the viewed account.
        await(() -> server().views().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(man)));
        assertEquals("Vinod Menon", text(profile, R.id.tvName));
        // Each section fetches its data when clicked, so the test waits for a field to fill rather
        // than reading it at once.
        profile.findViewById(R.id.Lbasic_details).performClick();
        await(() -> "Vinod Menon".equals(text(profile, R.id.tvuser_name)));
        profile.findViewById(R.id.L_education).performClick();
        await(() -> "Private".equals(text(profile, R.id.tvemployed_in)));
        profile.findViewById(R.id.L_family).performClick();
        await(() -> "Upper Middle Class".equals(text(profile, R.id.tvfamily_status)));
        profile.findViewById(R.id.L_partner).performClick();
        await(() -> "Latin Catholic".equals(text(profile, R.id.tvpartner_subcast)));
        profile.findViewById(R.id.L_contact).performClick();
        await(() -> "9447000123".equals(text(profile, R.id.tvmobile_number)));
        // Opening the contact section records a contact view. The quota test expects that not to
        // happen once the quota is reached.
        assertTrue(server().contactViews().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(man)));
    }

    @Test
    public void interestMessageAndShortlistFromAProfileReachTheOtherAccount() {
        String man = newAccount("Rijo Antony", "0"), me = newAccount("Sherin Baby", "1");
        MainActivity host = home(me);
        View profile = profile(host, man);
        profile.findViewById(R.id.rlInterestsent).performClick();
        View interest = fragment(host, InterestDialog.class).getView();
        // Sending with no option chosen is refused with a toast before any interest is stored.
        interest.findViewById(R.id.btnSendInterest).performClick();
        assertEquals("Please select Interest", latestToast());
        // The text of the second option is what the server stores; only its opening words are
        // checked.
        interest.findViewById(R.id.rbsecond).performClick();
        interest.findViewById(R.id.btnSendInterest).performClick();
        await(() -> "Interest sent successfully".equals(latestToast()));
        assertTrue(server().interests().stream().anyMatch(i -> i.get("from").equals(me) && i.get("to").equals(man)
                && i.get("interest").startsWith("We liked your profile")));
        // A second interest to the same account is refused with the "already sent" toast, even
        // with a different option chosen.
        profile.findViewById(R.id.rlInterestsent).performClick();
        interest = fragment(host, InterestDialog.class).getView();
        interest.findViewById(R.id.rbfirst).performClick();
        interest.findViewById(R.id.btnSendInterest).performClick();
        await(() -> "You have already sent interest to this profile".equals(latestToast()));

        profile.findViewById(R.id.rlMessagesent).performClick();
        View message = fragment(host, MessageDialog.class).getView();
        // An empty subject shows as an error on the heading field, not as a toast.
        message.findViewById(R.id.tvMessagesend).performClick();
        assertEquals("Enter Subject ", ((EditText) message.findViewById(R.id.etHeading)).getError().toString());
        type(message, R.id.etHeading, "Hello");
        type(message, R.id.etDescription, "Shall we talk?");
        message.findViewById(R.id.tvMessagesend).performClick();
        await(() -> "Message sent successfully".equals(latestToast()));
        assertTrue(server().messages().stream().anyMatch(m -> m.get("from").equals(me) && m.get("to").equals(man)
                && m.get("heading").equals("Hello") && m.get("description").equals("Shall we talk?")));

        // The first shortlist succeeds; the second is refused with its own toast.
        profile.findViewById(R.id.rlShortlist).performClick();
        await(() -> "Profile shortlisted successfully".equals(latestToast()));
        profile.findViewById(R.id.rlShortlist).performClick();
        await(() -> "This profile is already in your shortlist".equals(latestToast()));
        // Exactly one shortlist is stored for the pair, so the repeated click added nothing.
        assertEquals(1, server().shortlists().stream().filter(s -> s.get("from").equals(me) && s.get("to").equals(man)).count());
    }

    @Test
    public void aManPastHisContactQuotaIsNotShownTheDetails() {
        String me = newAccount("Jijo Paul", "0");
        // The viewer gets package "1". Twenty location views naming the viewer as matrimony_id are
        // then posted, each with a fresh account as id.
        server().setPackage(me, "1");
        for (int i = 0; i < 20; i++) post("partner_location_view.aspx", "id", newAccount("Quota Woman", "1"), "matrimony_id", me);
        String woman = newAccount("Meera Das", "1");
        View profile = profile(home(me), woman);
        // Opening a profile stores the count "20" in preferences, so the app has read the twenty
        // posts as this account's views.
        assertEquals("20", prefs().getString("viewcount", null));
        profile.findViewById(R.id.L_contact).performClick();
        settle();
        // At that count the contact section stays empty and no contact view is recorded for the
        // pair.
        assertEquals("", text(profile, R.id.tvmobile_number));
        assertFalse(server().contactViews().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(woman)));
    }

    @Test
    public void photoRequestAlbumAndHoroscope() {
        String hidden = newAccount("Sanju Mani", "0"), shown = newAccount("Bibin Jose", "0"), me = newAccount("Anju Roy", "1");
        // visibility "1" with a password hides the first account's photo, so tapping its picture
        // asks whether to send a photo request.
        post("privacy_photo.aspx", "id", hidden, "visibility", "1", "password", "pw1");
        // The second account gets one photo uploaded through the multipart endpoint, so its album
        // should have exactly one page.
        send("photo_add.aspx", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", shown)
                .addFormDataPart("file[]", "me.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build());
        MainActivity host = home(me);
        View profile = profile(host, hidden);
        profile.findViewById(R.id.pro_pic).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest alert is the request question, and its positive button confirms the request.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Photo request sent successfully".equals(latestToast()));
        assertTrue(server().photoRequests().stream().anyMatch(r -> r.get("from").equals(me) && r.get("to").equals(hidden)
                && r.get("request").equals("Photo Password Request")));
        profile.findViewById(R.id.rlHoroscope).performClick();
        fragment(host, Horoscopeview.class);
        // No horoscope was uploaded for this account, so the horoscope screen shows this toast.
        await(() -> "No Horoscope Added".equals(latestToast()));

        // Popping with a null name and the inclusive flag clears the whole back stack before the
        // second account is searched.
        host.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        profile = profile(host, shown);
        profile.findViewById(R.id.pro_pic).performClick();
        ViewPager album = fragment(host, ImageAlbumFragment.class).getView().findViewById(R.id.viewPager);
        // The album adapter is set only once the photo list arrives, so the wait checks that it
        // exists before reading its count.
        await(() -> album.getAdapter() != null && album.getAdapter().getCount() == 1);
    }

    @Test
    public void networkFailureOnAProfileClosesTheProgressAndTellsTheUser() {
        String man = newAccount("Shibu Mathew", "0");
        // The profile is opened while the server is up; only the actions after setDown(true) meet
        // failures.
        View profile = profile(home(newAccount("Divya Raj", "1")), man);
        MainActivity host = (MainActivity) profile.getContext();
        server().setDown(true);
        try {
            profile.findViewById(R.id.rlInterestsent).performClick();
            View interest = fragment(host, InterestDialog.class).getView();
            interest.findViewById(R.id.rbfirst).performClick();
            interest.findViewById(R.id.btnSendInterest).performClick();
            // The interest dialog, the message dialog, the shortlist and a section each meet the
            // down server in turn, and each is followed by failed().
            failed();
            profile.findViewById(R.id.rlMessagesent).performClick();
            View message = fragment(host, MessageDialog.class).getView();
            type(message, R.id.etHeading, "Hi");
            type(message, R.id.etDescription, "Hello");
            message.findViewById(R.id.tvMessagesend).performClick();
            failed();
            profile.findViewById(R.id.rlShortlist).performClick();
            failed();
            profile.findViewById(R.id.Lbasic_details).performClick();
            failed();
        } finally {
            // Restoring the server in finally brings it back up even when an assertion above
            // fails.
            server().setDown(false);
        }
    }

    @Test
    public void errorRepliesOnAProfileCloseTheProgressAndTellTheUser() {
        String me = newAccount("Tom Jacob", "0"), woman = newAccount("Nisha Mohan", "1");
        // Package "1" is given to the viewer here as in the quota test, but without any posted
        // views.
        server().setPackage(me, "1");
        View profile = profile(home(me), woman);
        // The viewed account is removed after its profile is open. Each section's request, and the
        // horoscope and photo requests later, then go out for an account the server no longer has.
        server().removeAccount(woman);
        // All six sections are clicked in turn, and each must pass failed() before the next.
        for (int section : new int[]{R.id.Lbasic_details, R.id.L_education, R.id.L_family, R.id.L_partner, R.id.L_hobbies, R.id.L_contact}) {
            profile.findViewById(section).performClick();
            failed();
        }
        profile.findViewById(R.id.L_contact).performClick();
        // The viewer's own account is removed between two contact clicks, so the second click
        // fails on the viewer's side too.
        server().removeAccount(me);
        profile.findViewById(R.id.L_contact).performClick();
        failed();
        MainActivity host = (MainActivity) profile.getContext();
        profile.findViewById(R.id.rlHoroscope).performClick();
        // The horoscope screen for the removed account still ends in the "No Horoscope Added"
        // toast.
        await(() -> "No Horoscope Added".equals(latestToast()));
        host.getSupportFragmentManager().popBackStackImmediate();
        // Back on the profile, tapping the picture is the last request that must fail.
        fragment(host, PartnerprofileFragment.class).getView().findViewById(R.id.pro_pic).performClick();
        failed();
    }

    @Test
    public void repliesAfterLeavingTheScreenDoNotCrash() {
        String hidden = newAccount("Ajith Kumar", "0");
        // The hidden photo makes the picture tap below ask for a photo request, which this test
        // confirms and then leaves.
        post("privacy_photo.aspx", "id", hidden, "visibility", "1", "password", "pw2");
        View profile = profile(home(newAccount("Reshma Nair", "1")), hidden);
        MainActivity host = (MainActivity) profile.getContext();
        profile.findViewById(R.id.rlMessagesent).performClick();
        MessageDialog message = fragment(host, MessageDialog.class);
        type(message.getView(), R.id.etHeading, "Hi");
        type(message.getView(), R.id.etDescription, "Hello");
        message.getView().findViewById(R.id.tvMessagesend).performClick();
        // The dialog is dismissed, and its transaction run, right after sending, so the reply
        // reaches a dialog already gone. The wait below shows that the server still stored the
        // message.
        message.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> server().messages().stream().anyMatch(m -> m.get("to").equals(hidden)));
        profile.findViewById(R.id.rlInterestsent).performClick();
        InterestDialog interest = fragment(host, InterestDialog.class);
        interest.getView().findViewById(R.id.rbfirst).performClick();
        interest.getView().findViewById(R.id.btnSendInterest).performClick();
        // The interest dialog is closed the same way straight after sending.
        interest.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        await(() -> server().interests().stream().anyMatch(m -> m.get("to").equals(hidden)));
        profile.findViewById(R.id.pro_pic).performClick();
        synchronized (server()) { // the stand-in answers once the test lets go of it
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper inside the lock runs the confirm's work and sends the
            // request.
            shadowOf(Looper.getMainLooper()).idle();
            // The profile is popped while the request is still unanswered, so its reply reaches a
            // screen already left.
            host.getSupportFragmentManager().popBackStackImmediate();
        }
        await(() -> server().photoRequests().stream().anyMatch(r -> r.get("to").equals(hidden)));
        settle();
        // The country picker is opened and the activity is recreated at once, so whatever the
        // picker requested finishes on a destroyed host.
        tab(host, 3, SearchFragment.class).getView().findViewById(R.id.refinebycountry).performClick();
        host.recreate();
        settle();
        assertNull("no message from a screen already left", latestToast());
    }

    @Test
    public void searchFailuresTellTheUserAndPagingGoesOn() {
        List<String> men = new ArrayList<>();
        // Fifteen accounts match the keyword. Only ten rows load at first, as the count below
        // shows, so reaching the fifteenth needs a second page.
        for (int i = 0; i < 15; i++) men.add(newAccount("Pager Anto", "0"));
        MainActivity host = home(newAccount("Liya Thomas", "1"));
        View search = tab(host, 3, SearchFragment.class).getView();
        type(search, R.id.keyword_search, "pager");
        server().setDown(true);
        try {
            search.findViewById(R.id.keyword_search_icon).performClick();
            failed();
            // The failed search still pushes a results screen, which is popped before the search
            // is retried with the server up.
            host.getSupportFragmentManager().popBackStackImmediate();
            server().setDown(false);
            search.findViewById(R.id.keyword_search_icon).performClick();
            View first = row(host, men.get(0), id -> true);
            // The server is taken down again after the first page loaded, so both the shortlist
            // and the next page fail.
            server().setDown(true);
            first.findViewById(R.id.llshortlist).performClick();
            failed();
            // Scrolling to position 9, the last loaded row, asks for the next page. With the
            // server down it fails, and the list keeps its ten items.
            list(host).scrollToPosition(9);
            settle();
            assertEquals(10, list(host).getAdapter().getItemCount());
            server().setDown(false);
            // Once the server is back, reaching the fifteenth account shows that paging resumes
            // after the failed page.
            row(host, men.get(14), id -> true);
        } finally {
            server().setDown(false);
        }
    }

    @Test
    public void aNewCountryClearsTheStateAndLocationPicked() {
        MainActivity host = home(newAccount("Binu Paul", "0"));
        View search = tab(host, 3, SearchFragment.class).getView();
        pick(host, search.findViewById(R.id.refinebycountry), "India");
        pick(host, search.findViewById(R.id.refinebystate), "Kerala");
        pick(host, search.findViewById(R.id.refinebylocation), "Thrissur");
        // Changing the country clears the picked location and the picked state, so asking for a
        // location then asks for a state first.
        pick(host, search.findViewById(R.id.refinebycountry), "United Arab Emirates");
        assertEquals("", text(search, R.id.refinebylocation));
        search.findViewById(R.id.refinebylocation).performClick();
        assertEquals("Please select state", latestToast());
    }


    /**
     * Creates a "1" account with religion, employed code and education "Higher Degree" set, the
     * fields the refine search filters on.
     */
    private static String woman(String name, String religion, String employed) {
        return newAccount(name, "1", "religion", religion, "employed", employed, "education", "Higher Degree");
    }

    /**
     * Logs in and waits until the account type is stored, so tests can read it and tap screens
     * that depend on it.
     */
    private static MainActivity home(String id) {
        MainActivity host = login(id, "secret");
        await(() -> prefs().getString("usertype", null) != null);
        return host;
    }

    /** Searches a profile by its id (tab 3) and opens it from its row. */
    private static View profile(MainActivity host, String id) {
        View search = tab(host, 3, SearchFragment.class).getView();
        type(search, R.id.searchby_profileid, id);
        search.findViewById(R.id.profileid_search_icon).performClick();
        // The predicate accepts every row, so only the religion and city shown on each row are
        // checked.
        row(host, id, i -> true).findViewById(R.id.llcontainer).performClick();
        return fragment(host, PartnerprofileFragment.class).getView();
    }

    /**
     * Opens the age dialog from the search form, sets both spinners by age, submits, and runs the
     * main looper so the caller can read the toast or field at once.
     */
    private static void ages(MainActivity host, View search, int from, int to) {
        search.findViewById(R.id.fromage).performClick();
        View ages = fragment(host, AgeDialog.class).getView();
        ((Spinner) ages.findViewById(R.id.fromage)).setSelection(from - 18);
        ((Spinner) ages.findViewById(R.id.toage)).setSelection(to - 19);
        // The from spinner's items start at age 18 and the to spinner's at 19. From 25 is
        // therefore position 7, and to 40 is position 21.
        ages.findViewById(R.id.btn_submit).performClick();
        // Idling runs the submit's handling on the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The results list is looked up again on each call because the screen in the container changes
     * as screens are pushed and popped.
     */
    private static RecyclerView list(MainActivity host) {
        return (RecyclerView) host.findViewById(R.id.fl_container).findViewById(R.id.rvMessage);
    }

    /** Scrolls the list (pages load as the code loads them) to the row of a profile; every row passed must meet the check and show the profile's religion and city. */
    private static View row(MainActivity host, String id, Predicate<String> check) {
        // The loop has no bound. It ends by returning the row that shows the id, and otherwise
        // keeps waiting for the list to grow to the next position, which is how later pages get
        // loaded.
        for (int i = 0; ; i++) {
            // n is an effectively final copy of i so the lambda can capture it.
            int n = i;
            await(() -> list(host) != null && list(host).getAdapter() != null && list(host).getAdapter().getItemCount() > n
                    && list(host).getAdapter().getItemViewType(n) == 1);
            // Scrolling and then idling binds a holder for position n, so
            // findViewHolderForAdapterPosition can return it.
            list(host).scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            View v = list(host).findViewHolderForAdapterPosition(n).itemView;
            String shown = text(v, R.id.tvMatrimonialId);
            assertTrue(shown, check.test(shown));
            for (String field : new String[]{"religion", "city"}) {
                Object value = server().account(shown).get(field);
                // An unset or empty religion or city is skipped; otherwise its text must appear
                // among the row's texts.
                assertTrue(shown + " " + field, value == null || value.equals("") || texts(v).contains(value));
            }
            if (id.equals(shown)) return v;
        }
    }
}
