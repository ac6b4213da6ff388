/*
 * Stand-in for AAChartCore's chart view, whose Highcharts renderer can't be had here: a WebView
 * that turns the options into JSON for the asset page AAChartView.html, which lists each series'
 * name and data. Only the members that the app calls.
 */
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.Gson;

import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.selletia.heartsafetymerchant.widget.address.GetJsonDataUtil;

/**
 * A chart, drawn by the page from the options given.
 */
public class AAChartView extends WebView {
    private static final Gson GSON = new Gson();

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Loads the page with the options, as JSON, in place of its OPTIONS mark.
     */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        String page = new GetJsonDataUtil().getJson(getContext(), "AAChartView.html");
        loadDataWithBaseURL("file:///android_asset/", page.replace("/*OPTIONS*/null", GSON.toJson(options)),
                "text/html", "utf-8", null);
    }
}
