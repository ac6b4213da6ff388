// Stands in for AAChartCore's AAXAxis (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * The x axis: its categories and labels. Each setter sets the field of its name and returns this.
 */
public class AAXAxis {
    public Boolean visible;
    public AALabels labels;
    public Number min;
    public String[] categories;

    public AAXAxis visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public AAXAxis labels(AALabels labels) {
        this.labels = labels;
        return this;
    }

    public AAXAxis min(Number min) {
        this.min = min;
        return this;
    }

    public AAXAxis categories(String[] categories) {
        this.categories = categories;
        return this;
    }
}
