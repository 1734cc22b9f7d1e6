/*
 * Taps LoginActivity's three buttons in turn on one instance and checks that each starts its own
 * screen: the main page, password reset and registration.
 */
package com.evlalia.demo.ui.activity.enterprepare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The native login screen's three buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void buttonsOpenMainForgetPwdAndRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] buttons = {R.id.login_btn, R.id.forgot_pwd_ll, R.id.register_ll};
        Class<?>[] pages = {MainActivity.class, ForgetPwdActivity.class, RegisterActivity.class};
        // buttons and pages pair by index. Each getNextStartedActivity takes its start off the
        // queue, so the next check sees only its own.
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // ButterKnife ignores a second click until the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
