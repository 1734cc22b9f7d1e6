/*
 * Collects a company, a report period and headline financial figures, then posts them to a reports
 * service. The company and the report type come back from search and type-picker activities
 * through onActivityResult. Dates come from a single picker that keeps start and end in the same
 * year, and figures are either typed into EditTexts or delivered in a new intent grouped by
 * statement type. Text watchers copy each figure view into a String field, and
 * requestSubmitReports validates and sends those fields rather than the views. A report type must
 * be chosen before dates can be picked or the next screen opened, and tapping outside a focused
 * EditText hides the keyboard.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.demo.ui.custom.SucessInfoDialog;
import com.evlalia.demo.ui.custom.datepicker.CustomDatePicker;
import com.evlalia.demo.ui.custom.datepicker.DateFormatUtils;
import com.evlalia.library.base.bean.SerializableMap;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * presenter() returns null, so the screen wires its own listeners and does its own networking in
 * requestSubmitReports.
 */
public class ReportCongActivity extends BaseViewActivity {

    @BindView(R.id.cong_report_back)
    LinearLayout   congRepBack;
    @BindView(R.id.report_ai_next)
    LinearLayout   reportAiNext;
    @BindView(R.id.value_companyName)
    EditText       valueCompanyName;//公司名称
    /**
     * Built in init(); both date fields call show() on it, and its one callback writes to
     * whichever date isStart selects.
     */
    private         CustomDatePicker   mDatePicker;//时间选择
    @BindView(R.id.click_search)
    ImageView      clickSearchCompany;
    @BindView(R.id.value_report_type)
    TextView       valueReportTimetype;//报表时间
    @BindView(R.id.value_startTimes)
    TextView       valueStartTimes;//开始时间
    @BindView(R.id.value_endTimes)
    TextView       valueEndTimes;//截止时间
    @BindView(R.id.value_reportProfit1)
    EditText       valueReportProfit1;//利润表营收
    @BindView(R.id.value_reProfitTotle)
    EditText       valueReProfitTotle;//利润表利润总额
    @BindView(R.id.value_reProfitNet)
    EditText       valueReProfitNet;//利润表净利润
    @BindView(R.id.value_reportliabilities1)
    EditText       valueReportliabilities1;//负债表资产总计
    @BindView(R.id.value_reliabilitiesTotle)
    EditText       valueReliabilitiesTotle;//负债表净资金
    @BindView(R.id.value_reliabilitiesNet)
    EditText       valueReliabilitiesNet;//负债表负债总计
    @BindView(R.id.value_cashrow)
    EditText       valueCashrow;  //净现金流量
    @BindView(R.id.submit_repor_btn)
    Button         submitReporBtn;
    /**
     * Empty until a type comes back from ReportTypesActivity. The date fields and the next button
     * check its length to require that choice first, and onActivityResult parses it as an int to
     * pick default dates.
     */
    private String reportTypeId    = "";
    /**
     * Holds only the statement type from the latest onNewIntent ("1", "2" or "3"), and that single
     * value is sent as finacialtype even after figures of several types were imported.
     */
    private String finacial_type   = "";  //财务报表类型
    private String reportTypeName  = "";
    private String companyName     = "";
    private String companyCode     = "";
    private String startTime       = "";
    private String endTime         = "";
    private String final_total_assets   = ""; //资产
    private String final_net_worth      = ""; //净资产
    private String final_total_liabilities  = ""; //负债
    /**
     * The three content strings arrive only through onNewIntent, one per statement type, and are
     * sent unchanged as content, contentprofit and contentflow.
     */
    private String contents = ""; //负债详细信息
    private String current_income       = "";  //营收
    private String current_total_profits    = ""; //利润总额
    private String current_net_profit       = ""; //净利润
    private String contentprofit = ""; //利润表详细信息
    private String current_cash_flow    = "";  //净现金流量
    private String contentflow = ""; //现金流表详细信息
    /**
     * Set together with the default date strings in currentDateStart and currentDateEnd; smonth
     * holds 0 for January while emonth holds the calendar month, for example 12 for December.
     */
    private int    syear;
    private int    smonth;
    private int    sday;
    private int    eyear;
    private int    emonth;
    private int    eday;
    /**
     * Built in init() and shown only when the server answers with result_code "0".
     */
    private SucessInfoDialog infoDialog;
    /**
     * True when the start field opened the picker and false for the end field; set on every tap,
     * before show(), so the shared callback knows which date to fill.
     */
    private Boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_cong);
        congRepBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves without saving; nothing typed here is kept once the activity finishes.
                finish();
            }
        });
    }

    private void initDatePicker() {

    }

    @Override
    public void initViewsAndEvents() {
        // Opens AIReportFinaActivity only once a report type exists and passes its id as
        // report_type.
        reportAiNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportTypeId.length() == 0) {
                    Toast.makeText(ReportCongActivity.this, "请选择报表类型", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ReportCongActivity.this, AIReportFinaActivity.class);
                    intent.putExtra("report_type", reportTypeId);
                    startActivity(intent);
                }
            }
        });
        clickSearchCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever is typed becomes the search keywords; the picked company returns under
                // request code 102 and replaces both the name field and companyCode.
                String textStr = valueCompanyName.getText().toString();
                Intent intent  = new Intent(ReportCongActivity.this, CompanySearchActivity.class);
                intent.putExtra("keywords", textStr);
                startActivityForResult(intent, 102);
            }
        });
        valueReportTimetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the type list at level "1"; the pick returns under request code 101.
                Intent intent = new Intent(ReportCongActivity.this, ReportTypesActivity.class);
                intent.putExtra("level", "1");
                startActivityForResult(intent, 101);
            }
        });
        valueStartTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportTypeId.length() == 0) {
                    Toast.makeText(ReportCongActivity.this, "请选择报表类型", Toast.LENGTH_SHORT).show();
                } else {
                    // Set before show() because the picker's single callback in init() reads it to
                    // decide which field the chosen timestamp fills.
                    isStart = true;
                    // The field's current text is handed to the picker, so it opens on the date
                    // already shown.
                    mDatePicker.show(valueStartTimes.getText().toString());
                }
            }
        });
        valueEndTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportTypeId.length() == 0) {
                    Toast.makeText(ReportCongActivity.this, "请选择报表类型", Toast.LENGTH_SHORT).show();
                } else {
                    isStart = false;
                    mDatePicker.show(valueEndTimes.getText().toString());
                }
            }
        });
        submitReporBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSubmitReports();
            }
        });
        // Each of the seven watchers copies its EditText into the matching String field after
        // every change, so typed edits and the setText calls in onNewIntent both reach the fields
        // that requestSubmitReports checks and sends.
        valueReportProfit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                current_income = valueReportProfit1.getText().toString();
            }
        });
        valueReProfitTotle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                current_total_profits = valueReProfitTotle.getText().toString();
            }
        });
        valueReProfitNet.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                current_net_profit = valueReProfitNet.getText().toString();
            }
        });
        valueReportliabilities1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                final_total_assets = valueReportliabilities1.getText().toString();
            }
        });
        valueReliabilitiesTotle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                final_net_worth = valueReliabilitiesTotle.getText().toString();
            }
        });
        valueReliabilitiesNet.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                final_total_liabilities = valueReliabilitiesNet.getText().toString();
            }
        });
        valueCashrow.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                current_cash_flow = valueCashrow.getText().toString();
            }
        });
    }

    @Override
    public void init() {
        // The picker's range runs from this fixed start to the moment init() runs, so later dates
        // in the same session are not offered.
        long beginTimestamp = DateFormatUtils.str2Long("2000/05/01", false);
        long endTimestamp   = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // After writing the picked date, the other date goes through compareDateAtYears so
                // both share the picked year: picking start Y2/03/15 while end is Y1/06/30 turns
                // the end into Y2/06/30.
                if (isStart) {
                    startTime = DateFormatUtils.long2Str(timestamp, false);
                    valueStartTimes.setText(startTime);
                    endTime = compareDateAtYears(startTime, endTime);
                    valueEndTimes.setText(endTime);
                } else {
                    // The mirror case: picking end Y2/09/30 while start is Y1/01/01 turns the
                    // start into Y2/01/01.
                    endTime = DateFormatUtils.long2Str(timestamp, false);
                    valueEndTimes.setText(endTime);
                    startTime = compareDateAtYears(endTime, startTime);
                    valueStartTimes.setText(startTime);
                }
            }
        }, beginTimestamp, endTimestamp);
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
        //成功提示框
        infoDialog = new SucessInfoDialog.Builder(this).setMessage("数据提交成功").setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("SucessInfoDialog","SucessInfoDialog.Builder(this)");
                // Dismissing the success message also closes this screen.
                finish();
            }
        }).create();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // finacial_type chooses which statement this intent carries: "1" fills assets, net worth
        // and liabilities, "2" income, total profit and net profit, "3" cash flow. Each branch
        // also stores the shared "content" extra into its own field, and other types change
        // nothing.
        finacial_type = intent.getStringExtra("finacial_type");
        if (finacial_type.equals("1")) {
            final_total_assets = intent.getStringExtra("final_total_assets");
            // setText fires the watcher on this EditText, which copies the same text back into the
            // field just assigned, so both stay equal.
            valueReportliabilities1.setText(final_total_assets);
            final_net_worth = intent.getStringExtra("final_net_worth");
            valueReliabilitiesTotle.setText(final_net_worth);
            final_total_liabilities = intent.getStringExtra("final_total_liabilities");
            valueReliabilitiesNet.setText(final_total_liabilities);
            contents = intent.getStringExtra("content");
        } else if (finacial_type.equals("2")) {
            current_income = intent.getStringExtra("current_income");
            valueReportProfit1.setText(current_income);
            current_total_profits = intent.getStringExtra("current_total_profits");
            valueReProfitTotle.setText(current_total_profits);
            current_net_profit = intent.getStringExtra("current_net_profit");
            valueReProfitNet.setText(current_net_profit);
            contentprofit = intent.getStringExtra("content");
        } else if (finacial_type.equals("3")) {
            current_cash_flow = intent.getStringExtra("current_cash_flow");
            valueCashrow.setText(current_cash_flow);
            contentflow = intent.getStringExtra("content");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the report-type pick and 102 the company search; both return a SerializableMap
        // under the "resluts" key, and a result other than RESULT_OK leaves every field unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("resluts");                   //将MAP转换为序列化的MAP
                    Map<String, String> map = serializableMap.getMap();                              //获取传递的MAP结果

                    reportTypeName = map.get("typeName");
                    valueReportTimetype.setText(reportTypeName);
                    reportTypeId = map.get("typeId");

                    // A new type resets both dates to that type's defaults, replacing any picked
                    // earlier; with current year Y, type 2 gives Y/01/01 to Y/03/31.
                    startTime = currentDateStart(Integer.valueOf(reportTypeId));
                    valueStartTimes.setText(startTime);
                    endTime = currentDateEnd(Integer.valueOf(reportTypeId));
                    valueEndTimes.setText(endTime);
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("resluts");                   //将MAP转换为序列化的MAP
                    Map<String, String> map = serializableMap.getMap();                              //获取传递的MAP结果
                    companyName = map.get("comname");
                    valueCompanyName.setText(companyName);
                    // companyName is kept so requestSubmitReports can reject a name field that was
                    // edited after this pick.
                    companyCode = map.get("customerno");
                }
                break;
        }
    }

    /**
     * 功能:上传公司信息及财务数据
     */
    private void requestSubmitReports() {
        // The name must be the one picked in CompanySearchActivity, which also gave companyCode.
        if (valueCompanyName.getText().length() == 0 || !valueCompanyName.getText().toString().equals(companyName)) {
            // Checks run in this order and only the first failure is reported. The six income and
            // balance figures must all be non-empty, while cash flow may be empty and is then sent
            // as an empty string.
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (valueReportTimetype.getText().length() == 0) {
            Toast.makeText(this, "请选择报表时间类型", Toast.LENGTH_SHORT).show();
        } else if (valueStartTimes.getText().length() == 0) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
        } else if (valueEndTimes.getText().length() == 0) {
            Toast.makeText(this, "请选择截止时间", Toast.LENGTH_SHORT).show();
        } else if (current_income.length() != 0 && current_total_profits.length() != 0 && current_net_profit.length() != 0 &&
                final_total_assets.length() != 0 && final_net_worth.length() != 0 && final_total_liabilities.length() != 0) {

            //除去浮点数中的逗号(,)
            final_total_assets = splitStringAtAll(final_total_assets);
            // The stripped values are written back into the fields, so a repeated submit sends the
            // same numbers while the EditTexts keep showing their commas.
            final_total_liabilities = splitStringAtAll(final_total_liabilities);
            final_net_worth = splitStringAtAll(final_net_worth);
            current_income = splitStringAtAll(current_income);
            current_net_profit = splitStringAtAll(current_net_profit);
            current_total_profits = splitStringAtAll(current_total_profits);
            current_cash_flow = splitStringAtAll(current_cash_flow);

            // A Retrofit instance is built on each submit, and JsonConverterFactory supplies the
            // JSONObject body that the callback reads.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.reports.example/").addConverterFactory(JsonConverterFactory.create()).build();
            ApiService apiService = retrofit.create(ApiService.class);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("chinesename", companyName);
            params.put("custno", companyCode);
            params.put("publicdate", startTime);
            params.put("enddate", endTime);
            params.put("reporttype", reportTypeId);
            params.put("finacialtype", finacial_type);
            params.put("curincome", current_income);//营收
            params.put("curtotalprofit", current_total_profits);//利润总额
            params.put("curnetprofit", current_net_profit);//净利润
            params.put("endtotleamt", final_total_assets);//资产总计
            params.put("endnetamt", final_net_worth);
            params.put("totalliabilities", final_total_liabilities);
            params.put("cashflow", current_cash_flow);//现金流
            // filepath, sign, ishavefee and feeamount are sent as empty strings on every submit.
            params.put("filepath", "");
            params.put("sign", "");
            params.put("ishavefee", "");
            params.put("feeamount", "");
            params.put("content", contents);
            params.put("contentprofit", contentprofit);
            params.put("contentflow", contentflow);

            Call<JSONObject> call = apiService.submitRptInfo(params);
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which is why toasts and the dialog are used directly.
            call.enqueue(new retrofit2.Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The body is re-parsed from its string form; result_code "0" counts
                            // as success and any other code shows err_msg. A missing err_msg or
                            // result_code, or a missing result_info on success, raises
                            // JSONException, which is caught below and shown as a toast.
                            JSONObject jsonObj = new JSONObject(response.body().toString());
                            String err_msg = jsonObj.getString("err_msg");
                            String result_code = jsonObj.getString("result_code");
                            if (result_code.equals("0")) {
                                JSONObject result_info = jsonObj.getJSONObject("result_info");
                                infoDialog.show();
                                Log.i("requestSubmitReports::", result_code);
                            } else {
                                Toast.makeText(ReportCongActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ReportCongActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response is logged with code, message and error body, while
                        // the user sees only a general network message.
                        Log.i("requestSubmitReports::", "response.code():" + response.code() + "response.message():" + response.message() + "response.errorBody()" + response.errorBody());
                        Toast.makeText(ReportCongActivity.this, "目前网络不通畅，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    // Transport errors such as no connection or timeouts, and failures converting
                    // the body, arrive here and show the throwable's message.
                    t.printStackTrace();
                    Toast.makeText(ReportCongActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Reached when any of the six required figures is empty, whether never typed or never
            // imported.
            Toast.makeText(this, "利润表/负债表不能为空!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置报表时间类型之后自动获取起始日期 默认
     */
    public String currentDateStart(int reportType) {
        // Type 0 starts on January 1 of the previous year and types 1 to 3 on January 1 of the
        // current year. Any other id returns "" and leaves syear, smonth and sday as they were.
        String       changedDay = "";
        Calendar     now        = Calendar.getInstance();
        int          year       = now.get(Calendar.YEAR);
        int          month      = now.get(Calendar.MONTH) + 1; //这里的月分是从零开始的
        int          day        = now.get(Calendar.DAY_OF_MONTH);

        if (reportType == 0) {
            syear = year - 1;
            smonth = 0;
            sday = 1;
            changedDay = String.valueOf(syear) + "/" + "01" + "/" + "01";
        } else if (reportType == 1) {
            syear = year;
            smonth = 0;
            sday = 1;
            changedDay = String.valueOf(syear) + "/" + "01" + "/" + "01";
        } else if (reportType == 2) {
            syear = year;
            smonth = 0;
            sday = 1;
            changedDay = String.valueOf(syear) + "/" + "01" + "/" + "01";
        } else if (reportType == 3) {
            syear = year;
            smonth = 0;
            sday = 1;
            changedDay = String.valueOf(syear) + "/" + "01" + "/" + "01";
        }

        return changedDay;
    }

    /**
     * 设置报表时间类型之后自动获取截止日期 默认
     */
    public String currentDateEnd(int reportType) {
        // With current year Y, type 0 ends on Y-1/12/31, 1 on Y/06/30, 2 on Y/03/31 and 3 on
        // Y/09/30; other ids return "". Paired with currentDateStart, type 0 covers the whole
        // previous year and types 1 to 3 run from January 1 of Y to that month end.
        String       changedDay = "";
        Calendar     now        = Calendar.getInstance();
        int          year       = now.get(Calendar.YEAR);
        int          month      = now.get(Calendar.MONTH) + 1; //这里的月分是从零开始的
        int          day        = now.get(Calendar.DAY_OF_MONTH);

        if (reportType == 0) {
            eyear = year - 1;
            emonth = 12;
            eday = 31;
            changedDay = String.valueOf(eyear) + "/" + "12" + "/" + "31";
        } else if (reportType == 1) {
            eyear = year;
            emonth = 6;
            eday = 30;
            changedDay = String.valueOf(eyear) + "/" + "06" + "/" + "30";
        } else if (reportType == 2) {
            eyear = year;
            emonth = 3;
            eday = 31;
            changedDay = String.valueOf(eyear) + "/" + "03" + "/" + "31";
        } else if (reportType == 3) {
            eyear = year;
            emonth = 9;
            eday = 30;
            changedDay = String.valueOf(eyear) + "/" + "09" + "/" + "30";
        }

        return changedDay;
    }

    /**
     * 功能：关闭键盘事件
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns the result of hideSoftInputFromWindow for the view's window, or false when the
        // input service is unavailable; dispatchTouchEvent swallows the tap only on a true result.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can need hiding; a null or non-EditText view returns false.
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left   = leftTop[0];
            int top    = leftTop[1];
            int bottom = top + v.getHeight();
            int right  = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside: for a field
            // at left 0 and width 100, x = 100 is outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a tap outside the
        // focused field. If it did hide, the event is consumed and the tapped view never receives
        // it; otherwise the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //去除字符串中逗号
    private String splitStringAtAll(String inStr) {
        // Splitting on commas and joining the pieces removes every comma: "1,234,567.89" becomes
        // "1234567.89", and "" stays "".
        String[] outStrs;
        String outStr = "";
        outStrs = inStr.split(",");
        for (int i = 0; i < outStrs.length; i++) {
            outStr += outStrs[i];
        }

        return outStr;
    }

    /*
     * 输入一个参数 一个对比参数 输出一个变过的值
     */
    private String compareDateAtYears(String inStr, String anotherStr) {
        // Compares only the year parts: if they differ, returns inStr's year with anotherStr's
        // month and day, otherwise anotherStr unchanged. Both strings need three slash-separated
        // parts, which the defaults and the picker supply once a type is chosen.
        String[] oneStrs;
        String[] twoStrs;
        oneStrs = inStr.split("/");
        twoStrs = anotherStr.split("/");
        if (!(oneStrs[0].equals(twoStrs[0]))) {
            return oneStrs[0] + "/" + twoStrs[1] + "/" + twoStrs[2];
        } else {
            return anotherStr;
        }
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestoryActivity() {

    }
}
