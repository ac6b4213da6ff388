// Stands in for AAChartCore's AAYAxis (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * A y axis. Each setter sets the field of its name and returns this.
 */
public class AAYAxis {
    public Boolean visible;
    public AALabels labels;
    public Number gridLineWidth;
    public AATitle title;

    public AAYAxis visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public AAYAxis labels(AALabels labels) {
        this.labels = labels;
        return this;
    }

    public AAYAxis gridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
        return this;
    }

    public AAYAxis title(AATitle title) {
        this.title = title;
        return this;
    }
}
