// Stands in for AAChartCore's AALabels (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * An axis's labels. Each setter sets the field of its name and returns this.
 */
public class AALabels {
    public Boolean enabled;
    public AAStyle style;

    public AALabels enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AALabels style(AAStyle style) {
        this.style = style;
        return this;
    }
}
