/*
 * Draws a scrollable single-series column chart by filling an AAChartModel and converting it into
 * AAOptions for the view in `activity_chart2`. `onCreate` must call `configureChartModel` before
 * `aa_toAAOptions`, because `aaChartModel` stays null until that method assigns it.
 * `configureColumnChartAndBarChartStyle` only changes an existing model, so it has the same
 * ordering need.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AAChartModel;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AAChartView;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAChartCreator.AASeriesElement;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.selletia.heartsafetymerchant.widget.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;

public class ChartActivity2 extends AppCompatActivity {

    private AAChartModel aaChartModel;
    private AAChartView aaChartView1;
    private AAOptions aaOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart2);

        aaChartView1 = (AAChartView) findViewById(R.id.AAChartView1);


        configureChartModel();
        // This needs `configureChartModel` to have run; otherwise `aaChartModel` is null and this
        // line throws.
        aaOptions = this.aaChartModel.aa_toAAOptions();
        aaChartView1.aa_drawChartWithChartOptions(aaOptions);

    }


    private void configureChartModel() {
        // Fifteen values form the only series. The chart model here gets no categories.
        Integer[] realValuesArr = new Integer[]{4600, 5000, 5500, 6500, 7500, 4600, 5000, 5500, 6500, 7500, 4600, 5000, 5500, 6500, 7500};

        aaChartModel = new AAChartModel()
                .chartType("column")
                .zoomType("x")
                .title("")
                .yAxisTitle("")
                .legendEnabled(true)
                .yAxisGridLineWidth(0)
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(500)
                        .scrollPositionX(0))
                .series(new AASeriesElement[]{
                        new AASeriesElement().name("Tokyo").data(realValuesArr)
                });
    }

    /**
     * Changes categories, colours and animation on the model in place; calling it before
     * `configureChartModel` would dereference null.
     */
    private void configureColumnChartAndBarChartStyle() {
        aaChartModel
                .categories(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"})
                .legendEnabled(true)
                .colorsTheme(new String[]{"#fe117c", "#ffc069", "#06caf4", "#7dffc0"})
                .animationType("easeOutCubic")
                .animationDuration(1200);

    }
}
