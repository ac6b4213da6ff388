// Stands in for AAChartCore's AALinearGradientDirection (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools;

/**
 * Which way a linear gradient runs.
 */
public enum AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}
