// Stands in for AAChartCore's AALegend (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * The legend and where it sits. Each setter sets the field of its name and returns this.
 */
public class AALegend {
    public Boolean enabled;
    public Boolean floating;
    public Number x;
    public Number y;

    public AALegend enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AALegend floating(boolean floating) {
        this.floating = floating;
        return this;
    }

    public AALegend x(Number x) {
        this.x = x;
        return this;
    }

    public AALegend y(Number y) {
        this.y = y;
        return this;
    }
}
