// Stands in for AAChartCore's AATitle (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * A title and its style. Each setter sets the field of its name and returns this.
 */
public class AATitle {
    public String text;
    public AAStyle style;

    public AATitle text(String text) {
        this.text = text;
        return this;
    }

    public AATitle style(AAStyle style) {
        this.style = style;
        return this;
    }
}
