/*
 * One generic adapter serves several market screens, with the row kind fixed by the type given to
 * the constructor. onCreateViewHolder picks a layout by that type, and onBindItem casts each
 * element of mDataList to the class the type expects. Rows of notices, violation lines and
 * processes carry a photo grid built by photos(), whose taps go to OnItemClickListener1 along with
 * the row and the grid's list. Notice fields report taps through OnItemTypeClickListener, and
 * whole-row taps go through BaseAdapter via setOnItemClickItem. setType1 and setDel only change
 * what the certificate and nucleic-acid rows show.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;
import cn.selletia.heartsafetymerchant.model.market.NucleicAcidTest;
import cn.selletia.heartsafetymerchant.model.market.ReservationBean;
import cn.selletia.heartsafetymerchant.model.market.SupervisionAssign;
import cn.selletia.heartsafetymerchant.model.market.SupervisionCertificates;
import cn.selletia.heartsafetymerchant.widget.Dialogs;

/**
 * The market screens' lists, one kind of row for each type: 21 a sheet (SupervisionAssign), 22 a
 * violation line (SupervisionAssign.Line), 23 a notice being written (AssignHandle), 24 a process
 * given feedback (SupervisionAssign.Processes), 25 the same as given, with its feedback photos, 6 a certificate (SupervisionCertificates) of
 * the kind set by setType1, 3 a price warning (a map of merchantName, goodsName, price, minPrice,
 * maxPrice), 30 an entry reservation (ReservationBean), 28 a nucleic-acid record (NucleicAcidTest) and 29
 * the same, whose rows show 删除 and answer taps only after setDel(true). The list is the caller's own: changes made through the rows land in its objects.
 */
public class DataAdapter<T> extends BaseAdapter<T> {
    /**
     * How many photos a notice or a feedback takes (the album's maximum).
     */
    private static final int MAX_PHOTOS = 2;

    /**
     * Used for inflating rows, for Glide and for the grids, in place of the parent's context.
     */
    private Context context;
    /**
     * Fixed at construction; every element must be of the class this type reads, or binding throws
     * ClassCastException.
     */
    private int type;
    private OnItemClickListener1 onItemClickListener1;
    private OnItemTypeClickListener onItemTypeClickListener;
    /**
     * The kind of the certificates shown (type 6): 0 营业执照, 1 健康证, 2 食品经营许可证.
     */
    private int type1;
    /**
     * Read only by type 29. It is false by default, so 删除 stays hidden until setDel(true).
     */
    private boolean del;
    /**
     * Indexed by type1, so the order must match 0, 1 and 2; a type1 outside that range throws when
     * a type 6 row is bound.
     */
    private static final String[] CERTIFICATE_KINDS = {"营业执照", "健康证", "食品经营许可证"};

    /**
     * A row tapped.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A photo of row item tapped (photo -1: the add cell), with the row's photos.
     */
    public interface OnItemClickListener1 {
        void onItemClick(int item, int photo, List<LocalMedia> selectList);
    }

    /**
     * A field of row item tapped; type says which (see the row's layout).
     */
    public interface OnItemTypeClickListener {
        void onItemClick(int item, int type);
    }

    public DataAdapter(Context context, ArrayList<T> list, int type) {
        super(list);
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickItem(final onItemClickListener listener) {
        // Adapts the caller's listener to BaseAdapter's listener, passing the position through
        // unchanged.
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * An overload of BaseAdapter's setOnItemClickListener, told apart by parameter type; it sets
     * only the photo-grid listener, not row taps.
     */
    public void setOnItemClickListener(OnItemClickListener1 listener) {
        onItemClickListener1 = listener;
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener listener) {
        onItemTypeClickListener = listener;
    }

    public List<T> getData() {
        // Returns the live list, not a copy, so edits to it change what the rows show once the
        // adapter is notified.
        return mDataList;
    }

    public void setType1(int type1) {
        // Read only at bind time and does not refresh anything, so rows already bound keep the old
        // kind until they are bound again.
        this.type1 = type1;
    }

    /**
     * Type 29: whether the rows can be deleted (show 删除 and answer taps).
     */
    public void setDel(boolean del) {
        this.del = del;
        // Rebinds every row so that 删除 and the row's tap handling follow the new flag at once.
        notifyDataSetChanged();
    }

    /**
     * Appends a page.
     */
    public void add(List<T> list) {
        addData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Types 24 and 25, and any type not listed, get the process layout; types 28 and 29 share
        // one layout.
        switch (type) {
            case 21:
                layout = R.layout.item_assign;
                break;
            case 22:
                layout = R.layout.item_assign_line;
                break;
            case 23:
                layout = R.layout.item_assign_handle;
                break;
            case 6:
                layout = R.layout.item_certificate;
                break;
            case 3:
                layout = R.layout.item_price_warning;
                break;
            case 30:
                layout = R.layout.item_two_text;
                break;
            case 28:
            case 29:
                layout = R.layout.item_nucleic;
                break;
            default:
                layout = R.layout.item_assign_process;
                break;
        }
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, final int position) {
        Holder holder = (Holder) viewHolder;
        // A type with no case here gets its layout but has nothing filled in.
        switch (type) {
            case 21:
                SupervisionAssign assign = (SupervisionAssign) mDataList.get(position);
                holder.text(R.id.tv_code).setText("交办单编号：" + assign.code);
                holder.text(R.id.tv_unit).setText(assign.unit);
                holder.text(R.id.tv_status).setText(assign.statusName + " · " + assign.stageName);
                holder.text(R.id.tv_time).setText("处理期限：" + assign.startTime + " 至 " + assign.endTime);
                break;
            case 22:
                SupervisionAssign.Line line = (SupervisionAssign.Line) mDataList.get(position);
                holder.text(R.id.tv_sub_cate).setText(line.subCate);
                holder.text(R.id.tv_time).setText(line.superviseTime);
                // Served photo URLs are turned into LocalMedia for the grid and shown without an
                // add cell.
                photos(holder, position, media(line.photos), false);
                break;
            case 23:
                AssignHandle handle = (AssignHandle) mDataList.get(position);
                holder.text(R.id.tv_title).setText(handle.title);
                // Fields 1 to 5 each report their own number when tapped, so the caller knows
                // which value was touched; the title does not react to taps.
                field(holder, position, R.id.tv_violation_time, handle.violationTime, 1);
                field(holder, position, R.id.tv_name, handle.name, 2);
                field(holder, position, R.id.tv_violation, handle.violation, 3);
                field(holder, position, R.id.tv_process_time, handle.processTime, 4);
                field(holder, position, R.id.tv_measures, Dialogs.handleText(handle), 5);
                // The notice's own selectList goes to the grid and back to the listener, so adding
                // to that list changes this notice's photos.
                photos(holder, position, handle.selectList, true);
                break;
            case 24:
            case 25:
                SupervisionAssign.Processes processes = (SupervisionAssign.Processes) mDataList.get(position);
                holder.text(R.id.tv_title).setText(processes.title);
                holder.text(R.id.tv_name).setText(processes.name);
                holder.text(R.id.tv_violation).setText(processes.violation);
                // Type 24 shows the process's own selectList with an add cell. Type 25 shows
                // photos2 converted to LocalMedia, with no add cell.
                photos(holder, position, type == 24 ? processes.selectList : media(processes.photos2), type == 24);
                break;
            case 6:
                SupervisionCertificates certificate = (SupervisionCertificates) mDataList.get(position);
                holder.text(R.id.tv_name).setText(certificate.merchantName);
                // The kind comes from type1 and is the same for every row; it is not taken from
                // the certificate.
                holder.text(R.id.tv_kind).setText(CERTIFICATE_KINDS[type1]);
                holder.text(R.id.tv_time).setText("有效期至：" + certificate.effectiveTime);
                break;
            case 3:
                // Unchecked cast: elements must be maps with these keys, and a missing key shows
                // as the word null in the price and range lines.
                Map<String, String> price = (Map<String, String>) mDataList.get(position);
                holder.text(R.id.tv_name).setText(price.get("merchantName"));
                holder.text(R.id.tv_goods).setText(price.get("goodsName"));
                holder.text(R.id.tv_price).setText("价格：" + price.get("price"));
                holder.text(R.id.tv_range).setText("范围：" + price.get("minPrice") + "–" + price.get("maxPrice"));
                break;
            case 30:
                ReservationBean reservation = (ReservationBean) mDataList.get(position);
                holder.text(R.id.tv_name).setText(reservation.merchantName + " · " + reservation.licensePlate);
                // Times are cut by position, as in yyyy-MM-dd HH:mm:ss. The first 16 characters of
                // startTime keep the day and hours:minutes, and characters 11 to 15 of endTime
                // keep only hours:minutes. A string shorter than 16 characters throws
                // StringIndexOutOfBoundsException. Any status other than WAREHOUSING shows 未入库.
                holder.text(R.id.tv_value).setText(reservation.startTime.substring(0, 16) + "~" + reservation.endTime.substring(11, 16)
                        + ("WAREHOUSING".equals(reservation.status) ? "  已入库" : "  未入库"));
                break;
            case 28:
            case 29:
                NucleicAcidTest test = (NucleicAcidTest) mDataList.get(position);
                holder.text(R.id.tv_name).setText(test.name + "  " + test.mobile);
                holder.text(R.id.tv_value).setText("检测时间：" + test.testTime);
                // Glide ties the load to the adapter's context, not to the row.
                Glide.with(context).load(test.image).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                // 删除 shows only for type 29 with del set; type 28 never shows it.
                holder.text(R.id.tv_del).setVisibility(type == 29 && del ? View.VISIBLE : View.GONE);
                if (type == 29 && !del) {
                    // Drops any click listener on the row view, so a tap does nothing while
                    // deletion is off.
                    holder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    /**
     * A field of a notice: its value, and a tap hands on (item, fieldType).
     */
    private void field(Holder holder, final int item, int id, String value, final int fieldType) {
        // Text and listener are set again on every bind, so a recycled view reports the row it now
        // shows.
        TextView textView = holder.text(id);
        textView.setText(value);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemClick(item, fieldType);
                }
            }
        });
    }

    /**
     * Served photos as the grid's items.
     */
    private static List<LocalMedia> media(List<String> urls) {
        // Builds a new list on every call, so nothing done in the grid is kept in the row's
        // object; null gives an empty list. Every entry is marked image/jpeg, whatever the URL.
        List<LocalMedia> photos = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setPictureType("image/jpeg");
                photos.add(media);
            }
        }
        return photos;
    }

    /**
     * The row's photo grid; with add, an add cell while there is room, and photos can be removed.
     */
    private void photos(Holder holder, final int item, final List<LocalMedia> list, boolean add) {
        RecyclerView rv = (RecyclerView) holder.itemView.findViewById(R.id.rv_pic);
        // A fresh four-column layout manager and a fresh grid adapter are created on each bind.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        CheckGridImageAdapter2 adapter = new CheckGridImageAdapter2(context, new CheckGridImageAdapter2.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (onItemClickListener1 != null) {
                    // -1 marks the add cell. The list passed is the one the grid shows, so
                    // whatever is added to it appears on the next bind.
                    onItemClickListener1.onItemClick(item, -1, list);
                }
            }
        });
        adapter.setPhotograph(add);
        adapter.setSelectMax(MAX_PHOTOS);
        adapter.setList(list);
        adapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (onItemClickListener1 != null) {
                    // position is the tapped photo's index in list.
                    onItemClickListener1.onItemClick(item, position, list);
                }
            }
        });
        rv.setAdapter(adapter);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }

        TextView text(int id) {
            // Looks the view up on every call without caching it, so each bind repeats the
            // searches.
            return (TextView) itemView.findViewById(id);
        }
    }
}
