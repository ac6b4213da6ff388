package cn.selletia.heartsafetymerchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.market.MoreAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's dialogs. Each shows at once; its buttons close it and then call back.
 */
public class MyDialog {

    public interface OnDialog {
        void onSuccess();
    }

    /**
     * The second choice of a two-way dialog (its confirm button).
     */
    public interface OnDialog2 {
        void onSuccess();
    }

    /**
     * The position of the item picked.
     */
    public interface ItemClick {
        void Item(int position);
    }

    /**
     * The text picked or typed.
     */
    public interface Text {
        void Text(String string);
    }

    /**
     * The start and end of a picked date range.
     */
    public interface DateText {
        void Text(Calendar start, Calendar end);
    }

    /**
     * The upgrade prompt: title, what is new, and 立即更新 / 以后再说.
     */
    public static Dialog Dialog_AppUpd(Activity activity, String title, String content, final OnDialog onDialog) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_app_upd);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        return buttons(activity, dialog, 0, null, new OnDialog2() {
            @Override
            public void onSuccess() {
                onDialog.onSuccess();
            }
        });
    }

    /**
     * A question with 取消 and 确定; 确定 calls onDialog.
     */
    public static Dialog Dialog_Two(Activity activity, String msg, OnDialog onDialog) {
        return Dialog_Two(activity, msg, onDialog, 0, "确定");
    }

    /**
     * As above, with the confirm text in the colour resource colorRes (0 keeps the theme colour).
     */
    public static Dialog Dialog_Two(Activity activity, String msg, OnDialog onDialog, int colorRes) {
        return Dialog_Two(activity, msg, onDialog, colorRes, "确定");
    }

    /**
     * As above, with okText in place of 确定.
     */
    public static Dialog Dialog_Two(Activity activity, CharSequence msg, final OnDialog onDialog, int colorRes, String okText) {
        return showTwo(activity, msg, "取消", okText, colorRes, null, new OnDialog2() {
            @Override
            public void onSuccess() {
                onDialog.onSuccess();
            }
        });
    }

    /**
     * A question whose two buttons both answer: 取消 calls onDialog, 确定 calls onDialog2.
     */
    public static Dialog Dialog_Two(Activity activity, String msg, OnDialog onDialog, OnDialog2 onDialog2) {
        return showTwo(activity, msg, "取消", "确定", 0, onDialog, onDialog2);
    }

    /**
     * As above, with the two buttons' texts given.
     */
    public static Dialog Dialog_Two(Activity activity, String msg, OnDialog onDialog, OnDialog2 onDialog2,
                                    String cancelText, String okText) {
        return showTwo(activity, msg, cancelText, okText, 0, onDialog, onDialog2);
    }

    /**
     * 取消 calls onDialog; the confirm button, reading okText in the colour resource colorRes,
     * calls onDialog2.
     */
    public static Dialog Dialog_Two_Color(Activity activity, String msg, OnDialog onDialog, OnDialog2 onDialog2,
                                          int colorRes, String okText) {
        return showTwo(activity, msg, "取消", okText, colorRes, onDialog, onDialog2);
    }

    /**
     * A message with one 确定 that closes it.
     */
    public static Dialog Dialog_One(Activity activity, String msg) {
        Dialog dialog = showTwo(activity, msg, "", "确定", 0, null, null);
        dialog.findViewById(R.id.btn_cancle).setVisibility(View.GONE);
        dialog.findViewById(R.id.line_button).setVisibility(View.GONE);
        return dialog;
    }

    /**
     * What to do after a record was added: 返回 calls onDialog, 继续新增 calls onDialog2.
     */
    public static Dialog Dialog_Trace(Activity activity, String msg, OnDialog onDialog, OnDialog2 onDialog2) {
        return showTwo(activity, msg, "返回", "继续新增", 0, onDialog, onDialog2);
    }

    private static Dialog showTwo(Activity activity, CharSequence msg, String cancelText, String okText, int colorRes,
                                  final OnDialog onCancel, final OnDialog2 onOk) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_two);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(msg);
        ((Button) dialog.findViewById(R.id.btn_cancle)).setText(cancelText);
        ((Button) dialog.findViewById(R.id.btn_enqure)).setText(okText);
        return buttons(activity, dialog, colorRes, onCancel, onOk);
    }

    /**
     * Wires the dialog's btn_cancle and btn_enqure: each closes it, then calls its callback (may be
     * null); btn_enqure's text takes the colour resource colorRes (0 keeps the theme colour).
     */
    private static Dialog buttons(Activity activity, final Dialog dialog, int colorRes, final OnDialog onCancel,
                                  final OnDialog2 onOk) {
        Button ok = (Button) dialog.findViewById(R.id.btn_enqure);
        if (colorRes != 0) {
            ok.setTextColor(activity.getResources().getColor(colorRes));
        }
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.onSuccess();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onOk != null) {
                    onOk.onSuccess();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The QR code of text, drawn with zxing.
     */
    public static Dialog Dialog_Qr(Activity activity, String text) {
        Bitmap bitmap;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text too long for a QR code: nothing to show.
            e.printStackTrace();
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_qr);
        ((ImageView) dialog.findViewById(R.id.iv_qr)).setImageBitmap(bitmap);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * One wheel of list, opening on index selected; 确定 hands back the index picked.
     */
    public static OptionsPickerView Dialog_Picker_One(Activity activity, String title, final ArrayList<String> list,
                                                      final ItemClick itemClick, int selected) {
        OptionsPickerView picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // An empty list has nothing to hand back.
                if (list.size() > 0) {
                    itemClick.Item(options1);
                }
            }
        }).setTitleText(title).build();
        picker.setPicker(list);
        picker.setSelectOptions(selected, 0, 0);
        picker.show();
        return picker;
    }

    /**
     * A sheet at the bottom listing items (in the colour resource colorRes, 0 for the default)
     * over 取消; a tap on an item closes it and hands back the item's position.
     */
    public static Dialog Dialog_ActionSheet1(Activity activity, int colorRes, String[] items, final ItemClick itemClick) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_action_sheet);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_items);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_action_sheet, layout, false);
            item.setText(items[i]);
            if (colorRes != 0) {
                item.setTextColor(activity.getResources().getColor(colorRes));
            }
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    itemClick.Item(position);
                }
            });
            layout.addView(item);
        }
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * A text box under title, holding text (hint when empty); 确定 (in the colour resource colorRes,
     * 0 for the theme colour) hands back what it holds.
     */
    public static Dialog Dialog_EditText(Activity activity, String title, String hint, String text, int colorRes,
                                         final Text onText) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_edit_text);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_text);
        editText.setHint(hint);
        editText.setText(text);
        return buttons(activity, dialog, colorRes, null, new OnDialog2() {
            @Override
            public void onSuccess() {
                onText.Text(editText.getText().toString());
            }
        });
    }

    /**
     * A date range: start and end are shown and changed in place (each row opens a date picker);
     * 确定 hands them back. The range itself is not checked.
     */
    public static Dialog Dialog_Date(Activity activity, Calendar start, Calendar end, String title, int colorRes,
                                     DateText dateText) {
        return Dialog_Date(activity, start, end, title, colorRes, dateText, null, null);
    }

    /**
     * As above, the pickers limited to minDate..maxDate (either may be null: no limit).
     */
    public static Dialog Dialog_Date(final Activity activity, final Calendar start, final Calendar end, String title,
                                     int colorRes, final DateText dateText, final Calendar minDate, final Calendar maxDate) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_date);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        if (StringUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        final TextView tvStart = (TextView) dialog.findViewById(R.id.tv_start);
        final TextView tvEnd = (TextView) dialog.findViewById(R.id.tv_end);
        tvStart.setText(StringUtil.getDate(start.getTime(), 1));
        tvEnd.setText(StringUtil.getDate(end.getTime(), 1));
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(activity, "开始日期", start, tvStart, minDate, maxDate);
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(activity, "结束日期", end, tvEnd, minDate, maxDate);
            }
        });
        return buttons(activity, dialog, colorRes, null, new OnDialog2() {
            @Override
            public void onSuccess() {
                dateText.Text(start, end);
            }
        });
    }

    private static void pickDate(Activity activity, String title, final Calendar calendar, final TextView textView,
                                 Calendar minDate, Calendar maxDate) {
        new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendar.setTime(date);
                textView.setText(StringUtil.getDate(date, 1));
            }
        }).setDate(calendar).setRangDate(minDate, maxDate).setTitleText(title).build().show();
    }

    /**
     * A date and time picker with every wheel, year to second.
     */
    public static TimePickerView Dialog_Date_Time(Activity activity, Text text) {
        return Dialog_Date_Time(activity, text, new boolean[]{true, true, true, true, true, true}, "选择时间");
    }

    /**
     * type says which of year, month, day, hour, minute, second get a wheel.
     */
    public static TimePickerView Dialog_Date_Time(Activity activity, Text text, boolean[] type, String title) {
        return Dialog_Date_Time(activity, text, type, title, false, false, true, false, "确定");
    }

    public static TimePickerView Dialog_Date_Time(Activity activity, Text text, boolean[] type, String title,
                                                  boolean cyclic, boolean centerLabel, boolean outSideCancelable,
                                                  boolean alphaGradient, String okText) {
        return Dialog_Date_Time(activity, text, type, title, cyclic, centerLabel, outSideCancelable, alphaGradient,
                okText, null, null, null);
    }

    /**
     * The picker opens on selected (null: now) and keeps within rangeStart..rangeEnd (either may
     * be null). cyclic makes the wheels come round; outSideCancelable lets a tap outside close it;
     * centerLabel and alphaGradient are looks of the library's wheel that these wheels don't draw.
     * 确定, reading okText, hands back "yyyy-MM-dd HH:mm:ss"; a field without a wheel keeps the
     * value of the date the picker opened on.
     */
    public static TimePickerView Dialog_Date_Time(Activity activity, final Text text, boolean[] type, String title,
                                                  boolean cyclic, boolean centerLabel, boolean outSideCancelable,
                                                  boolean alphaGradient, String okText, Calendar selected,
                                                  Calendar rangeStart, Calendar rangeEnd) {
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                text.Text(StringUtil.getDate(date, 0));
            }
        }).setType(type)
                .setTitleText(title)
                .isCyclic(cyclic)
                .setOutSideCancelable(outSideCancelable)
                .setSubmitText(okText)
                .setDate(selected)
                .setRangDate(rangeStart, rangeEnd)
                .build();
        picker.show();
        return picker;
    }

    /**
     * A drop-down list of items under anchor, width wide; a tap closes it and hands back the
     * item's position.
     */
    public static PopupWindow showTz(Activity activity, TextView anchor, int width, String[] items,
                                     final ItemClick itemClick) {
        ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.popup_tz, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_tz, R.id.tv_name, items));
        final PopupWindow popup = dropDown(listView, width);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                itemClick.Item(position);
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * A drop-down multi-select list under anchor, shown by adapter and starting from the
     * comma-joined names in selected. Rows toggle; 不限 (row 0) clears them and closes the list.
     * When the list closes, text gets the chosen names of items, comma-joined in items' order
     * ("" for none).
     */
    public static PopupWindow showTzMore(Activity activity, TextView anchor, int width, final String[] items,
                                         final MoreAdapter adapter, String selected, final Text text) {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.popup_tz_more, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setMap(selected);
        recyclerView.setAdapter(adapter);
        final PopupWindow popup = dropDown(recyclerView, width);
        adapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Map<String, String> map = adapter.getMap();
                StringBuilder names = new StringBuilder();
                for (String item : items) {
                    if (map.containsKey(item)) {
                        if (names.length() > 0) {
                            names.append(",");
                        }
                        names.append(item);
                    }
                }
                text.Text(names.toString());
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }

    private static PopupWindow dropDown(View content, int width) {
        PopupWindow popup = new PopupWindow(content,
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
