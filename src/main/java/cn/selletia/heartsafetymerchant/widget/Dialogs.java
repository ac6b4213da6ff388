/*
 * Static builders for the market screens' dialogs, each returning the Dialog it made. The two
 * pickers turn a list into a name array for MyDialog's action sheet and map the tapped position
 * back into the same list, so names and list stay index-aligned. The other three put a layout into
 * an inputdialog-styled Dialog and show it themselves. In each of them 取消 only dismisses, while 确定
 * dismisses, applies what was entered, then calls the caller's callback.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.PlusReduceAdapter;
import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

/**
 * The market screens' dialogs.
 */
public class Dialogs {

    /**
     * The merchant picked.
     */
    public interface ItemMerchant {
        void Merchant(Merchant merchant);
    }

    /**
     * The text of what was chosen.
     */
    public interface Text {
        void Text(String string);
    }

    /**
     * The merchants' names in a sheet; a tap hands on that merchant.
     */
    public static Dialog Dialog_Merchant(Activity activity, final ArrayList<Merchant> merchants, final ItemMerchant itemMerchant) {
        String[] names = new String[merchants.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = merchants.get(i).name;
        }
        return MyDialog.Dialog_ActionSheet1(activity, 0, names, new MyDialog.ItemClick() {
            @Override
            public void Item(int position) {
                // position indexes the list as it was when the sheet was built, so the list must
                // not change while the sheet is open.
                itemMerchant.Merchant(merchants.get(position));
            }
        });
    }

    /**
     * The measures of a notice (清退, 罚款金额, 停业天数, 警告公示), opening on what it holds; 确定
     * writes them into it (a blank or unreadable number as 0) and hands on their text.
     */
    public static Dialog Dialog_handle_choose(Activity activity, final AssignHandle assignHandle, final Text text) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_handle_choose);
        final CheckBox clearOut = (CheckBox) dialog.findViewById(R.id.cb_clear_out);
        final CheckBox warnAnno = (CheckBox) dialog.findViewById(R.id.cb_warn_anno);
        final EditText amt = (EditText) dialog.findViewById(R.id.et_amt);
        final EditText day = (EditText) dialog.findViewById(R.id.et_day);
        // The fields open on the notice's current measures; a zero amount or day count shows as an
        // empty box rather than 0.
        clearOut.setChecked(assignHandle.clearOut);
        warnAnno.setChecked(assignHandle.warnAnno);
        amt.setText(assignHandle.explainAmt > 0 ? String.valueOf(assignHandle.explainAmt) : "");
        day.setText(assignHandle.explainDay > 0 ? String.valueOf(assignHandle.explainDay) : "");
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_enqure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs after the dialog is gone.
                dialog.dismiss();
                assignHandle.clearOut = clearOut.isChecked();
                assignHandle.warnAnno = warnAnno.isChecked();
                try {
                    // For example "200" gives 200.0, while "" or "2x" throws and falls back to 0,
                    // which handleText then leaves out.
                    assignHandle.explainAmt = Double.parseDouble(amt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    assignHandle.explainAmt = 0;
                }
                try {
                    // Long parsing rejects decimals, so "1.5" days becomes 0.
                    assignHandle.explainDay = Long.parseLong(day.getText().toString().trim());
                } catch (NumberFormatException e) {
                    assignHandle.explainDay = 0;
                }
                // The notice object is changed in place before the callback, so the caller's own
                // reference already holds the new measures.
                text.Text(handleText(assignHandle));
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The measures of a notice as one text, "" for none.
     */
    public static String handleText(AssignHandle assignHandle) {
        // The order is fixed (clear-out, fine, closure days, warning), joined with 、, and an empty
        // list joins to "".
        ArrayList<String> measures = new ArrayList<>();
        if (assignHandle.clearOut) {
            measures.add("清退");
        }
        if (assignHandle.explainAmt > 0) {
            // explainAmt is a double, so a fine of 200 reads "罚款200.0元".
            measures.add("罚款" + assignHandle.explainAmt + "元");
        }
        if (assignHandle.explainDay > 0) {
            measures.add("停业" + assignHandle.explainDay + "天");
        }
        if (assignHandle.warnAnno) {
            measures.add("警告公示");
        }
        return TextUtils.join("、", measures);
    }

    /**
     * The item picked, as an Object for the caller to cast.
     */
    public interface ItemObject {
        void ItemObject(Object object);
    }

    /**
     * The test items' names in a sheet; a tap hands on that item.
     */
    public static Dialog Dialog_project(Activity activity, final ArrayList<listByItem> items, final ItemObject itemObject) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).name;
        }
        return MyDialog.Dialog_ActionSheet1(activity, 0, names, new MyDialog.ItemClick() {
            @Override
            public void Item(int position) {
                itemObject.ItemObject(items.get(position));
            }
        });
    }

    /**
     * The evaluation lines as check boxes ("+2", "-5"), checked as their choice; 确定 sets each
     * line's choice and hands on the list. bondEnable changes nothing here.
     */
    public static Dialog Dialog_plusreduce(Activity activity, final ArrayList<MerchantEvaluation2> groups,
                                           final ItemObject itemObject, boolean bondEnable) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_plusreduce);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_lines);
        final ArrayList<CheckBox> boxes = new ArrayList<>();
        // Boxes are added line by line within each group, group by group, and the 确定 handler walks
        // the same order to map box i back to its line.
        for (MerchantEvaluation2 group : groups) {
            for (MerchantEvaluation2.EvaluationItem line : group.lines) {
                CheckBox box = new CheckBox(activity);
                box.setText(PlusReduceAdapter.sign(line));
                box.setChecked(line.choice);
                boxes.add(box);
                layout.addView(box);
            }
        }
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_enqure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // i has to advance exactly as the build loop did; if groups or their lines change
                // while the dialog is open, the mapping shifts or runs out of range.
                int i = 0;
                for (MerchantEvaluation2 group : groups) {
                    for (MerchantEvaluation2.EvaluationItem line : group.lines) {
                        line.choice = boxes.get(i++).isChecked();
                    }
                }
                // Hands on the same groups list, changed in place, for the caller to cast back.
                itemObject.ItemObject(groups);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The reminder confirmed.
     */
    public interface Dismiss {
        void ok();
    }

    /**
     * Asks before a payment reminder (短信催缴) goes out: type 1 to one merchant, 2 to all unpaid
     * ones. With 不再提示 ticked, 确定 also stores "billNotice" (1) or "allBillNotice" (2), and the
     * bills screen then sends without asking.
     */
    public static Dialog Dialog_bill_notice(final Activity activity, final int type, final Dismiss dismiss) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_bill_notice);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(type == 1
                ? "将以短信提醒该商户缴费，是否确认？" : "将以短信提醒所有未缴费商户缴费，是否确认？");
        final CheckBox notice = (CheckBox) dialog.findViewById(R.id.cb_notice);
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_enqure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only a ticked box writes; 确定 without the tick leaves any stored flag as it was.
                if (notice.isChecked()) {
                    // Type 1 maps to billNotice and any other type to allBillNotice.
                    SharedPreferencesUtils.saveBoolean(activity, type == 1 ? "billNotice" : "allBillNotice", true);
                }
                dismiss.ok();
            }
        });
        dialog.show();
        return dialog;
    }
}
