// Stands in for AAChartCore's AAGradientColor (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AATools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gradient fills, as the renderer takes a colour.
 */
public class AAGradientColor {

    /**
     * A fill running in direction from startColor to endColor: {linearGradient: {x1, y1, x2, y2},
     * stops: [[0, startColor], [1, endColor]]}.
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        int[] line;
        switch (direction) {
            case ToTop:
                line = new int[]{0, 1, 0, 0};
                break;
            case ToLeft:
                line = new int[]{1, 0, 0, 0};
                break;
            case ToRight:
                line = new int[]{0, 0, 1, 0};
                break;
            default:
                line = new int[]{0, 0, 0, 1};
                break;
        }
        Map<String, Object> gradient = new LinkedHashMap<>();
        gradient.put("x1", line[0]);
        gradient.put("y1", line[1]);
        gradient.put("x2", line[2]);
        gradient.put("y2", line[3]);
        Map<String, Object> color = new LinkedHashMap<>();
        color.put("linearGradient", gradient);
        color.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return color;
    }
}
