// Stands in for AAChartCore's AASeriesElement (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator;

/**
 * One series: its name, kind, colour, axis and data. Each setter sets the field of its name and returns this.
 */
public class AASeriesElement {
    public String name;
    public String type;
    public Number borderWidth;
    public Object color;
    public Integer yAxis;
    public Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement type(String type) {
        this.type = type;
        return this;
    }

    public AASeriesElement borderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public AASeriesElement color(Object color) {
        this.color = color;
        return this;
    }

    public AASeriesElement yAxis(int yAxis) {
        this.yAxis = yAxis;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
