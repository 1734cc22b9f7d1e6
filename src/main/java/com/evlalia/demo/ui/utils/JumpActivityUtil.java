package com.evlalia.demo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.evlalia.demo.event.RefreshBean;
import com.evlalia.demo.ui.activity.compayfeedback.EnterpriseProblemActivity;
import com.evlalia.demo.ui.activity.compayfeedback.ProblemSubmitsActivity;
import com.evlalia.demo.ui.activity.compaytraces.CompWebDetailsActivity;
import com.evlalia.demo.ui.activity.compaytraces.FeedBackSubmitActivity;
import com.evlalia.demo.ui.activity.compaytraces.enterpriseTrackingActivity;
import com.evlalia.demo.ui.activity.homepage.CityMapActivity;
import com.evlalia.demo.ui.activity.homepage.CityReportActivity;
import com.evlalia.demo.ui.activity.homepage.DealActivity;
import com.evlalia.demo.ui.activity.homepage.DetailsActivity;
import com.evlalia.demo.ui.activity.homepage.IpoActivity;
import com.evlalia.demo.ui.activity.homepage.LogoutActivity;
import com.evlalia.demo.ui.activity.homepage.MyLoginActivity;
import com.evlalia.demo.ui.activity.homepage.NewsDetailActivity;
import com.evlalia.demo.ui.activity.homepage.OverseasActivity;
import com.evlalia.demo.ui.activity.homepage.SearchActivity;
import com.evlalia.demo.ui.activity.newfind.DetailEnterprisesActivity;
import com.evlalia.demo.ui.activity.newfind.EnterprisesSearchActivity;
import com.evlalia.demo.ui.activity.newfind.FourListedEnterActivity;
import com.evlalia.demo.ui.activity.newfind.IssuanceFinancingActivity;
import com.evlalia.demo.ui.activity.newfind.JustTitlesActivity;
import com.evlalia.demo.ui.activity.newfind.NoTopBarBackActivity;
import com.evlalia.demo.ui.activity.newfind.SponsorAgenciesActivity;
import com.evlalia.demo.ui.activity.newfind.WebForThreeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a tapped link of the site by its appFlag (the pages read the query with
 * WebviewUtil.getParameters and pass appFlag and title on).
 */
public class JumpActivityUtil {
    /** The page is done: it closes, and the pages that listen for RefreshBean load again. */
    public static final String GO_BACK = "goBack";
    /** The link loads in the WebView it was tapped in. */
    public static final String NO_DATA = "nodata";

    /**
     * appFlag → the page that opens with extras "title" and "Url". The whole table is here; a flag
     * not in it opens WebForThreeActivity.
     */
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        PAGES.put("login", MyLoginActivity.class);
        PAGES.put("deal", DealActivity.class);
        PAGES.put("set", LogoutActivity.class);
        PAGES.put("all_state", EnterpriseProblemActivity.class);
        PAGES.put("search_message", SearchActivity.class);
        PAGES.put("application", FeedBackSubmitActivity.class);
        PAGES.put("enterprise_details", DetailEnterprisesActivity.class);
        PAGES.put("news_detail", NewsDetailActivity.class);
        PAGES.put("ipo", IpoActivity.class);
        PAGES.put("overseas", OverseasActivity.class);
        PAGES.put("details", DetailsActivity.class);
        PAGES.put("city_map", CityMapActivity.class);
        PAGES.put("city_report", CityReportActivity.class);
        PAGES.put("web_three", WebForThreeActivity.class);
        PAGES.put("just_title", JustTitlesActivity.class);
        PAGES.put("no_top_bar", NoTopBarBackActivity.class);
        PAGES.put("enterprise_search", EnterprisesSearchActivity.class);
        PAGES.put("issuance_financing", IssuanceFinancingActivity.class);
        PAGES.put("four_listed", FourListedEnterActivity.class);
        PAGES.put("sponsor_agencies", SponsorAgenciesActivity.class);
        PAGES.put("problem_submit", ProblemSubmitsActivity.class);
        PAGES.put("comp_details", CompWebDetailsActivity.class);
        PAGES.put("enterprise_tracking", enterpriseTrackingActivity.class);
    }

    /**
     * @param webView the WebView the link was tapped in, used by "nodata"; may be null
     * @param context the page or fragment context; a non-Activity context starts a new task
     */
    public static void judge(WebView webView, Context context, String appFlag, String title, String url) {
        if (GO_BACK.equals(appFlag)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            RefreshBean refresh = new RefreshBean();
            refresh.setFlag(true);
            EventBus.getDefault().post(refresh);
            return;
        }
        if (NO_DATA.equals(appFlag)) {
            if (webView != null) {
                webView.loadUrl(url);
            }
            return;
        }
        Class<? extends Activity> page = PAGES.get(appFlag);
        if (page == null) {
            page = WebForThreeActivity.class;
        }
        Intent intent = new Intent(context, page);
        intent.putExtra("title", title);
        intent.putExtra("Url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
