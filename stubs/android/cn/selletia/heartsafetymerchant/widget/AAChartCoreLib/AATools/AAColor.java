// Stands in for AAChartCore's AAColor (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools;

/**
 * Named colours.
 */
public class AAColor {
    public static final String LightGray = "#d3d3d3";
}
