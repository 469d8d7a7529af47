package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Dialog.AgeDialog;
import com.weldelin.user.feminera.Dialog.BasicinfoDialog;
import com.weldelin.user.feminera.Dialog.InterestDialog;
import com.weldelin.user.feminera.Dialog.MessageDialog;
import com.weldelin.user.feminera.Dialog.ReligionDialog;
import com.weldelin.user.feminera.Fragment.Horoscopeview;
import com.weldelin.user.feminera.Fragment.ImageAlbumFragment;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class PartnerTest extends AppTest {

    @Test
    public void matchesListTheOtherGenderAndShortlistFromARow() {
        String man = newAccount("Joby Kurian", "0");
        MainActivity host = home(newAccount("Rani Thomas", "1"));
        tab(host, 4);
        host.findViewById(R.id.llmatches).performClick();
        View row = row(host, man, id -> "0".equals(server().account(id).get("gender")));
        assertTrue(texts(row).contains("Joby Kurian"));
        row.findViewById(R.id.llshortlist).performClick();
        await(() -> "Profile shortlisted successfully".equals(latestToast()));
        assertTrue(server().shortlists().stream().anyMatch(s -> s.get("to").equals(man) && s.get("from").equals(prefs().getString("userid", ""))));
    }

    @Test
    public void keywordSearchListsOnlyItsHoldersAndAFreeManCannotOpenThem() {
        String woman = newAccount("Neethu Xavierine", "1");
        newAccount("Neethu Mathai", "1");
        MainActivity host = home(newAccount("Sibi George", "0"));
        assertEquals("free", prefs().getString("usertype", null));
        View search = tab(host, 3);
        type(search, R.id.keyword_search, "xavierine");
        search.findViewById(R.id.keyword_search_icon).performClick();
        View row = row(host, woman, id -> true);
        row.findViewById(R.id.llcontainer).performClick();
        row.findViewById(R.id.llInterest).performClick();
        settle();
        assertEquals(1, list(host).getAdapter().getItemCount());
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PartnerprofileFragment || f instanceof InterestDialog));
    }

    @Test
    public void refineSearchFiltersByWhatWasPicked() {
        String christian = woman("Leena Paul", "Christian", "2");
        woman("Devi Nair", "Hindu", "3");
        MainActivity host = home(newAccount("Tom Varghese", "0"));
        View search = tab(host, 3);
        search.findViewById(R.id.religion).performClick();
        pick(await(host, ReligionDialog.class), "Christian");
        search.findViewById(R.id.employedin).performClick();
        pick(await(host, BasicinfoDialog.class), "Private");
        search.findViewById(R.id.levelof_education).performClick();
        pick(await(host, BasicinfoDialog.class), "Higher Degree");
        ages(host, search, 25, 40);
        search.findViewById(R.id.search).performClick();
        row(host, christian, id -> "Christian".equals(server().account(id).get("religion")) && "2".equals(server().account(id).get("employed")));
        host.getSupportFragmentManager().popBackStackImmediate();
        search.findViewById(R.id.profileid_search_icon).performClick();
        row(host, christian, id -> "2".equals(server().account(id).get("employed")));
    }

    @Test
    public void refineFormChecksAndARejectedAgeIsNotSent() {
        String christian = woman("Rosy Mathew", "Christian", "4");
        MainActivity host = home(newAccount("Arun Das", "0"));
        View search = tab(host, 3);
        search.findViewById(R.id.search).performClick();
        assertEquals("Please fill values", latestToast());
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        ages(host, search, 50, 50);
        assertEquals("From age should be less than to age ", latestToast());
        assertEquals("", text(search, R.id.fromage));
        search.findViewById(R.id.religion).performClick();
        pick(await(host, ReligionDialog.class), "Christian");
        search.findViewById(R.id.search).performClick();
        row(host, christian, id -> "Christian".equals(server().account(id).get("religion")));
    }

    @Test
    public void openingAProfileRecordsTheViewAndFillsItsSections() throws IOException {
        Map<String, String> f = fields("Vinod Menon", "0");
        f.put("mobile", "9447000123");
        f.put("employed", "2");
        f.put("family_status", "1");
        String man = server().addAccount(f);
        post("partner_add.aspx", "id", man, "religion", "Christian", "subcaste", "Latin Catholic");
        String me = newAccount("Asha Joseph", "1");
        View profile = profile(home(me), man);
        await(() -> server().views().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(man)));
        assertEquals("Vinod Menon", text(profile, R.id.tvName));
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
        assertTrue(server().contactViews().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(man)));
    }

    @Test
    public void interestMessageAndShortlistFromAProfileReachTheOtherAccount() {
        String man = newAccount("Rijo Antony", "0"), me = newAccount("Sherin Baby", "1");
        MainActivity host = home(me);
        View profile = profile(host, man);
        profile.findViewById(R.id.rlInterestsent).performClick();
        View interest = await(host, InterestDialog.class).getView();
        interest.findViewById(R.id.btnSendInterest).performClick();
        assertEquals("Please select Interest", latestToast());
        interest.findViewById(R.id.rbsecond).performClick();
        interest.findViewById(R.id.btnSendInterest).performClick();
        await(() -> "Interest sent successfully".equals(latestToast()));
        assertTrue(server().interests().stream().anyMatch(i -> i.get("from").equals(me) && i.get("to").equals(man)
                && i.get("interest").startsWith("We liked your profile")));
        profile.findViewById(R.id.rlInterestsent).performClick();
        interest = await(host, InterestDialog.class).getView();
        interest.findViewById(R.id.rbfirst).performClick();
        interest.findViewById(R.id.btnSendInterest).performClick();
        await(() -> "You have already sent interest to this profile".equals(latestToast()));

        profile.findViewById(R.id.rlMessagesent).performClick();
        View message = await(host, MessageDialog.class).getView();
        message.findViewById(R.id.tvMessagesend).performClick();
        assertEquals("Enter Subject ", ((EditText) message.findViewById(R.id.etHeading)).getError().toString());
        type(message, R.id.etHeading, "Hello");
        type(message, R.id.etDescription, "Shall we talk?");
        message.findViewById(R.id.tvMessagesend).performClick();
        await(() -> "Message sent successfully".equals(latestToast()));
        assertTrue(server().messages().stream().anyMatch(m -> m.get("from").equals(me) && m.get("to").equals(man)
                && m.get("heading").equals("Hello") && m.get("description").equals("Shall we talk?")));

        profile.findViewById(R.id.rlShortlist).performClick();
        await(() -> "Profile shortlisted successfully".equals(latestToast()));
        profile.findViewById(R.id.rlShortlist).performClick();
        await(() -> "This profile is already in your shortlist".equals(latestToast()));
        assertEquals(1, server().shortlists().stream().filter(s -> s.get("from").equals(me) && s.get("to").equals(man)).count());
    }

    @Test
    public void aManPastHisContactQuotaIsNotShownTheDetails() throws IOException {
        String me = newAccount("Jijo Paul", "0");
        server().setPackage(me, "1");
        for (int i = 0; i < 20; i++) post("partner_location_view.aspx", "id", newAccount("Quota Woman", "1"), "matrimony_id", me);
        String woman = newAccount("Meera Das", "1");
        View profile = profile(home(me), woman);
        assertEquals("20", prefs().getString("viewcount", null));
        profile.findViewById(R.id.L_contact).performClick();
        settle();
        assertEquals("", text(profile, R.id.tvmobile_number));
        assertFalse(server().contactViews().stream().anyMatch(v -> v.get("from").equals(me) && v.get("to").equals(woman)));
    }

    @Test
    public void photoRequestAlbumAndHoroscope() throws IOException {
        String hidden = newAccount("Sanju Mani", "0"), shown = newAccount("Bibin Jose", "0"), me = newAccount("Anju Roy", "1");
        post("privacy_photo.aspx", "id", hidden, "visibility", "1", "password", "pw1");
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(server().baseUrl() + "photo_add.aspx").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("id", shown)
                .addFormDataPart("file[]", "me.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build()).build()).execute().close();
        MainActivity host = home(me);
        View profile = profile(host, hidden);
        profile.findViewById(R.id.pro_pic).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Photo request sent successfully".equals(latestToast()));
        assertTrue(server().photoRequests().stream().anyMatch(r -> r.get("from").equals(me) && r.get("to").equals(hidden)
                && r.get("request").equals("Photo Password Request")));
        profile.findViewById(R.id.rlHoroscope).performClick();
        await(host, Horoscopeview.class);
        await(() -> "No Horoscope Added".equals(latestToast()));

        host.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        profile = profile(host, shown);
        profile.findViewById(R.id.pro_pic).performClick();
        ViewPager album = await(host, ImageAlbumFragment.class).getView().findViewById(R.id.viewPager);
        await(() -> album.getAdapter() != null && album.getAdapter().getCount() == 1);
    }

    private static Map<String, String> fields(String name, String gender) {
        Map<String, String> f = new HashMap<>();
        f.put("name", name);
        f.put("gender", gender);
        f.put("password", "secret");
        f.put("dob", "1/15/1994");
        return f;
    }

    private static String woman(String name, String religion, String employed) {
        Map<String, String> f = fields(name, "1");
        f.put("religion", religion);
        f.put("employed", employed);
        f.put("education", "Higher Degree");
        return server().addAccount(f);
    }

    private static void post(String endpoint, String... kv) throws IOException {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(server().baseUrl() + endpoint).post(b.build()).build()).execute().close();
    }

    private static MainActivity home(String id) {
        MainActivity host = login(id, "secret");
        await(() -> prefs().getString("usertype", null) != null);
        return host;
    }

    /** Selects a tab and returns its screen. */
    private static View tab(MainActivity host, int i) {
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = host.findViewById(R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Searches a profile by its id (tab 3) and opens it from its row. */
    private static View profile(MainActivity host, String id) {
        View search = tab(host, 3);
        type(search, R.id.searchby_profileid, id);
        search.findViewById(R.id.profileid_search_icon).performClick();
        row(host, id, i -> true).findViewById(R.id.llcontainer).performClick();
        return await(host, PartnerprofileFragment.class).getView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T await(MainActivity host, Class<T> type) {
        Object[] found = new Object[1];
        await(() -> (found[0] = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null)) != null);
        return (T) found[0];
    }

    private static void ages(MainActivity host, View search, int from, int to) {
        search.findViewById(R.id.fromage).performClick();
        View ages = await(host, AgeDialog.class).getView();
        ((Spinner) ages.findViewById(R.id.fromage)).setSelection(from - 18);
        ((Spinner) ages.findViewById(R.id.toage)).setSelection(to - 19);
        ages.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Fragment dialog, String name) {
        RecyclerView rv = dialog.getView().findViewById(R.id.rvList);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView t = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textViewName);
            if (t.getText().toString().equals(name)) {
                t.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MainActivity host) {
        return (RecyclerView) host.findViewById(R.id.fl_container).findViewById(R.id.rvMessage);
    }

    /** Scrolls the list (pages load as the code loads them) to the row of a profile; every row passed must meet the check. */
    private static View row(MainActivity host, String id, Predicate<String> check) {
        for (int i = 0; ; i++) {
            int n = i;
            await(() -> list(host) != null && list(host).getAdapter() != null && list(host).getAdapter().getItemCount() > n
                    && list(host).getAdapter().getItemViewType(n) == 1);
            list(host).scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            View v = list(host).findViewHolderForAdapterPosition(n).itemView;
            String shown = text(v, R.id.tvMatrimonialId);
            assertTrue(shown, check.test(shown));
            if (id.equals(shown)) return v;
        }
    }
}
