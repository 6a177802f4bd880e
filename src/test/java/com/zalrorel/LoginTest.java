package com.zalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout.CreateShopFragment;
import app.checkout.MobileNumberFragment;
import app.checkout.OnboardingFragment;
import app.checkout.OtpFragment;
import app.session.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void anInvalidNumberIsRefusedAndEmptyOrWrongOtpsShowTheirMessages() throws Exception {
        MainActivity main = AppHarness.launch();
        AppHarness.click(AppHarness.waitForScreen(main, OnboardingFragment.class).getView(), R.id.tv_continue);
        View number = AppHarness.waitForScreen(main, MobileNumberFragment.class).getView();
        AppHarness.type(number, R.id.mobileno, "98765");
        AppHarness.click(number, R.id.signup_button);
        assertEquals(main.getString(R.string.validate_mobile), ((EditText) number.findViewById(R.id.mobileno)).getError().toString());
        assertNull(PrefsStore.getInstance(main).getUserData().getMobileNumber());
        assertTrue(AppHarness.screen(main) instanceof MobileNumberFragment);

        AppHarness.type(number, R.id.mobileno, "9876500031");
        AppHarness.click(number, R.id.signup_button);
        View otp = AppHarness.waitForScreen(main, OtpFragment.class).getView();
        String sent = AppHarness.waitFor(() -> AppHarness.backend().lastOtp("9876500031"));
        AppHarness.click(otp, R.id.otp_confirm);
        AlertDialog dialog = AppHarness.waitForDialog();
        assertEquals(main.getString(R.string.please_enter_otp), shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        AppHarness.type(otp, R.id.edittext_otp, sent.equals("000000") ? "111111" : "000000");
        AppHarness.click(otp, R.id.otp_confirm);
        String serverMessage = "Incorrect OTP. Please check and try again.";
        AppHarness.waitFor(() -> AppHarness.visibleTexts(main.getWindow().getDecorView()).contains(serverMessage));
        assertTrue(AppHarness.screen(main) instanceof OtpFragment);

        AppHarness.type(otp, R.id.edittext_otp, sent);
        AppHarness.click(otp, R.id.otp_confirm);
        AppHarness.waitForScreen(main, CreateShopFragment.class);
        assertTrue(PrefsStore.getInstance(main).getUserData().getisVerified());
    }
}
