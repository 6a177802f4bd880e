package com.zalrorel;

import static org.junit.Assert.assertTrue;

import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.checkout.OnboardingFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserLandsOnOnboarding() throws Exception {
        MainActivity main = AppHarness.launch();
        OnboardingFragment onboarding = AppHarness.waitForScreen(main, OnboardingFragment.class);
        assertTrue(AppHarness.visibleTexts(onboarding.getView()).size() > 0);
    }
}
