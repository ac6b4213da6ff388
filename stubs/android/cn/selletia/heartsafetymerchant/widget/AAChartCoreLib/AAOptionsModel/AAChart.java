// Stands in for AAChartCore's AAChart (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * The chart's area: background, pinch and pan, scrollable plot area. Each setter sets the field of its name and returns this.
 */
public class AAChart {
    public Object backgroundColor;
    public String pinchType;
    public Boolean panning;
    public AAScrollablePlotArea scrollablePlotArea;

    public AAChart backgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChart pinchType(String pinchType) {
        this.pinchType = pinchType;
        return this;
    }

    public AAChart panning(boolean panning) {
        this.panning = panning;
        return this;
    }

    public AAChart scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
        return this;
    }
}
