/*
 * Shows a city-filtered web page and lets the user switch city from a pop-up list. init fills
 * cityList, starts from a saved or default cityId, shows that city's name in the toolbar and loads
 * the Intent's Url with "&cityId=" plus the id. Choosing a city in the pop-up maps the name back
 * to an id through conversionCityId and calls getH5 again, which reloads the page for the new id.
 * Links the page opens are caught and passed, with appFlag and title from their query parameters,
 * to JumpActivityUtil.judge.
 */
package com.evlalia.demo.ui.activity.newfind;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.JumpActivityUtil;
import com.evlalia.demo.ui.utils.PopupWindowUtil;
import com.evlalia.demo.ui.utils.SpUtil1;
import com.evlalia.demo.ui.utils.WebviewUtil;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourListedEnterActivity extends BaseViewActivity {
    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    /**
     * Not bound by annotation; init assigns it with findViewById before the first getH5.
     */
    WebView webview;
    private String title;
    private String url;
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.toolbar_right_next)
    TextView rightNext;
    @BindView(R.id.toolbar_intenttitle)
    TextView toolbarIntenttitle;
    private String appFlag;
    /**
     * Holds a six-digit id from 320100 to 321300. init replaces this default, 南京's id, with the
     * stored "city_id" value when one is stored.
     */
    private String cityId ="320100";//选择城市id
    /**
     * Holds the 13 city names in pop-up order; a pop-up position is an index into this list.
     */
    private List<String> cityList=new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_listed_enter);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void init() {
        // The list must be filled before the pop-up can be opened; each call appends another 13
        // names.
        setDropDownList();
        String storedCityId = SpUtil1.getString(this, "city_id");
        if (!storedCityId.isEmpty()) {
            cityId = storedCityId;
        }
            // conversionCityName turns the id into the label, e.g. a stored "320400" shows 常州.
            rightNext.setText(conversionCityName(cityId));
        rightNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    final PopupWindowUtil pop = new PopupWindowUtil(context, cityList);
                    pop.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            pop.dismiss();
                           // Positions follow setDropDownList's order, not id order: position 1 is
                           // 苏州, which conversionCityId maps to 320500.
                           String cityName = cityList.get(position).trim();
                            rightNext.setText(cityName);
                        conversionCityId(cityName);
                        // Reloads with the new cityId, e.g. the Url plus "&cityId=320500" after
                        // picking 苏州.
                        getH5();
                        }
                    });
                    pop.setOff(-60, 10);
                    pop.show(rightNext, 4);
            }
        });
        webview = (WebView) findViewById(R.id.webview);

        title = getIntent().getStringExtra("title");
        // The toolbar keeps this Intent title; later link clicks overwrite the title field but not
        // the toolbar text.
        toolbarIntenttitle.setText(title);
        url = getIntent().getStringExtra("Url");
        getH5();

    }

    /**
     * 获取H5页面
     */
    void getH5() {
        // Appending with "&" suits a Url that already has a query: "page?x=1" with cityId 320100
        // becomes "page?x=1&cityId=320100". The url field itself stays unchanged, so repeated
        // calls never stack cityId values.
        String curUrl = url + "&cityId=" + cityId;
        WebviewUtil.useWebview(this, webview);
        // Returning true hands every link to JumpActivityUtil.judge instead of loading it here; a
        // link without parameters passes a null appFlag and title.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter url shadows the field, so the clicked link is parsed, not the base
                // page Url.
                Map<String, String> map = WebviewUtil.getParameters(url);
                appFlag = null;
                title = null;
                for (String key : map.keySet()) {
                    appFlag = map.get("appFlag");
                    title = map.get("title");
                }
                JumpActivityUtil.judge(webview, FourListedEnterActivity.this, appFlag, title, url);
                return true;
            }
        });
        webview.loadUrl(curUrl);
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The order here sets pop-up positions and differs from the id order used by the two
     * conversion methods.
     */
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
     * Matches the name exactly, so callers trim it first; a name outside the 13 cases leaves
     * cityId unchanged.
     */
    private void conversionCityId(String cityName) {
        if ("".equals(cityName) || cityName==null){
            cityId="320100";
        }
        switch (cityName) {
            case "南京":
                cityId="320100";
                break;
            case "无锡":
                cityId="320200";
                break;
            case "徐州":
                cityId="320300";
                break;
            case "常州":
                cityId="320400";
                break;
            case "苏州":
                cityId="320500";
                break;
            case "南通":
                cityId="320600";
                break;
            case "连云港":
                cityId="320700";
                break;
            case "淮安":
                cityId="320800";
                break;
            case "盐城":
                cityId="320900";
                break;
            case "扬州":
                cityId="321000";
                break;
            case "镇江":
                cityId="321100";
                break;
            case "泰州":
                cityId="321200";
                break;
            case "宿迁":
                cityId="321300";
                break;
        }
    }
    /**
     * Looks up the name for an id; any id outside the 13 cases falls back to 南京, e.g. "999999"
     * shows 南京, and the cityId field is not touched here.
     */
    private String conversionCityName(String cityId) {
        String cityName="南京";
        switch (cityId) {
            case "320100":
                cityName="南京";
                break;
            case "320200":
                cityName="无锡";
                break;
            case "320300":
                cityName="徐州";
                break;
            case "320400":
                cityName="常州";
                break;
            case "320500":
                cityName="苏州";
                break;
            case "320600":
                cityName="南通";
                break;
            case "320700":
                cityName="连云港";
                break;
            case "320800":
                cityName="淮安";
                break;
            case "320900":
                cityName="盐城";
                break;
            case "321000":
                cityName="扬州";
                break;
            case "321100":
                cityName="镇江";
                break;
            case "321200":
                cityName="泰州";
                break;
            case "321300":
                cityName="宿迁";
                break;
        }
        return cityName;
    }
}
