/*
 * Runs the "mine" screen: a user name, three counts and seven menu rows whose visibility depends
 * on the account. On init and each time the fragment is shown again, it reads user_id from
 * SpUtil1. With none, it hands the login page to JumpActivityUtil.judge; otherwise it starts two
 * asynchronous Retrofit queries. Their callbacks fill the text views, choose the visible rows by
 * user_type and store user_type, user_level and city_id in SpUtil1. Each row click checks user_id
 * again and then opens a web page through JumpActivityUtil.judge or a native activity. Two
 * EventBus events repeat the queries only when both token and user_id are stored.
 */
package com.evlalia.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.ApiService;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.event.UpdateTakenBean;
import com.evlalia.demo.retrofitJSON.JsonConverterFactory;
import com.evlalia.demo.ui.activity.compayaireports.ReportCongActivity;
import com.evlalia.demo.ui.activity.compaytraces.CompayTracesActivity;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MinesFragment extends BaseViewFragment {
    @BindView(R.id.value_user_name)
    TextView valueUserName;
    @BindView(R.id.value_user_name_sub)
    TextView valueUserNameSub;
    @BindView(R.id.value_row_one)
    TextView valueRowOne;
    @BindView(R.id.value_row_two)
    TextView valueRowTwo;
    @BindView(R.id.value_row_three)
    TextView valueRowThree;
    @BindView(R.id.the_rows_one)
    RelativeLayout theRowsOne;
    @BindView(R.id.the_rows_two)
    RelativeLayout theRowsTwo;
    @BindView(R.id.the_rows_three)
    RelativeLayout theRowsThree;
    @BindView(R.id.the_rows_four)
    RelativeLayout theRowsFour;
    @BindView(R.id.the_rows_five)
    RelativeLayout theRowsFive;
    @BindView(R.id.the_rows_six)
    RelativeLayout theRowsSix;
    @BindView(R.id.the_rows_seven)
    RelativeLayout theRowsSeven;


    /**
     * Counts shown in rows one and two, overwritten by each successful queryPersonsInfos response.
     */
    private String precount = "";
    private String dealcount = "";
    private String user_name = "";
    private String depart = "";
    /**
     * Collected count from queryCollectionsCounts, shown in valueRowThree.
     */
    private String CFSnum = "";
    /**
     * These four start empty, so row six builds its URL with empty user_type, mobile, user_level
     * and city_id until a queryPersonsInfos response has arrived.
     */
    private String user_type = "";
    private String mobile = "";
    private String user_level = "";
    private String city_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // with the view, as onDestroyView unregisters
        EventBus.getDefault().register(this);
        // This does not call super.onCreateView and binds no views itself; the @BindView fields
        // are filled by MinesFragment_ViewBinding from a root view passed to it.
        return inflater.inflate(R.layout.fragment_mines,
                container, false);
    }

    @Override
    protected void init() {
        String user_id = SpUtil1.getString(getActivity(), "user_id");
        String token = SpUtil1.getString(getActivity(), "token");
        // Any non-empty user_id counts as logged in; both queries then send empty token and sign,
        // so the requests carry only user_id.
        if (user_id.length() != 0 && !user_id.isEmpty()) {
            queryPersonsInfos("", user_id, "");
            queryCollectionsCounts("", user_id, "");
        } else {
            // Without a stored user_id the login page is opened instead; judge gets null for the
            // WebView and appFlag "login" both as argument and in the query string.
            String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
            JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible refreshes, and hiding does nothing. Because SpUtil1 is read
        // again here, a login completed while this fragment was hidden shows up as soon as it is
        // shown.
        if (!hidden) {
            String user_id = SpUtil1.getString(getActivity(), "user_id");
            if (user_id.length() != 0 && !user_id.isEmpty()) {
                queryPersonsInfos("", user_id, "");
                queryCollectionsCounts("", user_id, "");
            } else {
                String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViewsAndEvents() {
        // Tapping the name leads to login only when no user_id is stored; for a logged-in user it
        // does nothing.
        valueUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";

                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                }
            }
        });

        theRowsOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row listener reads user_id and token at click time rather than reusing
                // values from init, so the check follows the current login state.
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    // Rows one to three open the same Work_list page and differ only in title and
                    // in id: 1, 2 and 3.
                    String url = Url.BASEURL + "/html/Work_list.html?token=" + token + "&appFlag=deal&title=待办&user_id=" + user_id + "&id=1";
                    JumpActivityUtil.judge(null, getContext(), "deal", "待办", url);
                }
            }
        });
        theRowsTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    String url = Url.BASEURL + "/html/Work_list.html?token=" + token + "&appFlag=deal&title=已办&user_id=" + user_id + "&id=2";
                    JumpActivityUtil.judge(null, getContext(), "deal", "已办", url);
                }
            }
        });
        theRowsThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    String url = Url.BASEURL + "/html/Work_list.html?token=" + token + "&appFlag=deal&title=收藏&user_id=" + user_id + "&id=3";
                    JumpActivityUtil.judge(null, getContext(), "deal", "收藏", url);
                }
            }
        });
        theRowsFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    // Rows four and five start native activities instead of web pages;
                    // queryPersonsInfos hides both for user_type "1".
                    Intent intent = new Intent(getActivity(), ReportCongActivity.class);
                    startActivity(intent);
                }
            }
        });
        theRowsFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    Intent intent = new Intent(getActivity(), CompayTracesActivity.class);
                    startActivity(intent);
                }
            }
        });

        theRowsSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    // Built from the fields set by queryPersonsInfos. Example: with user_type "3",
                    // mobile "m" and empty user_level and city_id, params1 is
                    // "&user_type=3&askPerson=m&user_level=&city_id=".
                    String params1 = "&user_type=" + user_type + "&askPerson=" + mobile + "&user_level=" + user_level + "&city_id=" + city_id;
                    String url = Url.BASEURL + "/html/all_state.html?token=" + token + "&appFlag=all_state&title=企业问题反馈&user_id=" + user_id + params1;
                    JumpActivityUtil.judge(null, getContext(), "all_state", "企业问题反馈", url);
                }
            }
        });

        theRowsSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id = SpUtil1.getString(getActivity(), "user_id");
                String token = SpUtil1.getString(getActivity(), "token");
                if (user_id.length() == 0 || user_id.isEmpty()) {
                    String url = Url.BASEURL + "/html/Login.html?title=登录&appFlag=login";
                    JumpActivityUtil.judge(null, getContext(), "login", "登录", url);
                } else {
                    // The settings page gets user_id but no token, unlike rows one to three and
                    // six.
                    String url = Url.BASEURL + "/html/Set.html?appFlag=set&user_id=" + user_id + "&title=设置";
                    JumpActivityUtil.judge(null, getContext(), "set", "设置", url);
                }
            }
        });
    }

    private void queryPersonsInfos(String token, String user_id, String sign) {

        // A new Retrofit instance is built on every call with a fixed base URL;
        // JsonConverterFactory lets the call return a JSONObject body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api-server.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> call = apiService.queryPersonsInfo(token, user_id, sign);
        // enqueue returns at once and the callback runs later, so fields and views change only
        // after the response. Retrofit on Android delivers callbacks on the main thread, which the
        // view updates below rely on. Two queries started close together may finish in either
        // order.
        call.enqueue(new Callback<JSONObject>() {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful responses, so these leave every view
                // and field unchanged.
                if (response.body() == null) {
                    return;
                }
                try {

                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    jsonObj.getString("err_msg");

                    // Only result_code "0" updates anything; any other code, or a missing key that
                    // makes getString throw JSONException, keeps the previous values.
                    if (jsonObj.getString("result_code").equals("0")) {
                        JSONObject result_info = jsonObj.getJSONObject("result_info");
                        precount = result_info.getString("precount");
                        valueRowOne.setText(precount);
                        dealcount = result_info.getString("dealcount");
                        valueRowTwo.setText(dealcount);
                        user_name = result_info.getJSONObject("user").getString("user_name");
                        valueUserName.setText(user_name);
                        valueUserNameSub.setText(depart);
                        user_type = result_info.getJSONObject("user").getString("user_type");
                        user_level = result_info.getJSONObject("user").getString("user_level");
                        mobile = result_info.getJSONObject("user").getString("mobile");
                        city_id = result_info.getJSONObject("user").getString("city_id");

                        // Example: user_type "1" shows rows one, two, three, six and seven and
                        // hides four and five; "3" shows three, four, five and seven and hides
                        // one, two and six; any other value leaves every row as it was.
                        if (user_type.equals("1")) {
                            theRowsOne.setVisibility(View.VISIBLE);
                            theRowsTwo.setVisibility(View.VISIBLE);
                            theRowsThree.setVisibility(View.VISIBLE);
                            theRowsFour.setVisibility(View.GONE);
                            theRowsFive.setVisibility(View.GONE);
                            theRowsSix.setVisibility(View.VISIBLE);
                            theRowsSeven.setVisibility(View.VISIBLE);
                        } else {
                            if (user_type.equals("3")) {
                                theRowsOne.setVisibility(View.GONE);
                                theRowsTwo.setVisibility(View.GONE);
                                theRowsThree.setVisibility(View.VISIBLE);
                                theRowsFour.setVisibility(View.VISIBLE);
                                theRowsFive.setVisibility(View.VISIBLE);
                                theRowsSix.setVisibility(View.GONE);
                                theRowsSeven.setVisibility(View.VISIBLE);
                            }
                        }
                        // Written on every result_code "0" response, whatever the user_type, under
                        // the same key names the fields use.
                        SpUtil1.putString(getActivity(), "user_type", user_type);
                        SpUtil1.putString(getActivity(), "user_level", user_level);
                        SpUtil1.putString(getActivity(), "city_id", city_id);
                        Log.i("queryPersonsInfos", result_info.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network or conversion failure is only printed; the screen keeps what it showed
                // before.
                t.printStackTrace();

            }
        });

    }


    @Override
    protected void onDestoryFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        // This 0 is not used by this fragment's own onCreateView, which inflates fragment_mines
        // directly.
        return 0;
    }

    @Override
    protected IBasePresenter presenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Same request pattern as queryPersonsInfos, but only CFSnum from result_info is used, as row
     * three's count.
     */
    private void queryCollectionsCounts(String token, String user_id, String sign) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.api-server.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> call = apiService.queryCollectCount(token, user_id, sign);
        call.enqueue(new Callback<JSONObject>() {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {

                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    jsonObj.getString("err_msg");
                    String result_code = jsonObj.getString("result_code");

                    if (result_code.equals("0")) {
                        JSONObject result_info = jsonObj.getJSONObject("result_info");
                        CFSnum = result_info.getString("CFSnum");
                        valueRowThree.setText(CFSnum);
                        Log.i("queryCollectionsCounts:", result_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                t.printStackTrace();

            }
        });

    }

    /**
     * Stricter than init and onHiddenChanged: token and user_id must both be non-empty. When
     * either is missing, it neither queries nor opens the login page.
     */
    private void requestPersonsInfo() {
        String user_id = SpUtil1.getString(getActivity(), "user_id");
        String token = SpUtil1.getString(getActivity(), "token");
        if (token.length() != 0 && user_id.length() != 0) {
            queryPersonsInfos("", user_id, "");
            queryCollectionsCounts("", user_id, "");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so that only a registered subscriber is unregistered; onCreateView registers
        // again if the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateTakenBean updateTakenBean) {
        // ThreadMode.MAIN delivers this on the main thread; only a true flag triggers the query.
        if (updateTakenBean.isFalg()) {
            requestPersonsInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Refresh(RefreshBean refreshBean) {
        // Same guarded query as Event, triggered by a RefreshBean whose flag is true.
        if (refreshBean.isFlag()) {
            requestPersonsInfo();
        }
    }
}
