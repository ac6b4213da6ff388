/*
 * Shows a market's daily summary: on start it fires three presenter requests tagged 10, 20 and 30,
 * and the replies come back through onRequestDataSuccess. That method uses the tag to pick the
 * result type, fill the matching text views and, for trade and flow data, draw charts built by
 * ColumnLineChart. One trade reply draws two charts at once, into ccv and line, and the two tab
 * buttons only swap which of those is visible, so switching tabs never fetches anything. The
 * channelType field is shared between the filter dialog and the trade request: picking a filter
 * stores a channel code and re-requests only the trade data with tag 10, which leaves the flow and
 * purchase figures as they were.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.MarketBook;
import cn.selletia.heartsafetymerchant.model.market.MarketFlow;
import cn.selletia.heartsafetymerchant.model.market.MarketTrade;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AAChartView;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAAnimation;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAChart;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAColumn;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AALabels;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AALegend;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AASeries;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAStyle;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AATitle;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AATooltip;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAXAxis;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAYAxis;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AAColor;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AAGradientColor;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AALinearGradientDirection;

import java.util.ArrayList;
import java.util.Map;

public class MarketTodayActivity extends MyBaseActivity {

    @BindView(R.id.testMerchant)
    TextView testMerchant;
    @BindView(R.id.testBatch)
    TextView testBatch;
    @BindView(R.id.passRate)
    TextView passRate;
    @BindView(R.id.purchaseMerchant)
    TextView purchaseMerchant;
    @BindView(R.id.purchaseNumber)
    TextView purchaseNumber;
    @BindView(R.id.totalPurchase)
    TextView totalPurchase;
    @BindView(R.id.accumulatedPassengerFlow)
    TextView accumulatedPassengerFlow;
    @BindView(R.id.currentPassengerFlow)
    TextView currentPassengerFlow;
    @BindView(R.id.maximumCapacity)
    TextView maximumCapacity;
    @BindView(R.id.dayAmt)
    TextView dayAmt;
    @BindView(R.id.dayNum)
    TextView dayNum;
    @BindView(R.id.tv_ccv)
    TextView tv_ccv;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.chart_type)
    TextView chart_type;
    @BindView(R.id.ccv)
    AAChartView ccv;
    @BindView(R.id.line2)
    AAChartView line2;
    @BindView(R.id.line)
    AAChartView line;


    /**
     * Created in initView and used again by the filter dialog callback, so it must exist before
     * any click can arrive.
     */
    private MarketPresenter marketPresenter;
    /**
     * Channel filter sent with every trade request: null until the dialog is first used, an empty
     * string for the first option, otherwise one of the codes set in onViewClicked.
     */
    private String channelType;

    @Override
    public int getView() {
        return R.layout.activity_market_today;
    }

    @Override
    protected void initView() {
        title(true, "市场今日概况");
        // The three requests below are issued back to back, and each reply is routed only by its
        // tag, so a new request type needs its own tag and a matching case in
        // onRequestDataSuccess. No filter has been chosen yet at this point, so the first trade
        // request carries a null channelType.
        marketPresenter = new MarketPresenter(this);
        marketPresenter.marketTrade(MarketTodayActivity.this, channelType, zProgressHUD, 10);/*交易趋势*/
        marketPresenter.marketFlow(MarketTodayActivity.this, zProgressHUD, 20);/*客流概况*/
        marketPresenter.marketBookAndTest(MarketTodayActivity.this, zProgressHUD, 30);/*采购测试概况*/
    }

    /**
     * Builds single-series chart options from whichever list is non-null, checked in the order
     * Amt, Num, flows, so a caller passes one list and nulls for the rest. Each entry gives one x
     * category, its hour, and one y value; for example two amt entries with hours 9 and 10 give
     * categories [9, 10] and their amts as the data. prop sets the series type and mame its name,
     * and color chooses the blue gradient when true or a flat orange fill when false, since both
     * orange stops are equal.
     */
    private AAOptions ColumnLineChart(ArrayList<MarketTrade.amt> Amt, ArrayList<MarketTrade.num> Num, ArrayList<MarketFlow.Flow> flows,String prop,boolean color,String mame) {
        Map<String, Object> gradientColorDic2;
        if (color) {
            gradientColorDic2 = AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToBottom,
                    "#0092FF",
                    "#77CEFC");
        } else {
            gradientColorDic2 = AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToBottom,
                    "#fd854d",
                    "#fd854d");
        }
        // If all three lists are null, these empty arrays are kept, so the chart is drawn with no
        // categories and no points instead of failing.
        String[] category = new String[]{};
        Object[] realValuesArr = new String[]{};
        if (Amt != null) {
            category = new String[Amt.size()];/*x轴*/
            realValuesArr = new Object[Amt.size()];/*y轴*/
            for (int i = 0; i < Amt.size(); i++) {
                category[i] = Amt.get(i).hour;
                realValuesArr[i] = Amt.get(i).amts;
            }
        } else if (Num != null) {
            category = new String[Num.size()];/*x轴*/
            realValuesArr = new Object[Num.size()];/*y轴*/
            for (int i = 0; i < Num.size(); i++) {
                category[i] = Num.get(i).hour;
                realValuesArr[i] = Num.get(i).nums;
            }
        } else if (flows != null) {
            category = new String[flows.size()];/*x轴*/
            realValuesArr = new Object[flows.size()];/*y轴*/
            for (int i = 0; i < flows.size(); i++) {
                category[i] = flows.get(i).currentHour;
                realValuesArr[i] = flows.get(i).currentPassengerFlow;
            }
        }
        AAChart aaChart = new AAChart()
                .backgroundColor("#ffffff")
                .panning(true);

        AATitle aaTitle = new AATitle()
                .text("");

        AALabels aaLabels = new AALabels().enabled(true)
                .style(new AAStyle()
                        .color(AAColor.LightGray));

        AATooltip aaTooltip = new AATooltip()
                .enabled(true)
                .shared(true);
        AAPlotOptions aaPlotOptions = new AAPlotOptions()
                .series(new AASeries().animation(new AAAnimation().easing("easeTo").duration(1000)))
                .column(
                        new AAColumn().grouping(false).pointPadding(0).pointPlacement(0)
                );

        AALegend aaLegend = new AALegend()
                .enabled(false)
                .floating(false)
                .x(30)
                .y(10);

        AAXAxis aaXAxis = new AAXAxis().visible(true)
                .labels(aaLabels)
                .min(0)
                .categories(category);

        // yAxis(0) ties the series to yAxis1, the only axis in the array passed to the options
        // below.
        AASeriesElement realValuesElement = new AASeriesElement()
                .name(mame)
                .type(prop)
                .borderWidth(0)
                .color(gradientColorDic2)
                .yAxis(0)
                .data(realValuesArr);

        AAYAxis yAxis1 = new AAYAxis()
                .visible(true)
                .labels(aaLabels)
                .gridLineWidth(0)//关闭y轴水平网格线
                .title(new AATitle()
                        .text(""));
        AAOptions aaOptions = new AAOptions()
                .chart(aaChart)
                .title(aaTitle)
                .xAxis(aaXAxis)
                .yAxisArray(new AAYAxis[]{yAxis1})
                .tooltip(aaTooltip)
                .plotOptions(aaPlotOptions)
                .legend(aaLegend)
                .series(new Object[]{realValuesElement});
        // Changes the tooltip already attached to the options; the header shows the hovered
        // category, which is the hour, followed by the character 点.
        aaOptions.tooltip.shared(true).useHTML(false).headerFormat("<span style=\\\"font-size: 12px\\\">{point.key}点</span><br/>");
        return aaOptions;
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {/*交易趋势*/
            case 10:
                Result1<MarketTrade> marketTradeResult1 = (Result1<MarketTrade>) data;
                if (marketTradeResult1.success) {
                    dayAmt.setText("" + marketTradeResult1.result.dayAmt);
                    dayNum.setText("" + marketTradeResult1.result.dayNum);
                    // Both trade charts come from one reply: amounts as columns into ccv and
                    // counts as a line into line. A new channel filter therefore redraws both,
                    // whichever tab is showing.
                    AAOptions aaOptions = ColumnLineChart(marketTradeResult1.result.amtList, null, null,"column",true,"交易额（元）");
                    ccv.aa_drawChartWithChartOptions(aaOptions);
                    aaOptions = ColumnLineChart(null, marketTradeResult1.result.numList, null,"line",true,"交易笔数（笔）");
                    line.aa_drawChartWithChartOptions(aaOptions);
                }
                break;
            case 20:/*客流概况*/
                Result1<MarketFlow> marketFlowResult1 = (Result1<MarketFlow>) data;
                if (marketFlowResult1.success) {
                    accumulatedPassengerFlow.setText("" + marketFlowResult1.result.accumulatedPassengerFlow);
                    currentPassengerFlow.setText("" + marketFlowResult1.result.currentPassengerFlow);
                    maximumCapacity.setText("" + marketFlowResult1.result.maximumCapacity);
                    // Flow is drawn as an orange line into line2, which the tabs never hide.
                    AAOptions aaOptions= ColumnLineChart(null,null,marketFlowResult1.result.hourPassengerFlowList,"line",false,"客流人数（人）");
                    line2.aa_drawChartWithChartOptions(aaOptions);
                }
                break;
            case 30:/*采购测试概况*/
                Result1<MarketBook> marketBookResult1 = (Result1<MarketBook>) data;
                if (marketBookResult1.success) {
                    testMerchant.setText("" + marketBookResult1.result.testMerchant);
                    testBatch.setText("" + marketBookResult1.result.testBatch);
                    passRate.setText("" + marketBookResult1.result.passRate);
                    purchaseMerchant.setText("" + marketBookResult1.result.purchaseMerchant);
                    purchaseNumber.setText("" + marketBookResult1.result.purchaseNumber);
                    totalPurchase.setText("" + marketBookResult1.result.totalPurchase);
                }
                break;
        }
    }

    /**
     * The two tab cases mirror each other: each one highlights itself, greys the other, relabels
     * chart_type and shows only its own chart; right_img opens the channel filter.
     */
    @OnClick({R.id.right_img, R.id.tv_ccv, R.id.tv_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ccv:
                tv_ccv.setTextColor(getResources().getColor(R.color.white));
                tv_ccv.setBackgroundColor(getResources().getColor(R.color.blue4));
                tv_line.setTextColor(getResources().getColor(R.color.text1));
                tv_line.setBackgroundColor(getResources().getColor(R.color.hint4));
                chart_type.setText("交易额(元)");
                ccv.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                break;
            case R.id.tv_line:
                tv_line.setTextColor(getResources().getColor(R.color.white));
                tv_line.setBackgroundColor(getResources().getColor(R.color.blue4));
                tv_ccv.setTextColor(getResources().getColor(R.color.text1));
                tv_ccv.setBackgroundColor(getResources().getColor(R.color.hint4));
                chart_type.setText("交易笔数(笔)");
                line.setVisibility(View.VISIBLE);
                ccv.setVisibility(View.GONE);
                break;
            case R.id.right_img:
                // The order of these options must match the positions in the switch below: index 0
                // clears the filter with an empty string, and 1 to 3 map to channel codes.
                String[] strings = {"全部", "线下购买", "过秤订单", "线上购买"};
                MyDialog.Dialog_ActionSheet1(MarketTodayActivity.this, 0, strings, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int postion) {
                        switch (postion) {
                            case 0:
                                channelType = "";
                                break;
                            case 1:
                                channelType = "OFFLINE";
                                break;
                            case 2:
                                channelType = "SCALE";
                                break;
                            case 3:
                                channelType = "ONLINE";
                                break;
                        }
                        // Only the trade data is fetched again with the new channel. A position
                        // outside 0 to 3 leaves channelType unchanged but still repeats the
                        // request.
                        marketPresenter.marketTrade(MarketTodayActivity.this, channelType, zProgressHUD, 10);/*交易趋势*/
                    }
                });
                break;
        }
    }
}
