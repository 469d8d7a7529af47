package com.weldelin.user.feminera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.weldelin.user.feminera.Activity.Login;
import com.weldelin.user.feminera.Activity.MainActivity;
import com.weldelin.user.feminera.Activity.OTPVerification;
import com.weldelin.user.feminera.Activity.RegistrationFirst;
import com.weldelin.user.feminera.Activity.RegistrationSecond;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class RegistrationTest extends AppTest {

    @Test
    public void registerVerifyOtpAndLogIn() throws Exception {
        server();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        RegistrationFirst first = next(login, RegistrationFirst.class);
        View r1 = first.getWindow().getDecorView();
        pick(first, r1.findViewById(R.id.spinner), "Parent");
        type(r1, R.id.bgname, "Arun Menon");
        r1.findViewById(R.id.dobedt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1995, 5, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        pick(first, r1.findViewById(R.id.marspinner), "Separated");
        pick(first, r1.findViewById(R.id.spinnerrel), "Hindu");
        pick(first, r1.findViewById(R.id.spinnercast), "Nair");
        pick(first, r1.findViewById(R.id.subspinner), "Kiriyathil");
        pick(first, r1.findViewById(R.id.mthspinner), "Malayalam");
        type(r1, R.id.mobileno, "+91");
        type(r1, R.id.mobileno2, "9745012345");
        type(r1, R.id.emailedt, "arun.menon@mail.test");
        type(r1, R.id.loginpassedt, "pass123");
        type(r1, R.id.confirmpassedt, "pass124");
        r1.findViewById(R.id.buttoncontinue).performClick();
        assertEquals("Login Password and Confirm Password Mismatch", latestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        type(r1, R.id.confirmpassedt, "pass123");
        r1.findViewById(R.id.buttoncontinue).performClick();

        RegistrationSecond second = next(first, RegistrationSecond.class);
        View r2 = second.getWindow().getDecorView();
        pick(second, r2.findViewById(R.id.spinnerheight), "5ft 8in- 172cm");
        pick(second, r2.findViewById(R.id.spinnerHeigheducation), "MCA");
        pick(second, r2.findViewById(R.id.spinner_employedin), "Private");
        pick(second, r2.findViewById(R.id.spinnerliving), "India");
        pick(second, r2.findViewById(R.id.spinnerResidingstate), "Kerala");
        pick(second, r2.findViewById(R.id.spinnerResidingcity), "Ernakulam");
        pick(second, r2.findViewById(R.id.spinnerCityzenship), "India");
        type(r2, R.id.parents_contact, "9847001122");
        pick(second, r2.findViewById(R.id.spinner_familyvalue), "Moderate");
        pick(second, r2.findViewById(R.id.spinner_familystatus), "Middle Class");
        pick(second, r2.findViewById(R.id.spinner_star), "Rohini");
        type(r2, R.id.aboutme, "Software engineer in Kochi");
        r2.findViewById(R.id.rbFree).performClick();

        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/arun.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        r2.findViewById(R.id.txtId).performClick();
        pickFile(second, photo);

        type(r2, R.id.WardNo, "123456789012");
        r2.findViewById(R.id.button_register).performClick();
        assertEquals("Enter a valid ward number", latestToast());
        type(r2, R.id.WardNo, "");
        // Terms unticked: nothing is sent (else the mobile would be taken when registering below).
        r2.findViewById(R.id.button_register).performClick();
        assertEquals("Select Terms & Conditions", latestToast());
        r2.findViewById(R.id.cbTerms).performClick();
        r2.findViewById(R.id.button_register).performClick();
        await(second::isFinishing);
        assertEquals("Successfully Registered", latestToast());
        OTPVerification otp = next(second, OTPVerification.class);
        String id = otp.getIntent().getStringExtra("userId");
        String code = server().otpFor(id);
        type(otp.getWindow().getDecorView(), R.id.etOtp, code.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.btnVerify).performClick();
        await(() -> "Invalid OTP".equals(latestToast()));
        type(otp.getWindow().getDecorView(), R.id.etOtp, code);
        otp.findViewById(R.id.btnVerify).performClick();
        await(otp::isFinishing);

        Login again = next(otp, Login.class);
        type(again.getWindow().getDecorView(), R.id.etUsername, "9745012345");
        type(again.getWindow().getDecorView(), R.id.etPassword, "pass123");
        again.findViewById(R.id.btnLogin).performClick();
        await(again::isFinishing);
        next(again, MainActivity.class);
        assertEquals(id, prefs().getString("userid", null));

        Map<String, Object> acc = server().account(id);
        String[] want = {"created_by", "Parent", "name", "Arun Menon", "gender", "0", "dob", "6/20/1995", "marital_status", "3",
                "religion", "Hindu", "caste", "Nair", "subcaste", "Kiriyathil", "mother_tongue", "Malayalam",
                "email", "arun.menon@mail.test", "height", "5ft 8in- 172cm", "physicalstatus", "0", "education", "MCA",
                "employed", "2", "country", "India", "state", "Kerala", "city", "Ernakulam", "country_id", "1",
                "state_id", "11", "city_id", "112", "citizen", "India", "parentno", "9847001122", "family_value", "2",
                "family_type", "0", "family_status", "0", "star", "Rohini", "abt_me", "Software engineer in Kochi",
                "payment_status", "Free", "verified", "true"};
        for (int i = 0; i < want.length; i += 2) assertEquals(want[i], want[i + 1], String.valueOf(acc.get(want[i])));
        List<?> photos = (List<?>) acc.get("photos");
        assertEquals(1, photos.size());
        assertEquals(40, ImageIO.read(new URL((String) photos.get(0))).getWidth());
    }

    @Test
    public void mobileAlreadyUsedIsToldOnStepOne() {
        String id = newAccount("Deepa Varghese", "1");
        RegistrationFirst first = Robolectric.buildActivity(RegistrationFirst.class).setup().get();
        type(first.getWindow().getDecorView(), R.id.mobileno2, (String) server().account(id).get("mobile"));
        await(() -> "Mobile already used".equals(latestToast()));
        assertFalse(first.isFinishing());
    }
}
