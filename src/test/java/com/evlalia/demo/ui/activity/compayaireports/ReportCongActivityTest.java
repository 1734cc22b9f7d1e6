/*
 * Drives the report entry form in ReportCongActivity under Robolectric. It checks the order in
 * which submit refuses missing fields, how choosing a report period fills and couples the two
 * dates, and that a complete form reaches the server and ends in the success dialog. The helpers
 * result, chooseType and pickDate play the part of the other screens and the date dialog by
 * feeding results and clicks back into the one activity built in setUp. await idles the main
 * looper while the server's reply is pending.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.custom.SucessInfoDialog;
import com.evlalia.library.base.bean.SerializableMap;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportCongActivityTest {

    /**
     * Rebuilt and set up before every test; every helper reads its views from this one instance.
     */
    private ReportCongActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ReportCongActivity.class).setup().get();
    }

    /** A screen's result as ReportTypesActivity and CompanySearchActivity give it. */
    static Intent result(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs: result("typeName", "年报", "typeId", "0") gives a
        // two-entry map, and an odd count throws when it reads past the last key.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        // The map travels as a serializable extra under "resluts", the same key
        // ReportTypesActivityTest reads a real result from.
        return new Intent().putExtra("resluts", serializableMap);
    }

    /** Idles the main looper until done (the server's answer arrives there), at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of idle then a 50 ms sleep, about 10 s, and stops as soon as
        // done holds; the assertion after the loop fails the test if it never does.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void chooseType(String name, String id) {
        view(R.id.value_report_type).performClick();
        // Tapping the type field must start ReportTypesActivity with level "1", the period list;
        // the result is then delivered straight back as if a row had been tapped.
        Intent types = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportTypesActivity.class.getName(), types.getComponent().getClassName());
        assertEquals("1", types.getStringExtra("level"));
        shadowOf(activity).receiveResult(types, Activity.RESULT_OK, result("typeName", name, "typeId", id));
    }

    private void pickDate(int field, int year, int month, int day) {
        view(field).performClick();
        // The picker is the latest dialog shown. Its three NumberPickers take the year, a 1-based
        // month (3 shows as 03) and the day, and dp_ok commits them to the clicked field.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dp_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.dp_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.dp_day)).setValue(day);
        picker.findViewById(R.id.dp_ok).performClick();
    }

    @Test
    public void refusesEachMissingField() throws Exception {
        // Submit toasts the first missing field in this order: company name, period type, start
        // date, end date, then the profit and balance-sheet figures. Each round fills one more
        // field so that the next message appears.
        String[] messages = {"请输入公司名称", "请选择报表时间类型", "请选择开始时间", "请选择截止时间", "利润表/负债表不能为空!"};
        int[] fields = {R.id.value_companyName, R.id.value_report_type, R.id.value_startTimes, R.id.value_endTimes};
        for (int i = 0; i < messages.length; i++) {
            view(R.id.submit_repor_btn).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // For the type and the two dates, text set straight into the view passes their checks;
            // the last message has no entry in fields, and the figures for it are filled after the
            // loop.
            if (i < fields.length) view(fields[i]).setText("2020/01/01");
            // a typed name is taken only once picked from the search
            if (i == 0) {
                view(R.id.submit_repor_btn).performClick();
                assertEquals(messages[0], ShadowToast.getTextOfLatestToast());
                // Once the search result delivers the picked name and customer number, the next
                // round's submit moves on to the type message.
                activity.findViewById(R.id.click_search).performClick();
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                        result("comname", "南京紫金山科技股份有限公司", "customerno", "C10001"));
            }
        }
        // a name typed over the picked one is refused again
        for (int id : new int[]{R.id.value_reportProfit1, R.id.value_reProfitTotle, R.id.value_reProfitNet,
                R.id.value_reportliabilities1, R.id.value_reliabilitiesTotle, R.id.value_reliabilitiesNet}) {
            view(id).setText("100");
        }
        // With the type, the dates and the six figures all set, retyping the name is the only
        // change, so the refusal comes from the name alone.
        view(R.id.value_companyName).setText("紫金山");
        view(R.id.submit_repor_btn).performClick();
        assertEquals(messages[0], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeFillsDefaultDatesAndPickedDateKeepsOneYear() {
        // Before a type is chosen, the date fields don't open and toast a request to choose the
        // report type.
        view(R.id.value_startTimes).performClick();
        assertEquals("请选择报表类型", ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A half-year type (id "1") fills the first half of the current year Y: Y/01/01 to
        // Y/06/30.
        chooseType("半年报", "1");
        assertEquals(year + "/01/01", view(R.id.value_startTimes).getText().toString());
        assertEquals(year + "/06/30", view(R.id.value_endTimes).getText().toString());
        // An annual type (id "0") replaces both dates with the whole previous year, Y-1/01/01 to
        // Y-1/12/31, and shows its name in the type field.
        chooseType("年报", "0");
        assertEquals("年报", view(R.id.value_report_type).getText().toString());
        assertEquals((year - 1) + "/01/01", view(R.id.value_startTimes).getText().toString());
        assertEquals((year - 1) + "/12/31", view(R.id.value_endTimes).getText().toString());

        // Picking a start of 2019/03/15 moves the end to 2019/12/31. Picking an end of 2021/12/31
        // then moves the start to 2021/03/15, keeping its month and day, so both dates stay in one
        // year.
        pickDate(R.id.value_startTimes, 2019, 3, 15);
        assertEquals("2019/03/15", view(R.id.value_startTimes).getText().toString());
        assertEquals("2019/12/31", view(R.id.value_endTimes).getText().toString());
        pickDate(R.id.value_endTimes, 2021, 12, 31);
        assertEquals("2021/03/15", view(R.id.value_startTimes).getText().toString());
        assertEquals("2021/12/31", view(R.id.value_endTimes).getText().toString());
    }

    @Test
    public void fullFormIsKeptByTheServerThenSuccessShows() throws Exception {
        view(R.id.value_companyName).setText("紫金山");
        // The search screen is started with the typed text as keywords; the full name and the
        // customer number come back in its result.
        activity.findViewById(R.id.click_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("紫金山", search.getStringExtra("keywords"));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                result("comname", "南京紫金山科技股份有限公司", "customerno", "C10001"));
        chooseType("年报", "0");
        // a figure of this run only, typed with a thousands comma, which is sent without it
        String income = String.valueOf(100000 + System.nanoTime() % 900000);
        view(R.id.value_reportProfit1).setText(income.substring(0, 3) + "," + income.substring(3));
        for (int id : new int[]{R.id.value_reProfitTotle, R.id.value_reProfitNet, R.id.value_reportliabilities1,
                R.id.value_reliabilitiesTotle, R.id.value_reliabilitiesNet, R.id.value_cashrow}) {
            view(id).setText("200");
        }
        view(R.id.submit_repor_btn).performClick();
        // Submit answers asynchronously; the test waits until the dialog showing is the success
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SucessInfoDialog && ShadowDialog.getLatestDialog().isShowing());

        // Queries the same server directly with an empty POST for customer C10001 and scans its
        // reportList for the record carrying this run's income.
        String kept = new OkHttpClient().newCall(new Request.Builder()
                .url("https://www.reports.example/jsee-interface/ocr/get_report_info.do?custno=C10001")
                .post(RequestBody.create(null, new byte[0])).build()).execute().body().string();
        JSONArray reports = new JSONObject(kept).getJSONObject("result_info").getJSONArray("reportList");
        JSONObject report = null;
        for (int i = 0; i < reports.length(); i++) {
            if (income.equals(reports.getJSONObject(i).getString("curincome"))) report = reports.getJSONObject(i);
        }
        // The raw reply is the failure message, so a mismatch shows what the server kept. The
        // expected end date is the annual default, the last day of the previous year.
        assertEquals(kept, "南京紫金山科技股份有限公司", report.getString("chinesename"));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + "/12/31", report.getString("enddate"));
        // Pressing the success dialog's button finishes the form activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
