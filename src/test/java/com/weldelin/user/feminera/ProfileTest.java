/*
 * Exercises editing the user's own profile through MainActivity. Each test logs in, opens the
 * profile hub from Home's edit button, opens one section form, and fills it through text fields,
 * pickers and list dialogs. It then saves and checks both the account fields stored on the server
 * and what the form shows on reopening. Validation cases check that a missing or bad field sets an
 * error on its EditText and keeps the form current with nothing stored. Further tests cover photo
 * and horoscope uploads through the media picker, a down server, leaving a screen before its
 * reply, and pickers open when the activity is recreated.
 */
package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Fragment.AddimagesFragment;
import com.weldelin.user.feminera.Fragment.BasicinfoFragment;
import com.weldelin.user.feminera.Fragment.ContactFragment;
import com.weldelin.user.feminera.Fragment.FamilyFragment;
import com.weldelin.user.feminera.Fragment.HobbiesFragment;
import com.weldelin.user.feminera.Fragment.HomeFragment;
import com.weldelin.user.feminera.Fragment.HoroscopeaddviewFragment;
import com.weldelin.user.feminera.Fragment.Horoscopeview;
import com.weldelin.user.feminera.Fragment.ImageviewFragment;
import com.weldelin.user.feminera.Fragment.PartnerFragment;
import com.weldelin.user.feminera.Fragment.PartnerprofileFragment;
import com.weldelin.user.feminera.Fragment.ProfileFragment;
import com.weldelin.user.feminera.Fragment.ProfilesearchesFragment;
import com.weldelin.user.feminera.Fragment.SearchFragment;
import com.weldelin.user.feminera.Fragment.SendhoroscopesFragment;
import com.weldelin.user.feminera.Fragment.privacysettingFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTest {

    @Test
    public void basicInfoSavesAndShowsOnReopen() {
        // The account starts with basic fields set so the form can be checked to load them;
        // marital_status "0" shows as "Unmarried".
        String id = newAccount("Maya Nair", "1", "created_by", "Self", "marital_status", "0", "height", "5ft 4in- 162cm",
                "physicalstatus", "0", "religion", "Hindu", "mother_tongue", "Malayalam", "star", "Rohini");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvBasic, BasicinfoFragment.class);
        await(() -> text(form, R.id.user_name).equals("Maya Nair"));
        assertEquals("Unmarried", text(form, R.id.marital_status));
        pick(host, form.findViewById(R.id.user_weight), "51 - 55 kg ");
        // This pick is stored as jadhakam "2", as checked after saving.
        pick(host, form.findViewById(R.id.suddha_jadhagam), "Don't Know");
        form.findViewById(R.id.languages_known).performClick();
        settle();
        // dialog(host) is the language list. Its first two rows are ticked, and on reopening they
        // show joined with a trailing comma.
        View languages = dialog(host).getView();
        RecyclerView rows = languages.findViewById(R.id.rvList);
        rows.getChildAt(0).findViewById(R.id.cbSelect).performClick();
        rows.getChildAt(1).findViewById(R.id.cbSelect).performClick();
        languages.findViewById(R.id.ivDone).performClick();
        type(form, R.id.birth_place, "Kochi");
        form.findViewById(R.id.save).performClick();
        // Saving returns to the profile hub, so waiting for ProfileFragment waits for the save
        // reply to be handled.
        await(() -> current(host) instanceof ProfileFragment);
        assertEquals("Details updated successfully", latestToast());
        Map<String, Object> saved = server().account(id);
        assertEquals("2", saved.get("jadhakam"));
        assertEquals("Kochi", saved.get("birth_place"));
        View again = open(host, R.id.tvBasic, BasicinfoFragment.class);
        await(() -> text(again, R.id.birth_place).equals("Kochi"));
        assertEquals("51 - 55 kg ", text(again, R.id.user_weight));
        assertEquals("Don't Know", text(again, R.id.suddha_jadhagam));
        assertEquals("Malayalam,Tamil,", text(again, R.id.languages_known));
        // Logging in again reloads Home, whose age line must end in " Years".
        View home = fragment(login(id, "secret"), HomeFragment.class).getView();
        await(() -> text(home, R.id.txt_age).endsWith(" Years"));
    }

    @Test
    public void educationSavesAndShowsOnReopenKeepingEmployedIn() {
        String id = newAccount("Maya Nair", "1", "education", "B Tech", "employed", "2");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvEducation, education.class);
        // employed "2" loads as "Private". The form never changes that picker, yet the save must
        // keep it as employed_in "2".
        await(() -> text(form, R.id.employedin).equals("Private"));
        pick(host, form.findViewById(R.id.levelof_education), "Graduate");
        pick(host, form.findViewById(R.id.levelof_employment), "Clerical");
        pick(host, form.findViewById(R.id.occupation), "Manager");
        type(form, R.id.college_institution, "CUSAT");
        type(form, R.id.company_currently_working, "Infopark Ltd");
        type(form, R.id.occupationin_deatails, "Branch manager");
        type(form, R.id.income, "50000");
        // The monthly radio button is checked so that the test can confirm the same choice comes
        // back after reopening.
        form.findViewById(R.id.monthly).performClick();
        form.findViewById(R.id.save).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        Map<String, Object> saved = server().account(id);
        assertEquals("2", saved.get("employed_in"));
        assertEquals("CUSAT", saved.get("college"));
        View again = open(host, R.id.tvEducation, education.class);
        await(() -> text(again, R.id.college_institution).equals("CUSAT"));
        assertEquals("Private", text(again, R.id.employedin));
        assertEquals("Manager", text(again, R.id.occupation));
        assertTrue(((RadioButton) again.findViewById(R.id.monthly)).isChecked());
    }

    @Test
    public void familyNeedsFatherNameThenSavesAndShowsOnReopen() {
        String id = newAccount("Maya Nair", "1", "parentno", "9876500000", "family_value", "1", "family_type", "1", "family_status", "0");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvFamily, FamilyFragment.class);
        // family_value "1" loads as "Traditional" and family_type "1" as "Nuclear family".
        await(() -> text(form, R.id.family_value).equals("Traditional"));
        assertEquals("Nuclear family", text(form, R.id.family_type));
        // Saving with no father name is refused before any request: the field shows an error, the
        // form stays current and nothing is stored.
        form.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Enter father name", ((EditText) form.findViewById(R.id.father_name)).getError().toString());
        assertTrue(current(host) instanceof FamilyFragment);
        assertNull(server().account(id).get("father_name"));
        type(form, R.id.father_name, "Ravi Nair");
        type(form, R.id.fathers_address, "Nair House, Kochi");
        type(form, R.id.fathers_occupation, "Teacher");
        type(form, R.id.mothers_name, "Lata Nair");
        type(form, R.id.mothers_address, "Menon House, Thrissur");
        type(form, R.id.mother_occupation, "Nurse");
        // The brother and sister counts are picked from lists, not typed.
        pick(host, form.findViewById(R.id.brothers), "1");
        pick(host, form.findViewById(R.id.sisters), "0");
        form.findViewById(R.id.save).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        assertEquals("Ravi Nair", server().account(id).get("father_name"));
        View again = open(host, R.id.tvFamily, FamilyFragment.class);
        await(() -> text(again, R.id.father_name).equals("Ravi Nair"));
        assertEquals("Menon House, Thrissur", text(again, R.id.mothers_address));
        assertEquals("1", text(again, R.id.brothers));
        assertEquals("Traditional", text(again, R.id.family_value));
    }

    @Test
    public void photosUploadAndShowInTheGrid() throws IOException {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        open(host, R.id.tvPhotos, ImageviewFragment.class).findViewById(R.id.tvAddImages).performClick();
        await(() -> current(host) instanceof AddimagesFragment);
        // choose(...) writes an image, picks it, and checks that one item is waiting in the upload
        // grid.
        choose(host, "photo.png");
        current(host).getView().findViewById(R.id.btnSend).performClick();
        // After the upload the screen returns to the image grid, whose adapter is set only once
        // the photo list arrives.
        await(() -> current(host) instanceof ImageviewFragment && grid(host).getAdapter() != null);
        List<?> photos = (List<?>) server().account(id).get("photos");
        assertEquals(1, photos.size());
        assertEquals(1, grid(host).getAdapter().getCount());
        // The stored value of the uploaded photo also becomes the user's photo in preferences.
        assertEquals(photos.get(0), prefs().getString("photo", null));
    }

    @Test
    public void photoPrivacyNeedsAPasswordThenProtects() {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvPrivacy, privacysettingFragment.class);
        settle();
        // Choosing not to show the photo to everyone makes a password required, so submitting
        // without one is refused and visibility stays "0".
        form.findViewById(R.id.not_photo_visible_toall).performClick();
        form.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Please enter password", ((EditText) form.findViewById(R.id.password)).getError().toString());
        assertEquals("0", server().account(id).get("visibility"));
        type(form, R.id.password, "rose12");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        assertEquals("Privacy Added Successfully", latestToast());
        // After a successful submit, visibility is "1" and the typed password is stored as
        // photo_password.
        assertEquals("1", server().account(id).get("visibility"));
        assertEquals("rose12", server().account(id).get("photo_password"));
    }

    @Test
    public void horoscopeNeedsAnImageThenUploadsAndLists() throws IOException {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        open(host, R.id.tvHoroscope, HoroscopeaddviewFragment.class).findViewById(R.id.tvAddImages).performClick();
        await(() -> current(host) instanceof SendhoroscopesFragment);
        // Sending before any image is added is refused with a toast.
        current(host).getView().findViewById(R.id.btnSend).performClick();
        assertEquals("Please add images to upload", latestToast());
        choose(host, "horoscope.jpg");
        current(host).getView().findViewById(R.id.btnSend).performClick();
        await(() -> current(host) instanceof HoroscopeaddviewFragment && grid(host).getAdapter() != null);
        assertEquals(1, ((List<?>) server().account(id).get("horoscopes")).size());
        assertEquals(1, grid(host).getAdapter().getCount());
    }

    @Test
    public void hobbiesNeedTextThenSaveAndShowOnReopen() {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvHobbies, HobbiesFragment.class);
        settle();
        // Saving empty hobbies is refused on the field itself, and the form stays current with
        // nothing stored.
        form.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Please enter hobbies & interests", ((EditText) form.findViewById(R.id.hobbies)).getError().toString());
        assertTrue(current(host) instanceof HobbiesFragment);
        assertNull(server().account(id).get("hobbies"));
        type(form, R.id.hobbies, "Reading, Kathakali");
        form.findViewById(R.id.save).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        assertEquals("Details updated successfully", latestToast());
        assertEquals("Reading, Kathakali", server().account(id).get("hobbies"));
        View again = open(host, R.id.tvHobbies, HobbiesFragment.class);
        await(() -> text(again, R.id.hobbies).equals("Reading, Kathakali"));
    }

    @Test
    public void contactPicksPlaceFromServerListsNeedsAValidMobileAndShowsOnReopen() {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvContact, ContactFragment.class);
        // The form is ready once the stored ten-digit mobile number has loaded into its field.
        await(() -> text(form, R.id.mobile_no).length() == 10);
        // Country, state and city are picked in order, because each list depends on the previous
        // pick.
        pick(host, form.findViewById(R.id.country_living_in), "India");
        pick(host, form.findViewById(R.id.Residing_state), "Kerala");
        pick(host, form.findViewById(R.id.residing_city), "Ernakulam");
        int[] fields = {R.id.house_name, R.id.locality, R.id.post_office, R.id.location, R.id.land_mark, R.id.village, R.id.taluk, R.id.panchayath};
        String[] values = {"Nair House", "Kaloor", "Kaloor PO", "Stadium Road", "Near JLN Stadium", "Edappally", "Kanayannur", "Kochi"};
        for (int i = 0; i < fields.length; i++) type(form, fields[i], values[i]);
        // Nine digits are rejected with an error on the field; the ten-digit number typed next is
        // accepted.
        type(form, R.id.mobile_no, "987654321");
        form.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Please enter valid mobile number", ((EditText) form.findViewById(R.id.mobile_no)).getError().toString());
        assertTrue(current(host) instanceof ContactFragment);
        type(form, R.id.mobile_no, "9876543210");
        form.findViewById(R.id.save).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        Map<String, Object> saved = server().account(id);
        assertEquals("Nair House", saved.get("house_name"));
        assertEquals("India|Kerala|Ernakulam", saved.get("country") + "|" + saved.get("state") + "|" + saved.get("city"));
        // Each place's id from the server lists is stored alongside its name, 1, 11 and 112 for
        // the three picks.
        assertEquals("1|11|112", saved.get("country_id") + "|" + saved.get("state_id") + "|" + saved.get("city_id"));
        View again = open(host, R.id.tvContact, ContactFragment.class);
        await(() -> text(again, R.id.house_name).equals("Nair House"));
        assertEquals("India", text(again, R.id.country_living_in));
        assertEquals("Kerala", text(again, R.id.Residing_state));
        assertEquals("Ernakulam", text(again, R.id.residing_city));
        assertEquals("9876543210", text(again, R.id.mobile_no));
    }

    @Test
    public void partnerPreferencesNeedAnEndingAgeThenSaveAndShowOnReopen() {
        String id = newAccount("Maya Nair", "1");
        MainActivity host = profile(id);
        View form = open(host, R.id.tvPartner, PartnerFragment.class);
        settle();
        pick(host, form.findViewById(R.id.marital_status), "Never Married");
        // Only the starting age is picked, so the save is refused with an error on the ending-age
        // field and the stored partner map stays empty.
        pick(host, form.findViewById(R.id.age), "25");
        form.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Please select ending age", ((EditText) form.findViewById(R.id.toage)).getError().toString());
        assertTrue(((Map<?, ?>) server().account(id).get("partner")).isEmpty());
        pick(host, form.findViewById(R.id.toage), "30");
        pick(host, form.findViewById(R.id.Height), "5ft 4in- 162cm");
        pick(host, form.findViewById(R.id.toHeight), "6ft - 182cm");
        pick(host, form.findViewById(R.id.Physical_status), "Normal");
        pick(host, form.findViewById(R.id.religion), "Hindu");
        pick(host, form.findViewById(R.id.Maincaste), "Nair");
        pick(host, form.findViewById(R.id.Residing_country), "India");
        pick(host, form.findViewById(R.id.Residing_state), "Kerala");
        form.findViewById(R.id.Residing_district).performClick();
        settle();
        // Typing "Thri" filters the district list so that row(...) can find the entry by its text.
        type(dialog(host).getView(), R.id.etSearch, "Thri");
        row(dialog(host).getView(), R.id.rvList, "Thrissur").findViewById(R.id.cbSelect).performClick();
        dialog(host).getView().findViewById(R.id.ivDone).performClick();
        form.findViewById(R.id.save).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        Map<?, ?> saved = (Map<?, ?>) server().account(id).get("partner");
        // "Never Married" is stored as marital_status "4". Age and height are stored as "from To
        // to", and the district list ends with a comma.
        assertEquals("4", saved.get("marital_status"));
        assertEquals("25 To 30", saved.get("age"));
        assertEquals("5ft 4in- 162cm To 6ft - 182cm", saved.get("height"));
        assertEquals("Hindu|Nair|India|Kerala|Thrissur,", saved.get("religion") + "|" + saved.get("caste") + "|" + saved.get("country") + "|" + saved.get("state") + "|" + saved.get("district"));
        View again = open(host, R.id.tvPartner, PartnerFragment.class);
        await(() -> text(again, R.id.toage).equals("30"));
        assertEquals("25", text(again, R.id.age));
        assertEquals("Never Married", text(again, R.id.marital_status));
        assertEquals("6ft - 182cm", text(again, R.id.toHeight));
        assertEquals("Nair", text(again, R.id.Maincaste));
    }

    @Test
    public void networkFailureOnPhotoAndHoroscopeScreensDismissesTheDialogAndTellsTheUser() throws IOException {
        MainActivity host = profile(newAccount("Maya Nair", "1"));
        server().setDown(true);
        try {
            // With the server down, the photo screen's load fails as soon as it opens, and the
            // screen is popped before the horoscope screen is opened.
            open(host, R.id.tvPhotos, ImageviewFragment.class);
            failed();
            host.getSupportFragmentManager().popBackStackImmediate();
            View horoscopes = open(host, R.id.tvHoroscope, HoroscopeaddviewFragment.class);
            failed();
            // Moving on to the upload screen and sending an image must fail as well.
            horoscopes.findViewById(R.id.tvAddImages).performClick();
            await(() -> current(host) instanceof SendhoroscopesFragment);
            choose(host, "horoscope.jpg");
            current(host).getView().findViewById(R.id.btnSend).performClick();
            failed();
        } finally {
            server().setDown(false);
        }
    }

    @Test
    public void leavingAScreenBeforeItsReplyKeepsTheAppRunning() {
        // The family fields are preset so that the family form can be saved with only the father
        // name typed.
        String id = newAccount("Maya Nair", "1", "family_value", "1", "family_type", "1", "family_status", "0", "father_name", "Ravi",
                "father_fname", "Kochi", "father_occupation", "Teacher", "mother_name", "Lata", "mother_fname", "Thrissur",
                "mother_occupation", "Nurse", "brothers", "1", "sisters", "0");
        MainActivity host = profile(id);
        View hobbies = open(host, R.id.tvHobbies, HobbiesFragment.class);
        settle();
        type(hobbies, R.id.hobbies, "Reading");
        // leave(...) taps save and goes back before the reply. The server still stores both edits,
        // as the combined check below shows.
        leave(host, hobbies.findViewById(R.id.save));
        View family = open(host, R.id.tvFamily, FamilyFragment.class);
        settle();
        type(family, R.id.father_name, "Ravi Nair");
        leave(host, family.findViewById(R.id.save));
        assertEquals("Reading|Ravi Nair", server().account(id).get("hobbies") + "|" + server().account(id).get("father_name"));
        View partner = open(host, R.id.tvPartner, PartnerFragment.class);
        settle();
        pick(host, partner.findViewById(R.id.religion), "Hindu");
        // Tapping the caste picker requests its list, and leaving before the list arrives must not
        // crash.
        leave(host, partner.findViewById(R.id.Maincaste));
        server().setDown(true);
        try {
            // With the server down, opening the family form from the hub and leaving at once lets
            // a failed reply reach a screen already gone.
            leave(host, current(host).getView().findViewById(R.id.tvFamily));
        } finally {
            server().setDown(false);
        }
    }

    @Test
    public void partnerHoroscopeLeftOrFailingKeepsTheAppRunningAndTellsTheUser() {
        String partner = newAccount("Bibin Jose", "0");
        MainActivity host = login(newAccount("Anju Roy", "1"), "secret");
        await(() -> prefs().getString("usertype", null) != null);
        View search = tab(host, 3, SearchFragment.class).getView();
        type(search, R.id.searchby_profileid, partner);
        search.findViewById(R.id.profileid_search_icon).performClick();
        // The result row is found by its text within the profile search screen's list.
        row(fragment(host, ProfilesearchesFragment.class).getView(), R.id.rvMessage, partner).findViewById(R.id.llcontainer).performClick();
        // The horoscope screen is opened and left before its reply; the second attempt below meets
        // a down server instead.
        leave(host, fragment(host, PartnerprofileFragment.class).getView().findViewById(R.id.rlHoroscope));
        server().setDown(true);
        try {
            fragment(host, PartnerprofileFragment.class).getView().findViewById(R.id.rlHoroscope).performClick();
            fragment(host, Horoscopeview.class);
            failed();
        } finally {
            server().setDown(false);
        }
    }

    @Test
    public void statePickerAndSubcastePickerRecreatedByTheSystemClose() {
        MainActivity host = profile(newAccount("Maya Nair", "1"));
        View contact = open(host, R.id.tvContact, ContactFragment.class);
        settle();
        pick(host, contact.findViewById(R.id.country_living_in), "India");
        contact.findViewById(R.id.Residing_state).performClick();
        // The state picker is showing when the activity is recreated, and recreate(...) checks
        // that it is not restored.
        host = recreate(host);
        // Popping the recreated host's back stack leaves the contact form for the hub before the
        // partner form is opened.
        host.getSupportFragmentManager().popBackStackImmediate();
        View partner = open(host, R.id.tvPartner, PartnerFragment.class);
        settle();
        pick(host, partner.findViewById(R.id.religion), "Hindu");
        pick(host, partner.findViewById(R.id.Maincaste), "Nair");
        partner.findViewById(R.id.Subcast).performClick();
        // The subcaste picker is checked the same way; religion and caste are picked first so it
        // has a list to open.
        recreate(host);
    }

    /** Logs in, waits for Home, and opens the profile hub through Home's edit. */
    private static MainActivity profile(String id) {
        MainActivity host = login(id, "secret");
        // Waiting for the stored name means the login reply has been handled before Home's edit is
        // tapped.
        await(() -> prefs().getString("name", null) != null);
        fragment(host, HomeFragment.class).getView().findViewById(R.id.edit).performClick();
        await(() -> current(host) instanceof ProfileFragment);
        return host;
    }

    /**
     * Taps an entry on the current screen and waits until a screen of the given type is current
     * and resumed, so its view is attached when returned.
     */
    private static View open(MainActivity host, int entry, Class<? extends Fragment> type) {
        current(host).getView().findViewById(entry).performClick();
        await(() -> type.isInstance(current(host)) && current(host).isResumed());
        return current(host).getView();
    }

    /** Picks a freshly written image through the media picker stand-in for the upload screen shown. */
    private static void choose(MainActivity host, String name) throws IOException {
        // The nanoTime prefix keeps files from repeated calls apart. The text after the first dot,
        // png or jpg, names the image format for ImageIO.
        File image = new File(Environment.getExternalStorageDirectory(), System.nanoTime() + name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.indexOf('.') + 1), image);
        current(host).getView().findViewById(R.id.btnImages).performClick();
        pickFile(host, image);
        // One item in the upload grid shows the picked file was added.
        assertEquals(1, ((RecyclerView) current(host).getView().findViewById(R.id.grid_view)).getAdapter().getItemCount());
    }


    /** Clicks, goes back before the reply comes, then lets it come. */
    private static void leave(MainActivity host, View click) {
        click.performClick();
        current(host);
        host.getSupportFragmentManager().popBackStackImmediate();
        // settle() lets the reply for the tap arrive after the screen has been popped.
        settle();
    }

    /** Recreates the host as the system does on rotation, once the picker shows; the picker must be gone. */
    private static MainActivity recreate(MainActivity host) {
        // Waits until the picker's dialog is actually showing, so the recreation happens with it
        // open.
        await(() -> dialog(host) != null && dialog(host).getDialog() != null && dialog(host).getDialog().isShowing());
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() swaps in a new activity behind Robolectric's controller, so the new instance
        // is read from the shadow's controller field.
        MainActivity again = (MainActivity) ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(host), "controller")).get();
        settle();
        // No dialog on the new host means the picker was closed rather than restored.
        assertNull(dialog(again));
        return again;
    }

    /**
     * Reads the image grid of whichever screen is current, the photo grid or the horoscope grid.
     */
    private static GridView grid(MainActivity host) {
        return current(host).getView().findViewById(R.id.gvImages);
    }
}
