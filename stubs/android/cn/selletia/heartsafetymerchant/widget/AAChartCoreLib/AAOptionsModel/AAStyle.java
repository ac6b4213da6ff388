// Stands in for AAChartCore's AAStyle (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * A text style. Each setter sets the field of its name and returns this.
 */
public class AAStyle {
    public String color;
    public Number fontSize;
    public String fontWeight;
    public String textOutline;

    public AAStyle color(String color) {
        this.color = color;
        return this;
    }

    public AAStyle fontSize(Number fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public AAStyle fontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }

    public AAStyle textOutline(String textOutline) {
        this.textOutline = textOutline;
        return this;
    }
}
