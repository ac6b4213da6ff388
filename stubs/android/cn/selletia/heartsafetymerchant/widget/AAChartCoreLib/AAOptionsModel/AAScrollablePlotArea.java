// Stands in for AAChartCore's AAScrollablePlotArea (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * A plot area wider than the view, scrolled sideways. Each setter sets the field of its name and returns this.
 */
public class AAScrollablePlotArea {
    public Integer minWidth;
    public Number scrollPositionX;

    public AAScrollablePlotArea minWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(Number scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
        return this;
    }
}
