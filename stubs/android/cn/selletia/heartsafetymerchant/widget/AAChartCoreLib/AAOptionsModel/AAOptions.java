// Stands in for AAChartCore's AAOptions (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * The whole of a chart, as the renderer takes it. Each setter sets the field of its name and returns this.
 */
public class AAOptions {
    public AAChart chart;
    public AATitle title;
    public AAXAxis xAxis;
    public AAYAxis[] yAxisArray;
    public AATooltip tooltip;
    public AAPlotOptions plotOptions;
    public AALegend legend;
    public Object[] series;

    public AAOptions chart(AAChart chart) {
        this.chart = chart;
        return this;
    }

    public AAOptions title(AATitle title) {
        this.title = title;
        return this;
    }

    public AAOptions xAxis(AAXAxis xAxis) {
        this.xAxis = xAxis;
        return this;
    }

    public AAOptions yAxisArray(AAYAxis[] yAxisArray) {
        this.yAxisArray = yAxisArray;
        return this;
    }

    public AAOptions tooltip(AATooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public AAOptions plotOptions(AAPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
        return this;
    }

    public AAOptions legend(AALegend legend) {
        this.legend = legend;
        return this;
    }

    public AAOptions series(Object[] series) {
        this.series = series;
        return this;
    }
}
