/*
 * Opens MinesFragment in a bare FragmentActivity after storing a user id and token in SpUtil1.
 * When a user id is given, it waits for the server's answer to replace the placeholder texts. It
 * then checks the user's name, the three counts, which of the seven rows are visible, and the Url
 * extra of an activity started from a row. In the logged-out case, the login page is started
 * first. After the view is recreated and UpdateTakenBean is posted, the fragment fills in the user
 * stored in the meantime.
 */
package com.evlalia.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.ui.activity.compayfeedback.EnterpriseProblemActivity;
import com.evlalia.demo.ui.activity.homepage.MyLoginActivity;
import com.evlalia.demo.ui.utils.SpUtil1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native mine tab, with the users of stubs/server/data.json. */
@RunWith(RobolectricTestRunner.class)
public class MinesFragmentTest {

    /**
     * The token "t1" stored here reappears as the token parameter of the URL checked in
     * fillsTheUserFromTheServer.
     */
    private static void logIn(String userId) {
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "user_id", userId);
        SpUtil1.putString(RuntimeEnvironment.getApplication(), "token", "t1");
    }

    /** Waits for the name and the collection count from the server. */
    private static void await(MinesFragment f) throws InterruptedException {
        // Waits at most 200 rounds of 50 ms, so up to 10 seconds, while the third count still
        // reads "0" or the name still reads "登录". Each round idles the main looper so that posted
        // responses run. If time runs out, the loop just ends and the following assertions fail.
        for (int i = 0; i < 200 && (f.valueRowThree.getText().toString().equals("0") || f.valueUserName.getText().toString().equals("登录")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MinesFragment open(String userId) throws InterruptedException {
        logIn(userId);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MinesFragment fragment = new MinesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A logged-out user gets no server answer, so waiting would use the full 10 seconds and is
        // skipped.
        if (!userId.isEmpty()) await(fragment);
        return fragment;
    }

    /**
     * One character per row, in argument order: '1' when the row is VISIBLE, else '0'. For
     * example, "1110011" means rows one, two, three, six and seven are shown.
     */
    private static String visible(View... rows) {
        StringBuilder shown = new StringBuilder();
        for (View row : rows) shown.append(row.getVisibility() == View.VISIBLE ? '1' : '0');
        return shown.toString();
    }

    @Test
    public void fillsTheUserFromTheServer() throws Exception {
        MinesFragment f = open("1001");
        assertEquals("王晓明", f.valueUserName.getText().toString());
        assertEquals("4 11 3", f.valueRowOne.getText() + " " + f.valueRowTwo.getText() + " " + f.valueRowThree.getText());
        assertEquals("1110011", visible(f.theRowsOne, f.theRowsTwo, f.theRowsThree, f.theRowsFour, f.theRowsFive, f.theRowsSix, f.theRowsSeven));

        // Row six starts EnterpriseProblemActivity; its URL combines the stored token and user id
        // with fields of the user returned by the server.
        f.theRowsSix.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterpriseProblemActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.demo-host.example:8080/html/all_state.html?token=t1&appFlag=all_state&title=企业问题反馈"
                + "&user_id=1001&user_type=1&askPerson=13800000001&user_level=2&city_id=320100", started.getStringExtra("Url"));
    }

    @Test
    public void showsTheRowsOfAnEnterpriseUser() throws Exception {
        MinesFragment f = open("2001");
        assertEquals("李娟 1", f.valueUserName.getText() + " " + f.valueRowThree.getText());
        assertEquals("0011101", visible(f.theRowsOne, f.theRowsTwo, f.theRowsThree, f.theRowsFour, f.theRowsFive, f.theRowsSix, f.theRowsSeven));
    }

    @Test
    public void opensTheLoginPageWhenLoggedOutThenFillsOnLogin() throws Exception {
        MinesFragment f = open("");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.demo-host.example:8080/html/Login.html?title=登录&appFlag=login", started.getStringExtra("Url"));

        // the view is made again (as back from the back stack); then the login page stores the user
        // and posts UpdateTakenBean
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        // The second transaction re-attaches the fragment, so its view is built again before the
        // event is posted.
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        // The new user is stored before the event, because the fragment reads the stored id when
        // it reloads.
        logIn("2002");
        UpdateTakenBean event = new UpdateTakenBean();
        event.setFalg(true);
        EventBus.getDefault().post(event);
        // Waits on the same placeholders as the first load; they are still showing from the
        // logged-out view.
        await(f);
        assertEquals("陈刚 2", f.valueUserName.getText() + " " + f.valueRowThree.getText());
    }
}
