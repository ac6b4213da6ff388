// Stands in for AAChartCore's AAColumn (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * How columns are drawn. Each setter sets the field of its name and returns this.
 */
public class AAColumn {
    public Boolean grouping;
    public Number pointPadding;
    public Number pointPlacement;

    public AAColumn grouping(boolean grouping) {
        this.grouping = grouping;
        return this;
    }

    public AAColumn pointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
        return this;
    }

    public AAColumn pointPlacement(Number pointPlacement) {
        this.pointPlacement = pointPlacement;
        return this;
    }
}
