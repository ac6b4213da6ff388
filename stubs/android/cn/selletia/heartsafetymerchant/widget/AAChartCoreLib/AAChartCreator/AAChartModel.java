// Stands in for AAChartCore's AAChartModel (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator;

import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAAnimation;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAChart;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AALegend;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AASeries;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AATitle;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAXAxis;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAYAxis;

/**
 * A chart described in a few settings; aa_toAAOptions turns it into the full options.
 */
public class AAChartModel {
    private String chartType;
    private String zoomType;
    private String title;
    private String yAxisTitle;
    private boolean legendEnabled = true;
    private Integer yAxisGridLineWidth;
    private AAScrollablePlotArea scrollablePlotArea;
    private AASeriesElement[] series;
    private String[] categories;
    private String[] colorsTheme;
    private String animationType;
    private Integer animationDuration;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel zoomType(String zoomType) {
        this.zoomType = zoomType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel legendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(int yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    /**
     * The series' colours in turn.
     */
    public AAChartModel colorsTheme(String[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel animationType(String animationType) {
        this.animationType = animationType;
        return this;
    }

    public AAChartModel animationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    /**
     * The same chart as full options: each series without a kind of its own is of chartType and
     * takes the next colour of colorsTheme.
     */
    public AAOptions aa_toAAOptions() {
        AAAnimation animation = new AAAnimation().easing(animationType);
        if (animationDuration != null) {
            animation.duration(animationDuration);
        }
        AAYAxis yAxis = new AAYAxis().title(new AATitle().text(yAxisTitle));
        if (yAxisGridLineWidth != null) {
            yAxis.gridLineWidth(yAxisGridLineWidth);
        }
        // Unlike AAChartCore, whose options take chartType as the chart's type and colorsTheme as
        // their colors list, this stub writes both onto each series element that lacks its own,
        // changing the caller's elements in place. Colour i is colorsTheme[i % length], so five
        // series over a three-colour theme take colours 0, 1, 2, 0, 1.
        for (int i = 0; series != null && i < series.length; i++) {
            if (series[i].type == null) {
                series[i].type(chartType);
            }
            if (series[i].color == null && colorsTheme != null) {
                series[i].color(colorsTheme[i % colorsTheme.length]);
            }
        }
        return new AAOptions()
                .chart(new AAChart().pinchType(zoomType).scrollablePlotArea(scrollablePlotArea))
                .title(new AATitle().text(title))
                .xAxis(new AAXAxis().categories(categories))
                .yAxisArray(new AAYAxis[]{yAxis})
                .plotOptions(new AAPlotOptions().series(new AASeries().animation(animation)))
                .legend(new AALegend().enabled(legendEnabled))
                .series(series);
    }
}
