/*
 * Lists companies from a search service, lets the user filter them by city, by board section and
 * by keyword, and opens a chosen company in CompWebDetailsActivity. Each filter change, the search
 * key, pull-to-refresh and the end of init call requestSearchCompanies. That method sends curCity,
 * curBank and keywords and, on a success code, replaces companiesList. The nested adapter reads
 * companiesList directly, so the rows come from whichever result was stored last. Touches outside
 * the focused text box hide the keyboard through dispatchTouchEvent.
 */
package com.evlalia.demo.ui.activity.compaytraces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.library.base.adaptor.OnItemClickListener;
import com.evlalia.library.base.adaptor.RecycleViewDivider;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;
import com.tencent.open.utils.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CompayTracesActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Stops the divider from being added twice if init runs again on this instance; each
     * addItemDecoration call adds one more decoration.
     */
    private Boolean IsFirstOnCreate = true;
    private ItemReclyAdapter mAdapter = null;
    /**
     * Set by pull-to-refresh and cleared by the next response or failure, which also stops the
     * spinner.
     */
    private Boolean isRefeshing = false;
    /**
     * curCity and curBank hold the values sent for the two spinners; the first entry of each
     * spinner maps to an empty string.
     */
    private String curCity = "";
    private String curBank = "";
    /**
     * The TextWatcher keeps this in step with the text box. It is null until the user first edits
     * the box, so the initial request sends null.
     */
    private String keywords;
    /**
     * Replaced as a whole by each response whose result_code is "0"; the adapter and the row click
     * handler both index into it.
     */
    private JSONArray companiesList;
    /** The search in flight; a newer search cancels it, so an older answer can't replace the list. */
    private Call<JSONObject> searchCall;
    /**
     * Parallel to the display arrays in SpinnerCityandBankui. The selected position indexes both
     * arrays, so each pair must keep the same length and order.
     */
    private String[] cityValues;
    private String[] banValues;

    @BindView(R.id.search_report_back)
    LinearLayout searchRepBack;
    @BindView(R.id.spin_city)
    Spinner spinCity;
    @BindView(R.id.spin_bankui)
    Spinner spinBankui;
    @BindView(R.id.report_company_Recycler)
    RecyclerView reptCompanyRecycler;
    @BindView(R.id.search_edit_view)
    EditText searchEdit;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void onRefresh() {

        // Marks this request as a refresh so that its response stops the spinner; it searches with
        // the current filters and text.
        isRefeshing = true;
        requestSearchCompanies(keywords);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compay_traces);
        searchRepBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
    }

    private void SpinnerCityandBankui() {
        cityValues = new String[] { "","320100", "320200", "320300", "320400", "320500", "320600", "320700","320800","320900","321000","321100","321200","321300" };

        String[] spinnerItemsCity = { "江苏省", "南京市", "无锡市", "徐州市", "常州市", "苏州市","南通市","连云港市","淮安市","盐城市","扬州市","镇江市","泰州市","宿迁市"};

        ArrayAdapter<String> spinnerAdapterC = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItemsCity);
        spinnerAdapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCity.setAdapter(spinnerAdapterC);
        spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: picking position 1 (南京市) sets curCity to "320100", and position 0 (江苏省)
                // sets it to "". Position 2 of the board spinner sets curBank to "价值板挂牌".
                curCity = cityValues[i];
                // A Spinner may also report its first selection once it is laid out, so this can
                // also fire at startup. searchCall then cancels any search it replaces.
                requestSearchCompanies(keywords);
            }
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        banValues = new String[]{"", "成长板挂牌", "价值板挂牌", "专精特新版挂牌"};

        String[] spinnerItemsBankui = {"全部版块", "成长板挂牌", "价值板挂牌", "专精特新版挂牌"};
        ArrayAdapter<String> spinnerAdapterB = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItemsBankui);

        spinnerAdapterB.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinBankui.setAdapter(spinnerAdapterB);
        spinBankui.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                curBank = banValues[i];
                requestSearchCompanies(keywords);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void init() {
        SpinnerCityandBankui();
        // Must be set before the adapter is attached, because getItemCount calls
        // companiesList.length().
        companiesList = new JSONArray();
        reptCompanyRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemReclyAdapter();
        reptCompanyRecycler.setAdapter(mAdapter);
        if(IsFirstOnCreate){
            reptCompanyRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
            IsFirstOnCreate = false;
        }
        mAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                try {
                    // adapterPosition indexes companiesList directly. A missing comcode or comname
                    // throws JSONException, which is only logged, and nothing opens.
                    JSONObject object  = companiesList.getJSONObject(adapterPosition);
                    String comcode = object.getString("comcode");
                    String comname = object.getString("comname");

                    // The extras below use the keys that CompWebDetailsActivity.init reads, and
                    // this URL's appFlag becomes that screen's curAppFlag. Example: comcode "A1"
                    // gives a URL ending in custno=A1.
                    String url = Url.BASEURL+"/html/enterprise_details.html?appFlag=enterprise_details&title=企业详情&custno="+ comcode;
                    Intent i = new Intent(CompayTracesActivity.this,CompWebDetailsActivity.class);
                    i.putExtra("comcode",comcode);
                    i.putExtra("comname",comname);
                    i.putExtra("title","企业详情");
                    i.putExtra("Url",url);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every edit, so spinner changes and pull-to-refresh search with the
                // text as typed, not only after the search key.
                keywords = s.toString();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The text is reread from the box, then searched together with the current
                    // spinner values.
                    keywords = searchEdit.getText().toString();
                    requestSearchCompanies(keywords);
                    return true;
                }
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard when the box loses focus; the null check skips this if no
                // input method service is returned.
                if (!hasFocus){
                    InputMethodManager imm = (InputMethodManager) Global.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm!=null){
                        imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Initial load with the default filters and no keyword.
        requestSearchCompanies(keywords);
    }

    @Override
    public void onDestoryActivity() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on that
     * thread's Looper. Message 0x93 stops the refresh spinner, and any other what value is
     * ignored.
     */
    Handler handlerForRefresh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x93:
                    swipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 企业搜索请求
     * @param keywords 搜索关键字
     */
    private void requestSearchCompanies(String keywords) {
        // A new Retrofit client and service are built on every call; the converter factory must
        // produce the JSONObject bodies the callback reads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.company-search.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> call = apiService.searchCompaiesWithCityID(curCity,curBank,"",keywords);
        // Cancelling the older call sends it to onFailure with isCanceled() true, where it returns
        // early without touching the spinner.
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = call;
        call.enqueue(new retrofit2.Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit on Android delivers callbacks on the main thread by default, so views
                // and fields are used directly here.
                if (response.isSuccessful()){
                    try {
                        JSONObject jsonObj = response.body();
                        // getString throws if err_msg or result_code is absent. The catch then
                        // leaves companiesList unchanged, but the spinner is still stopped and the
                        // list still redrawn below.
                        String err_msg = jsonObj.getString("err_msg");
                        String result_code = jsonObj.getString("result_code");
                        // Example: {"result_code":"0","result_info":{"etvl_list":[...]}} replaces
                        // the list. A result_code of "1" shows err_msg as a toast and keeps the
                        // old rows.
                        if (result_code.equals("0")){
                            companiesList = jsonObj.getJSONObject("result_info").getJSONArray("etvl_list");
                            Log.i("searchCompaies::",result_code);
                        }else {
                            Toast.makeText(CompayTracesActivity.this,err_msg,Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a pull-to-refresh request stops the spinner here; filter and keyword
                    // searches never show it.
                    if (isRefeshing){
                        handlerForRefresh.sendEmptyMessage(0x93);
                        isRefeshing = false;
                    }

                    mAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(CompayTracesActivity.this,"目前网络不通畅，请稍后再试！",Toast.LENGTH_SHORT).show();
                    swipeRefresh.setRefreshing(false);
                    isRefeshing = false;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (call.isCanceled()) {
                    return; // a newer search took its place
                }
                // Network failures are only logged, with no toast; the spinner stops.
                t.printStackTrace();
                swipeRefresh.setRefreshing(false);
                isRefeshing = false;
            }
        });

    }

    /**
     * Rows come straight from the activity's companiesList, so any change to that field must be
     * followed by notifyDataSetChanged.
     */
    class ItemReclyAdapter extends RecyclerView.Adapter<ItemReclyAdapter.MyViewHolder>{

        private OnItemClickListener onRecyclerViewItemClickListener;
        public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
            onRecyclerViewItemClickListener = onItemClickListener;
        }
        @Override
        public int getItemCount() {
            return companiesList.length();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(
                    CompayTracesActivity.this).inflate(R.layout.activity_track_search_item,parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            String comname = "";
            String regaddress = "";
            String city = "";
            String time = "";

            // Fields are read in order, and the first missing one throws, leaving it and every
            // field after it blank. Example: an item with no cityname shows name and address but
            // an empty city and date.
            try {
                JSONObject object  = companiesList.getJSONObject(position);
                comname = object.getString("comname");
                regaddress = object.getString("regaddress");
                city = object.getString("cityname");
                time = object.getString("founddate");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.mItemCompanyName.setText(comname);
            holder.mItemCompanyAddress.setText(regaddress);
            holder.mItemCompanyCity.setText(city);
            holder.mItemCompanyTime.setText(time);

            // The listener is attached only if one was set before binding. position is captured
            // when the row is bound, and notifyDataSetChanged after each response rebinds rows
            // against the new list.
            if (onRecyclerViewItemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mItemCompanyName;
            TextView mItemCompanyAddress;
            TextView mItemCompanyCity;
            TextView mItemCompanyTime;

            public MyViewHolder(View itemView) {
                super(itemView);
                mItemCompanyName = (TextView) itemView.findViewById(R.id.item_company_name);
                mItemCompanyAddress = (TextView) itemView.findViewById(R.id.item_company_address);
                mItemCompanyCity = (TextView) itemView.findViewById(R.id.item_company_city);
                mItemCompanyTime  = (TextView) itemView.findViewById(R.id.item_company_time);
            }
        }
    }
    /**
     * 隐藏输入法
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns what hideSoftInputFromWindow reports, or false when no input method service is
        // available. dispatchTouchEvent uses this value to decide whether to swallow the tap.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    /**
     * 判断触摸点是否在当前获得焦点的EditText之外
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText qualifies; null or any other view returns false, so the keyboard
        // is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive. For a box at window position (100, 200) sized 300 by 50, a
            // touch is inside only when 100 < x < 400 and 200 < y < 250, so a tap exactly at x =
            // 100 counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, before the views see the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    // Consumes the tap when the keyboard was hidden, so that touch does not also
                    // reach the views underneath, such as a list row.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
