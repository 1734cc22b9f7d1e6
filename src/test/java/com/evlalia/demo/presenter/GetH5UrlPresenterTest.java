/*
 * Runs the presenter against a stub server and checks which view callback it reaches for a known
 * user and for an unknown one. ask builds the request map, starts the call, and polls the main
 * looper until the view gets either areas or an error. It gives up after 200 rounds of 50ms, about
 * ten seconds, and returns the view as it is, so a timeout shows up as failed assertions.
 */
package com.evlalia.demo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlalia.demo.bean.PersonalCenterBean;
import com.evlalia.demo.contract.GetH5UrlContract;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** getH5Url goes through the model and HttpUtils to the stub server (index/transf.do). */
@RunWith(RobolectricTestRunner.class)
public class GetH5UrlPresenterTest {

    /**
     * Records only the two result callbacks. The progress and loading callbacks do nothing.
     */
    static class View implements GetH5UrlContract.IGetH5UrlView {
        List<PersonalCenterBean> areas;
        String error;

        public void showPersonCenterSuccess(List<PersonalCenterBean> code) { areas = code; }
        public void showError(String errMsg) { error = errMsg; }
        public void showProgress() { }
        public void hideProgress() { }
        public void showLoadingView(String msg) { }
        public void hideLoadingView() { }
        public void showPageLoading(String msg) { }
        public void hidePageLoading() { }
    }

    private View ask(String userId) throws InterruptedException {
        View view = new View();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", userId);
        new GetH5UrlPresenter(RuntimeEnvironment.getApplication(), view).getH5Url(map);
        // Sleeping lets the background request finish, and idling then runs the results posted to
        // the main looper, which Robolectric does not run on its own.
        for (int i = 0; i < 200 && view.areas == null && view.error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void deliversThePageAreasOfTheUser() throws Exception {
        View view = ask("1001");
        assertNull(view.error);
        List<String> names = new ArrayList<>();
        for (PersonalCenterBean bean : view.areas) {
            names.add(bean.getArea_id() + " " + bean.getArea_name() + " " + bean.getArea_url());
        }
        // Checks id, name and url of each area, in the server's order.
        assertEquals("[101 待办事项 /html/Work_list.html?id=1, 102 企业跟踪 /html/enterprise_tracking.html, "
                + "103 问题反馈 /html/all_state.html]", names.toString());
    }

    @Test
    public void deliversTheMessageOfARefusedRequest() throws Exception {
        View view = ask("9999");
        assertNull(view.areas);
        // The refusal message reaches showError unchanged, and no areas are delivered.
        assertEquals("用户不存在", view.error);
    }
}
