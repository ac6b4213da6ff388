/*
 * Shows one editable row per certificate, backed by two parallel lists: `strings` holds the
 * Certificates records, and `localMedias` holds the Certificates2 photo selections at the same
 * index. Each row has a numbered label, a delete button, a four-column photo grid driven by a
 * nested CheckGridImageAdapter2, and a date field filled from a date dialog. Edits are written
 * straight back into the list entries, and the row is then reported through OnItemClickListener.
 * Photo taps and the upload button go to OnItemClickListener1, so the host can pick pictures. Both
 * lists must keep the same length and order, because binding reads each of them at the same
 * position.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.enum1.CredentialsType;
import cn.selletia.heartsafetymerchant.model.market.Certificates;
import cn.selletia.heartsafetymerchant.model.market.Certificates2;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class HealtlhyAdapter extends RecyclerView.Adapter<HealtlhyAdapter.ViewHolder> implements View.OnClickListener{
   /**
    * Entry i of `strings` and entry i of `localMedias` describe the same row; the row count comes
    * from `strings` alone.
    */
   private ArrayList<Certificates> strings =new ArrayList<>();
    private ArrayList<Certificates2> localMedias =new ArrayList<>();
    private RequestOptions options;
    /**
     * Prefix for each row label, shown as name + (position + 1); for example, a name of "License"
     * at position 2 shows "License3".
     */
    public String name="";
    private Activity activity;


    /**
     * Stores the caller's list objects themselves, so removals and edits made here are visible to
     * the caller.
     */
    public HealtlhyAdapter(ArrayList<Certificates> strings,ArrayList<Certificates2> localMedias, Activity activity ,String name) {
        this.strings=strings;
        this.localMedias=localMedias;
        this.activity=activity;
        this.name=name;
    }
    public ArrayList<Certificates> getStrings() {
        return strings;
    }


    @Override
    public HealtlhyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_healthy_item, parent, false);
        view.setOnClickListener(this);
        return new HealtlhyAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final HealtlhyAdapter.ViewHolder holder, int position) {
        // The bound position is kept in the tag so the adapter-wide onClick can report which row
        // was tapped.
        holder.itemView.setTag(position);
        final int pos=position;
        holder.no.setText(name+(position+1));
        // Removes the same index from both lists so they stay aligned, then redraws every row
        // before notifying the listener.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strings.remove(pos);
                localMedias.remove(pos);
                notifyDataSetChanged();
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        //显示的列
        holder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
        //创建适配器，入参 1.context上下文 2.接口回调，即点击监听器
        final CheckGridImageAdapter2 mCheckGridImageAdapter = new CheckGridImageAdapter2(UIUtils.getContext(), null);
        mCheckGridImageAdapter.setWidthHeight(40, 40);// 设置宽高
        mCheckGridImageAdapter.setsmall(true);//是否是小图


        mCheckGridImageAdapter.setPhotograph(true);//是否可以添加
        // 将适配器放进rvPhoto中
        mCheckGridImageAdapter.setList(localMedias.get(position).selectList);
        // Limits the grid to one picture per row, which matches the size check that decides
        // whether a picture still needs loading.
        mCheckGridImageAdapter.setSelectMax(1);
        holder.rvPhoto.setAdapter(mCheckGridImageAdapter);
        // A tap on a grid picture forwards the row position, the picture index and that row's
        // selectList.
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position2, View v) {

                mOnItemphotoClickListener.onItemClick(position,position2,localMedias.get(position).selectList);
            }
        });
        // The upload button passes -1 as the picture index, which tells it apart from a tap on an
        // existing picture.
        holder.up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mOnItemphotoClickListener.onItemClick(position,-1,localMedias.get(position).selectList);
            }
        });
        // Deleting the grid picture hides the grid once it is empty and clears both the stored
        // fileUrl and the local selection, so the row no longer holds a photo in either form.
        mCheckGridImageAdapter.setOnDelPicClickListener(new CheckGridImageAdapter2.onDelPicClickListener() {
            @Override
            public void onDelPicClick(int picPosition) {
                if (mCheckGridImageAdapter.getList().size() == 0) {//添加图片没有内容隐藏
                    holder.rvPhoto.setVisibility(View.GONE);
                } else {
                    holder.rvPhoto.setVisibility(View.VISIBLE);
                }
                strings.get(position).fileUrl = "";
                localMedias.get(position).selectList.clear();
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        // Until the row's selectList holds its single picture, the stored fileUrl is handed to
        // MyBitmapUtils.LoadPic along with that list and the grid adapter.
        if(localMedias.get(position).selectList.size()!=1) {
            MyBitmapUtils.LoadPic(strings.get(position).fileUrl,localMedias.get(position).selectList,mCheckGridImageAdapter);
        }
        // The grid is shown if the row has either a remote fileUrl or a local pick, and hidden
        // only when both are empty.
        if (!StringUtil.isEmpty(strings.get(position).fileUrl) || localMedias.get(position).selectList.size() != 0) {
            holder.rvPhoto.setVisibility(View.VISIBLE);
        } else {
            holder.rvPhoto.setVisibility(View.GONE);
        }
        holder.time.setText(strings.get(position).effectiveTime);
        // A BUSSINESS certificate whose effectiveTime equals the fixed end date compared here
        // displays "长期" instead of the raw date.
        if(strings.get(position).credentialsType.equals(CredentialsType.BUSSINESS)){
            if(strings.get(position).effectiveTime.equals("9999-12-31")){
                holder.time.setText("长期");
            }
        }

        // 选择日期
        holder.r_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialog.Dialog_Date_Time(activity, new MyDialog.Text() {
                    @Override
                    public void Text(String string) {
                        // Keeps the first ten characters of the dialog result, the length of a
                        // yyyy-MM-dd string, so the result must be at least that long or substring
                        // throws.
                        holder.time.setText(string.substring(0,10));
                        strings.get(position).effectiveTime=string.substring(0,10);
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }, new boolean[]{true, true, true, false, false, false}, "选择日期");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts `strings` only, so `localMedias` must have at least as many entries for binding
        // to succeed.
        return strings.size();
    }

    @Override
    public void onClick(View v) {
        // Reports the tagged row position only when a listener is set; the other callbacks in
        // onBindViewHolder call both listeners without a null check, so both must be set before
        // the user interacts.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((int)v.getTag());
        }
    }

    /**
     * 增加元素
     */
    public void add(ArrayList<Certificates> data,ArrayList<Certificates2> data2) {
        strings.addAll(data);
        localMedias.addAll(data2);
        notifyDataSetChanged();
    }

    /**
     * Replaces only the certificate list, so the new list's length must still match `localMedias`.
     */
    public void refresh(ArrayList<Certificates> data) {
        strings = data;
        notifyDataSetChanged();
    }

    public ArrayList<Certificates> getList() {
        return strings;
    }

    public ArrayList<Certificates2> getList2() {
        return localMedias;
    }


    /**
     * position is the row, position2 is the picture index or -1 for the upload button, and list is
     * that row's selectList.
     */
    public interface OnItemClickListener1 {
        void onItemClick(int position, int position2,List<LocalMedia> list);

    }


    public interface OnItemClickListener {
        void onItemClick(int position);

    }


    private HealtlhyAdapter.OnItemClickListener mOnItemClickListener;
    private HealtlhyAdapter.OnItemClickListener1 mOnItemphotoClickListener;

    public void setOnItemClickListener(HealtlhyAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * An overload of the setter above, chosen by the listener's parameter type.
     */
    public void setOnItemClickListener(HealtlhyAdapter.OnItemClickListener1 listener) {
        this.mOnItemphotoClickListener = listener;
    }

    /**
     * ButterKnife fills each annotated field from the view id inside the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no)
        TextView no;
        @BindView(R.id.del)
        TextView del;
        @BindView(R.id.r_time)
        RelativeLayout r_time;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.rv_photo)
        RecyclerView rvPhoto;
        @BindView(R.id.up)
        TextView up;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
