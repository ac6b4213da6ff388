package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools;

/**
 * Which way a linear gradient runs.
 */
public enum AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}
