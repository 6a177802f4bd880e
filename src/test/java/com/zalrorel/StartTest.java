package com.zalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserGoesFromOnboardingThroughLoginAndShopToAddProducts() throws Exception {
        MainActivity main = AppHarness.signUp("9876500001", "Asha Styles");
        assertTrue(PrefsStore.getInstance(main).getUserData().getisVerified());
        assertEquals("Asha Styles", PrefsStore.getInstance(main).getZalroRelData().getShopName());
    }
}
