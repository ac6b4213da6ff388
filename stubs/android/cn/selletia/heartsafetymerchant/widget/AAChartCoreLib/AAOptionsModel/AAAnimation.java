// Stands in for AAChartCore's AAAnimation (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * How a series is animated in. Each setter sets the field of its name and returns this.
 */
public class AAAnimation {
    public String easing;
    public Integer duration;

    public AAAnimation easing(String easing) {
        this.easing = easing;
        return this;
    }

    public AAAnimation duration(int duration) {
        this.duration = duration;
        return this;
    }
}
