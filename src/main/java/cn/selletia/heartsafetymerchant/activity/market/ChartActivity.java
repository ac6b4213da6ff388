/*
 * Draws a single horizontally scrollable column chart from fixed categories and values.
 * `configureDoubleYAxesAndColumnLineMixedChart` builds the chart, title, axis, tooltip, plot,
 * legend and series option objects and joins them into one AAOptions. `onCreate` then hands that
 * object to the AAChartView in `activity_chart`. Nothing is fetched; every number and label is a
 * literal in the builder method.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AAChartView;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAAnimation;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAChart;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAColumn;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AALabels;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AALegend;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AASeries;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAStyle;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AATitle;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AATooltip;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAXAxis;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAYAxis;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AAColor;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AAGradientColor;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools.AALinearGradientDirection;

import java.util.Map;

public class ChartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // The full options object is built before the view is looked up, because the draw call
        // takes it in one piece.
        AAOptions aaOptions = configureDoubleYAxesAndColumnLineMixedChart();

        AAChartView aaChartView = (AAChartView) findViewById(R.id.AAChartView);

        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    /**
     * Builds exactly one y-axis and one column series. The series is placed on the axis at index 0
     * of `yAxisArray`.
     */
    private AAOptions configureDoubleYAxesAndColumnLineMixedChart() {
        // A top-to-bottom gradient between two hex colours, used below as the fill of the only
        // series.
        Map gradientColorDic2 = AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom,
                "#0092FF",
                "#67C8FC");

        // Categories pair with `realValuesArr` by index, for 15 of each. For example, index 3 is
        // "南岸" with 6500. Repeated names still get their own columns, because positions are by
        // index.
        String[] category = new String[]{"市区", "万州", "江北", "南岸", "北碚", "市区", "万州", "江北", "南岸", "北碚", "市区", "万州", "江北", "南岸", "北碚"};
        Integer[] realValuesArr = new Integer[]{4600, 0, 0, 6500, 0, 4600, 0, 0, 6500, 7500, 4600, 5000, 5500, 6500, 7500};

        // Pinch zoom along x and panning are enabled. The scrollable plot area keeps at least 500
        // px of width, so 15 columns scroll sideways instead of being squeezed, and it starts
        // scrolled to the left edge.
        AAChart aaChart = new AAChart()
                .backgroundColor("#FFFFFF")
                .pinchType("x")
                .panning(true)
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(500)
                        .scrollPositionX(0));

        AATitle aaTitle = new AATitle()
                .text("");
        // This one light-grey label setting is shared by the x-axis and the y-axis.
        AALabels aaLabels = new AALabels()
                .enabled(true)
                .style(new AAStyle()
                        .color(AAColor.LightGray));

        AAXAxis aaXAxis = new AAXAxis()
                .visible(true)
                .labels(aaLabels)
                .min(0)
                .categories(category);

        // A shared tooltip lists every series at the touched point; with one series, it shows that
        // single value.
        AATooltip aaTooltip = new AATooltip()
                .enabled(true)
                .shared(true);

        AAPlotOptions aaPlotOptions = new AAPlotOptions()
                .series(new AASeries()
                        .animation(new AAAnimation()
                                .easing("easeTo")
                                .duration(1000)))  //图表动画效果
                .column(new AAColumn()
                        .grouping(false)
                        .pointPadding(0)        //数据点之间的距离值
                        .pointPlacement(0));

        // The legend is disabled, so its `x` and `y` offsets have no visible effect.
        AALegend aaLegend = new AALegend()
                .enabled(false)
                .floating(false)
                .x(30)
                .y(10);

        AASeriesElement realValuesElement = new AASeriesElement()
                .name("")
                .borderWidth(0)
                .color(gradientColorDic2)
                .yAxis(0)
                .data(realValuesArr);

        AAStyle aaYAxisTitleStyle = new AAStyle()
                .color("#1e90ff")
                .fontSize(14)
                .fontWeight("bold")
                .textOutline("0px 0px contrast");

        // A grid line width of 0 hides the horizontal grid. The title text is empty, so its bold
        // blue style has nothing to render.
        AAYAxis yAxis1 = new AAYAxis()
                .visible(true)
                .labels(aaLabels)
                .gridLineWidth(0)
                .title(new AATitle()
                        .text("")
                        .style(aaYAxisTitleStyle));

        // `yAxisArray` holds one axis, so the series' `yAxis(0)` index must stay 0 unless axes are
        // added.
        AAOptions aaOptions = new AAOptions()
                .chart(aaChart)
                .title(aaTitle)
                .xAxis(aaXAxis)
                .yAxisArray(new AAYAxis[]{yAxis1})
                .tooltip(aaTooltip)
                .plotOptions(aaPlotOptions)
                .legend(aaLegend)
                .series(new Object[]{
                        realValuesElement
                });


        return aaOptions;
    }
}
