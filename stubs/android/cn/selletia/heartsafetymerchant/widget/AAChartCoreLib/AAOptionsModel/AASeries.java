// Stands in for AAChartCore's AASeries (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * What every series shares. Each setter sets the field of its name and returns this.
 */
public class AASeries {
    public AAAnimation animation;

    public AASeries animation(AAAnimation animation) {
        this.animation = animation;
        return this;
    }
}
