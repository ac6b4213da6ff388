package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools;

/**
 * Named colours.
 */
public class AAColor {
    public static final String LightGray = "#d3d3d3";
}
