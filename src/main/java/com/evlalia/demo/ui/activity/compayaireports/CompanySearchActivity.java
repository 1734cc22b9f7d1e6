/*
 * Searches companies by keyword against a remote endpoint and returns the chosen one to the
 * caller. The keyword from the launching intent only fills in the edit box. A request is sent only
 * by the keyboard's search action, which restarts at page 1, or by a pull-to-refresh, which moves
 * pageNumber on by one. requestSearchCompanies replaces companiesList with each non-empty page,
 * and ItemReclyAdapter reads that field directly. A row tap returns comname and customerno in a
 * SerializableMap under "resluts" with RESULT_OK. A touch outside the focused EditText hides the
 * soft keyboard.
 */
package com.evlalia.demo.ui.activity.compayaireports;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.library.base.adaptor.OnItemClickListener;
import com.evlalia.library.base.adaptor.RecycleViewDivider;
import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.base.bean.SerializableMap;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;
import com.tencent.open.utils.Global;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 说明：报表搜索界面
 **/

public class CompanySearchActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned through ButterKnife from these layout ids.
     */
    @BindView(R.id.report_company_Recycler)RecyclerView reptCompanyRecycler;
    @BindView(R.id.search_edit_view)EditText searchEdit;
    @BindView(R.id.search_report_back)LinearLayout searchRepBack;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefresh;
    /**
     * The only data source, shared by the adapter and the row-click handler. Each non-empty page
     * replaces it whole rather than appending to it. init starts it as an empty array.
     */
    private JSONArray companiesList;
    private ItemReclyAdapter mAdapter;
    /**
     * Makes sure the divider decoration is added only once per instance, even if init runs more
     * than once.
     */
    private Boolean IsFirstOnCreate = true;
    private String keywords;
    /**
     * True while a pull-started request is pending; the success path uses it to decide whether to
     * stop the spinner through the handler.
     */
    private Boolean isRefeshing = false;
    /**
     * One-based page index: the search action sets it to 1, a pull adds one before requesting, and
     * an empty result sets it back to 1.
     */
    private int pageNumber = 1;


    /**
     * Message 147 stops the pull spinner. The success path goes through here, while the error
     * paths stop the spinner directly.
     */
    Handler handlerForRefresh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 147:
                    swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The flag is set before the request so that the callback knows a spinner is showing.
        // After a search (page 1), the first pull asks for page 2 and the next for page 3.
        isRefeshing = true;
        pageNumber++;
        String page_no = String.valueOf(pageNumber);
        // keywords comes from the intent and may be null; requestSearchCompanies refuses it like an
        // empty one.
        requestSearchCompanies(page_no,keywords);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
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

    @Override
    public void init() {
        keywords = getIntent().getStringExtra("keywords");
        searchEdit.setText(keywords);
        // Starting from an empty array makes getItemCount 0 before any search returns.
        companiesList = new JSONArray();
        reptCompanyRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemReclyAdapter();
        reptCompanyRecycler.setAdapter(mAdapter);
        if(IsFirstOnCreate) {
            reptCompanyRecycler.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL));
            IsFirstOnCreate = false;
        }
        // If a row lacks a key, getString throws and the strings read so far are kept. For
        // example, a row with comname but no customerno returns that name with an empty
        // customerno.
        mAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                String comname = "";
                String customerno = "";
                try {
                    JSONObject object = companiesList.getJSONObject(adapterPosition);
                    comname = object.getString("comname");
                    customerno = object.getString("customerno");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String,String> obj = new HashMap<>();
                obj.put("comname",comname);
                obj.put("customerno",customerno);
                Intent data = new Intent();
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(obj);
                data.putExtra("resluts",myMap);
                setResult(RESULT_OK,data);
                CompanySearchActivity.this.finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable edit) {

            }
        });
        // Only the search action is handled. Other actions return false so that their default
        // handling still runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法键盘
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(),0);
                    // The field is overwritten, so later pulls search for the text typed here.
                    keywords = searchEdit.getText().toString();
                    // A new keyword is a new search: it asks for page 1, and a pull moves on from
                    // there.
                    pageNumber = 1;
                    String page_no = String.valueOf(pageNumber);
                    requestSearchCompanies(page_no,keywords);
                    return true;
                }
                return false;
            }
        });

        // When the box loses focus, the keyboard is hidden as well.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm =
                            (InputMethodManager) Global.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @Override
    public void onDestoryActivity() {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Builds a new Retrofit client on each call and asks for the given page. The page size comes
     * from Constants.ListStatus.PAGE_TOTAL.
     */
    private  void requestSearchCompanies(String page_no,String keywords){

        // An empty keyword only shows a message and stops a pull's spinner; no request is sent.
        if(TextUtils.isEmpty(keywords)){

            Toast.makeText(CompanySearchActivity.this, "请输入关键词搜索公司",Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
            isRefeshing = false;
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://www.report-search.example/")
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            Call<JSONObject> call = apiService.searchCompaies("search_company_list.do", "1.0", page_no, Constants.ListStatus.PAGE_TOTAL,keywords);
            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // Only result_code "0" updates the list. An empty companyList keeps the old
                    // rows and resets pageNumber: if a pull for page 3 comes back empty, the next
                    // pull asks for page 2.
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObj = response.body();
                            // The value is discarded, but a missing err_msg throws JSONException
                            // and skips the rest of the parsing.
                            jsonObj.getString("err_msg");
                            String result_code = jsonObj.getString("result_code");

                            if(result_code.equals("0")){
                                JSONObject result_info = jsonObj.getJSONObject("result_info");
                                JSONArray array = result_info.getJSONArray("companyList");
                                if(array.length()==0){
                                    pageNumber =1;
                                    Toast.makeText(CompanySearchActivity.this, "搜索结果为空",Toast.LENGTH_SHORT).show();
                                } else {
                                    companiesList = array;
                                }
                                Log.i("searchCompaies::",result_code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even when parsing failed or result_code was not "0", so the spinner
                        // always stops after a successful HTTP response.
                        if(isRefeshing) {
                            handlerForRefresh.sendEmptyMessage(147);
                            isRefeshing = false;
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A response outside the 2xx range shows a network toast and stops the
                        // spinner directly.
                        Toast.makeText(CompanySearchActivity.this, "目前网络不通畅，请稍后再试！",Toast.LENGTH_SHORT).show();
                        swipeRefresh.setRefreshing(false);
                        isRefeshing = false;
                    }
                }
                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    t.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    isRefeshing = false;
                }
            });
        }
    }

    /**
     * Returns the result of hideSoftInputFromWindow, or false when no InputMethodManager is
     * available.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        return false;
    }
    /**
     * Compares the touch against the view's window bounds, with points on the edges counting as
     * outside. For an EditText at (40,200) sized 600x120, a touch at (100,250) gives false and a
     * touch at (100,400) gives true. A null view or one that is not an EditText gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //get the location of an editText in the window
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom;
            int right;
            bottom = top + v.getHeight();
            right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // Click on the EditText area, do not hide it
                return false;
            } else {
                // Otherwise hide
                return true;
            }
        }

        return false;
    }

    /**
     * On ACTION_DOWN outside the focused EditText the keyboard is hidden. If hiding reports true,
     * the event is consumed, so that first tap never reaches the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Holds no copy of the rows: replacing companiesList and calling notifyDataSetChanged is
     * enough to refresh it.
     */
    class ItemReclyAdapter extends RecyclerView.Adapter<ItemReclyAdapter.MyViewHolder> {

        private OnItemClickListener onRecyclerViewItemClickListener;
        public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
            onRecyclerViewItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // Relies on companiesList being non-null, which init ensures before the adapter is
            // attached.
            return companiesList.length();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(CompanySearchActivity.this).inflate(R.layout.activity_repsearch_item,parent,false));
        }

        /**
         * A row without regaddress shows an empty address, and the name stays set if it was read
         * first.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            String comname = "";
            String regaddress = "";
            try {
                JSONObject object = companiesList.getJSONObject(position);
                comname = object.getString("comname");
                regaddress = object.getString("regaddress");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.mItemCompanyName.setText(comname);
            holder.mItemCompanyAddress.setText(regaddress);
            // The click listener is attached only if it was set before binding; init sets it right
            // after creating the adapter, before any rows exist.
            if (onRecyclerViewItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecyclerViewItemClickListener.onItemClick(view, position);
                    }
                });
            }
        }

        /**
         * Looks up the two text views once per inflated row so that binding does not search for
         * them again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mItemCompanyName;
            TextView mItemCompanyAddress;
            public MyViewHolder(View itemView) {
                super(itemView);
                mItemCompanyName = (TextView) itemView.findViewById(R.id.item_company_name);
                mItemCompanyAddress = (TextView) itemView.findViewById(R.id.item_company_address);
            }
        }
    }

}
