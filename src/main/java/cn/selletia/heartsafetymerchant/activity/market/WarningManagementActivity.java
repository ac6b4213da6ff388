/*
 * A warning dashboard with five groups: continuous monitoring, certificates, price, merchant
 * conduct and customer flow. initView sends a single count request under code 10. onRequestSuccess
 * writes each count into its text view and greys any count of zero, with the bg35 background on
 * its box; non-zero counts keep the layout's own styling. Customer flow is also graded against two
 * thresholds, a warning level and a full level. Tapping a group row opens that group's detail
 * screen, except the flow row, which does nothing.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.WarningPromptCount;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

/**
 * 预警管理页面
 */
public class WarningManagementActivity extends MyBaseActivity {
    /**
     * Each *_b layout is the box behind the matching *_t count; the handler restyles both as a
     * pair.
     */
    @BindView(R.id.monitor_b1)
    RelativeLayout monitorB1;
    @BindView(R.id.monitor_t1)
    TextView monitorT1;
    @BindView(R.id.monitor_b2)
    RelativeLayout monitorB2;
    @BindView(R.id.monitor_t2)
    TextView monitorT2;
    @BindView(R.id.certificates_b1)
    RelativeLayout certificatesB1;
    @BindView(R.id.certificates_t1)
    TextView certificatesT1;
    @BindView(R.id.certificates_b2)
    RelativeLayout certificatesB2;
    @BindView(R.id.certificates_t2)
    TextView certificatesT2;
    @BindView(R.id.price_b1)
    RelativeLayout priceB1;
    @BindView(R.id.price_t1)
    TextView priceT1;
    @BindView(R.id.price_b2)
    RelativeLayout priceB2;
    @BindView(R.id.price_t2)
    TextView priceT2;
    @BindView(R.id.behavior_b)
    RelativeLayout behaviorB;
    @BindView(R.id.behavior_t)
    TextView behaviorT;
    @BindView(R.id.flow_b1)
    RelativeLayout flowB1;
    @BindView(R.id.flow_t1)
    TextView flowT1;
    /**
     * flowT2 and flowT3 show the two flow thresholds and have no background box of their own.
     */
    @BindView(R.id.flow_t2)
    TextView flowT2;
    @BindView(R.id.flow_t3)
    TextView flowT3;

    /**
     * Created with this activity, so the code-10 response arrives in onRequestSuccess.
     */
    private MarketPresenter marketPresenter = new MarketPresenter(this);


    @Override
    public int getView() {
        return R.layout.activity_warning_management;
    }

    @Override
    protected void initView() {
        title(true, "预警管理");

        // This is the screen's only request, and 10 is the only code the handler deals with.
        marketPresenter.warningPromptCount(this, zProgressHUD, 10);

    }

    /**
     * The click targets are the *_r rows, which are separate from the *_b boxes that get
     * recoloured.
     */
    @OnClick({R.id.monitor_r, R.id.price_r, R.id.behavior_r, R.id.certificates_r, R.id.flow_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.monitor_r://连续预警
                startActivity(new Intent(this, MonitorActivity.class));
                break;
            case R.id.price_r://价格预警
                startActivity(new Intent(this, PriceActivity.class));
                break;
            // This case breaks without starting an activity, so tapping the flow row has no
            // effect.
            case R.id.flow_r://人流预警

                break;
            case R.id.certificates_r://证件预警
                startActivity(new Intent(this, CertificatesActivity.class));
                break;
            case R.id.behavior_r://行为预警
                startActivity(new Intent(this, BehaviorActivity.class));

                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1<WarningPromptCount> warningResult1 = (Result1) data;
                if (warningResult1.success) {
                    //连续预警红绿灯
                    monitorT1.setText(warningResult1.result.monitorWarning.process + "");
                    // Adding "" turns each count into a string, so setText gets text rather than
                    // going to an int resource-id overload.
                    monitorT2.setText(warningResult1.result.monitorWarning.noProcess + "");
                    // Only a zero count changes the style (text3 colour, bg35 box); a non-zero
                    // count keeps whatever the layout defines.
                    if (warningResult1.result.monitorWarning.process == 0) {
                        monitorT1.setTextColor(UIUtils.getColor(R.color.text3));
                        monitorB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    if (warningResult1.result.monitorWarning.noProcess == 0) {
                        monitorT2.setTextColor(UIUtils.getColor(R.color.text3));
                        monitorB2.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    //证件预警
                    //百分比处理
                    certificatesT1.setText(Html.fromHtml(warningResult1.result.credentialsWarning.dueCount + "<font><small>（" + warningResult1.result.credentialsWarning.dueRate + "）</small></font>"));
                    // The certificate text is HTML: the count is followed by its rate in
                    // full-width brackets in small type. For example, a count of 3 with a rate of
                    // 10% renders as 3（10%）. The grey style depends on the count alone.
                    if (warningResult1.result.credentialsWarning.dueCount == 0) {
                        certificatesT1.setTextColor(UIUtils.getColor(R.color.text3));
                        certificatesB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    // The expiry count and rate are built the same way, and are greyed only when
                    // expireCount is 0.
                    certificatesT2.setText(Html.fromHtml(warningResult1.result.credentialsWarning.expireCount + "<font><small>（" + warningResult1.result.credentialsWarning.expireRate + "）</small></font>"));
                    if (warningResult1.result.credentialsWarning.expireCount == 0) {
                        certificatesT2.setTextColor(UIUtils.getColor(R.color.text3));
                        certificatesB2.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    //价格预警
                    priceT1.setText(warningResult1.result.priceWarning.high + "");
                    // The high and low price counts are plain numbers, each greyed on its own when
                    // it is zero.
                    if (warningResult1.result.priceWarning.high == 0) {
                        priceT1.setTextColor(UIUtils.getColor(R.color.text3));
                        priceB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    priceT2.setText(warningResult1.result.priceWarning.low + "");
                    if (warningResult1.result.priceWarning.low == 0) {
                        priceT2.setTextColor(UIUtils.getColor(R.color.text3));
                        priceB2.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    //商户行为数
                    behaviorT.setText(Html.fromHtml(warningResult1.result.codeOfConductWarning.warningCount + "<font><small>（" + warningResult1.result.codeOfConductWarning.warningRate + "）</small></font>"));
                    // The conduct count uses the same count-plus-rate HTML, greyed when
                    // warningCount is 0.
                    if (warningResult1.result.codeOfConductWarning.warningCount == 0) {
                        behaviorT.setTextColor(UIUtils.getColor(R.color.text3));
                        behaviorB.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    //人流预警
                    flowT1.setText(warningResult1.result.custFlowWarning.currentPerson + "");
                    // A zero flow count is greyed first, but the threshold checks below run
                    // afterwards and can override it. If warningPerson is also 0, then 0 >= 0
                    // gives the warning style.
                    if (warningResult1.result.custFlowWarning.currentPerson == 0) {
                        flowT1.setTextColor(UIUtils.getColor(R.color.text3));
                        flowB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg35));
                    }
                    // 预警人流大于等于预警值
                    if (warningResult1.result.custFlowWarning.currentPerson >= warningResult1.result.custFlowWarning.warningPerson) {
                        // Reached when currentPerson >= warningPerson. It replaces the plain
                        // number with the count plus a small （预警） tag, the text_order colour and
                        // the bg32 box.
                        flowT1.setText(Html.fromHtml(warningResult1.result.custFlowWarning.currentPerson + "<font><small>（预警）</small></font>"));
                        flowT1.setTextColor(UIUtils.getColor(R.color.text_order));
                        flowB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg32));
                    }
                    //预警人流大于等于最大预警值

                    if (warningResult1.result.custFlowWarning.currentPerson >= warningResult1.result.custFlowWarning.maxWarningPerson) {
                        // Checked after the warning test, so when both thresholds are met this
                        // full style overwrites the warning one. With warningPerson 50 and
                        // maxWarningPerson 80: 30 stays plain, 60 shows （预警）, and 90 first gets
                        // （预警） and then ends as （爆满） in red on bg36.
                        flowT1.setText(Html.fromHtml(warningResult1.result.custFlowWarning.currentPerson + "<font><small>（爆满）</small></font>"));
                        flowT1.setTextColor(UIUtils.getColor(R.color.red));
                        flowB1.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg36));
                    }


                    // Both thresholds are shown as plain numbers and are never restyled.
                    flowT2.setText(warningResult1.result.custFlowWarning.warningPerson + "");
                    flowT3.setText(warningResult1.result.custFlowWarning.maxWarningPerson + "");


                }
                break;
        }
    }
}
