/*
 * City report screen: a drop-down chooses one of thirteen cities and the WebView shows the report
 * page for that city's cityId. The chosen position is saved under "city_report"/"city_index" with
 * SPUtil and read back in onCreate, so the last choice is restored on the next visit. Each choice
 * trims the name, maps it to a cityId with conversionCityId and reloads the page with that id in
 * the query. All setup happens in onCreate, and init and initViewsAndEvents do nothing.
 */
package com.evlalia.demo.ui.activity.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalia.demo.R;
import com.evlalia.demo.api.Url;
import com.evlalia.demo.ui.utils.PopupWindowUtil;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;
import com.evlalia.library.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CityReportActivity extends BaseViewActivity {

    private LinearLayout backLl;
    private TextView tvCityName;
    private LinearLayout llDropDown;
    /**
     * Held so the popup can be built inside the click listener, where this refers to the listener.
     */
    private Context context = this;
    private WebView webview;
    /**
     * Base page. loadH5 appends the cityId query to it.
     */
    private String url = Url.BASEURL+"/html/CityReport.html";
    /**
     * The same id that conversionCityId gives the first list entry.
     */
    private String cityId = "320100";


    /**
     * Saved positions index into this list, so its order decides which city a stored index
     * restores.
     */
    private List<String> cityList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_report);
        backLl = (LinearLayout) findViewById(R.id.city_report_ll_back);
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCityName = (TextView) findViewById(R.id.city_report_tv_city_name);

        llDropDown = (LinearLayout) findViewById(R.id.city_report_ll_drop_down);
        // Must run before the saved index is read and before the popup is built, since both read
        // cityList.
        setDropDownList();
        llDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupWindowUtil pop = new PopupWindowUtil(context, cityList);
                pop.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        pop.dismiss();
                        String cityName = cityList.get(position).trim();
                        tvCityName.setText(cityName);
                        // Stores the position, not the name, so the saved value depends on the
                        // list order.
                        SPUtil.put("city_report","city_index",position);
                        conversionCityId(cityName);
                        loadH5();
                    }
                });
                pop.setOff(-60, 10);
                pop.show(llDropDown, 4);
            }
        });
        // With nothing saved the index is 0, the first entry, which maps to 320100. A saved 2
        // gives the third entry and loads CityReport.html?cityId=320200.
        int cityIndex = SPUtil.get("city_report", "city_index", 0);
        tvCityName.setText(cityList.get(cityIndex));
        conversionCityId(tvCityName.getText().toString().trim());
        // Looked up before loadH5, which uses it.
        webview = (WebView) findViewById(R.id.city_report_webview);
        loadH5();

    }

    /**
     * Reapplies the WebviewUtil settings on every load and builds the URL from the current cityId.
     */
    private void loadH5() {
        WebviewUtil.useWebview(this, webview);
        String cityReportUrl = url + "?cityId=" + cityId;
        webview.loadUrl(cityReportUrl);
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

    }

    private void setDropDownList() {
        cityList.add("南京");
        cityList.add("苏州");
        cityList.add("无锡");
        cityList.add("常州");
        cityList.add("南通");
        cityList.add("镇江");
        cityList.add("扬州");
        cityList.add("泰州");
        cityList.add("徐州");
        cityList.add("盐城");
        cityList.add("连云港");
        cityList.add("宿迁");
        cityList.add("淮安");
    }

    /**
     * Sets cityId by exact name match. An empty name gives 320100, and a name with no matching
     * case leaves the previous cityId in place.
     */
    private void conversionCityId(String cityName) {
        if ("".equals(cityName) || cityName == null) {
            cityId = "320100";
        }
        switch (cityName) {
            case "南京":
                cityId = "320100";
                break;
            case "无锡":
                cityId = "320200";
                break;
            case "徐州":
                cityId = "320300";
                break;
            case "常州":
                cityId = "320400";
                break;
            case "苏州":
                cityId = "320500";
                break;
            case "南通":
                cityId = "320600";
                break;
            case "连云港":
                cityId = "320700";
                break;
            case "淮安":
                cityId = "320800";
                break;
            case "盐城":
                cityId = "320900";
                break;
            case "扬州":
                cityId = "321000";
                break;
            case "镇江":
                cityId = "321100";
                break;
            case "泰州":
                cityId = "321200";
                break;
            case "宿迁":
                cityId = "321300";
                break;
        }
    }

    @Override
    public void onDestoryActivity() {

    }
}
