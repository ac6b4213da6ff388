// Stands in for AAChartCore's AATooltip (the chart library that the app bundles under this package):
// only the members that the app calls.
package cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel;

/**
 * The tooltip shown over a point. Each setter sets the field of its name and returns this.
 */
public class AATooltip {
    public Boolean enabled;
    public Boolean shared;
    public Boolean useHTML;
    public String headerFormat;

    public AATooltip enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AATooltip shared(boolean shared) {
        this.shared = shared;
        return this;
    }

    public AATooltip useHTML(boolean useHTML) {
        this.useHTML = useHTML;
        return this;
    }

    public AATooltip headerFormat(String headerFormat) {
        this.headerFormat = headerFormat;
        return this;
    }
}
