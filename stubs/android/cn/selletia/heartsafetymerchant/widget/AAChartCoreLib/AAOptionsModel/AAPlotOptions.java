// Stands in for AAChartCore's AAPlotOptions (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * What every series, and every column series, shares. Each setter sets the field of its name and returns this.
 */
public class AAPlotOptions {
    public AASeries series;
    public AAColumn column;

    public AAPlotOptions series(AASeries series) {
        this.series = series;
        return this;
    }

    public AAPlotOptions column(AAColumn column) {
        this.column = column;
        return this;
    }
}
