/*
 * Lists the patrol records of a sign-in from the "route" extra, a serializable ArrayList of
 * PartolRecords.PartolRecord. Each record gets one inflated row, in list order, showing its item,
 * compliance, remark and up to two photos. The image helper hides a photo slot whose url is empty
 * and loads the rest with Glide.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.PartolRecords;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

/**
 * 足迹详情: the patrol records of a sign-in ("route"): for each its item, 合规 or 不合规, the
 * remark and the photos.
 */
public class FootprintDetailsActivity extends MyBaseActivity {

    @Override
    public int getView() {
        return R.layout.activity_footprint_details;
    }

    @Override
    protected void initView() {
        title(true, "足迹详情");
        LinearLayout records = (LinearLayout) findViewById(R.id.ll_records);
        ArrayList<PartolRecords.PartolRecord> route = (ArrayList<PartolRecords.PartolRecord>) getIntent().getSerializableExtra("route");
        for (PartolRecords.PartolRecord record : route) {
            // Only compliance 1 shows 合规; any other value, 0 included, shows 不合规.
            View row = getLayoutInflater().inflate(R.layout.item_footprint_details, records, false);
            ((TextView) row.findViewById(R.id.tv_item)).setText("巡检项 " + record.item);
            ((TextView) row.findViewById(R.id.tv_status)).setText(record.compliance == 1 ? "合规" : "不合规");
            ((TextView) row.findViewById(R.id.tv_remark)).setText(StringUtil.setIsEmpty2(record.remark));
            image((ImageView) row.findViewById(R.id.image1), record.image1);
            image((ImageView) row.findViewById(R.id.image2), record.image2);
            records.addView(row);
        }
    }

    private void image(ImageView view, String url) {
        // A record without a photo loses that slot rather than showing an empty frame.
        if (StringUtil.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(url).into(view);
        }
    }
}
