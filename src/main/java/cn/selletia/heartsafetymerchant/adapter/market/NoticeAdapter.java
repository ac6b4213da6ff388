/*
 * Lists notification items of one kind, chosen by the `type` passed at construction. Type 1 binds
 * Notice items into item_notice with MyView1, and type 2 binds NoticeWarning items into
 * item_notice2 with MyView2, including a coloured status. Type 3 inflates item_notice into MyView2
 * and binds nothing but the tag. Icons are picked by matching string codes to indexes in the
 * drawable arrays. A row tap reads the position stored in the view tag and passes it to
 * onClickItem.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.model.market.Notice;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import java.util.ArrayList;

/**
 * T must match `type`, Notice for 1 and NoticeWarning for 2, because onBindViewHolder casts each
 * item to that class.
 */
public class NoticeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * These labels follow the same order as the moduleId cases in setNoticeImg, so label i pairs
     * with imges[i].
     */
    private String names[]={"任务协同","预警通知","督查交办","系统消息","检测预约"};
    /**
     * Indexes 0 to 6 are used by setImg, in the order of its warnType cases.
     */
    private int abnormals[]={
            R.mipmap.abnormal1,
            R.mipmap.abnormal2,
            R.mipmap.abnormal3,
            R.mipmap.abnormal4,
            R.mipmap.abnormal5,
            R.mipmap.abnormal6,
            R.mipmap.abnormal7,
    };
    /**
     * Indexes 0 to 4 are used by setNoticeImg, one per moduleId case.
     */
    private int imges[] =
            new int[]{
                    R.mipmap.notice1,
                    R.mipmap.notice2,
                    R.mipmap.notice3,
                    R.mipmap.notice4,
                    R.mipmap.notice5,
                    R.mipmap.notice6,
                    R.mipmap.notice7,
            };
    public static class MyView1 extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private LinearLayout linearLayout;
        private ImageView img;
        private TextView time;
        private ImageView red;
        private TextView content;
        public MyView1(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            img= (ImageView) itemView.findViewById(R.id.img);
            red= (ImageView) itemView.findViewById(R.id.red);

        }
    }
    /**
     * Same lookups as MyView1, plus the status text that type 2 colours.
     */
    public static class MyView2 extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private LinearLayout linearLayout;
        private ImageView img;
        private TextView time;
        private ImageView red;
        private TextView status;
        private TextView content;
        public MyView2(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content= (TextView) itemView.findViewById(R.id.content);
            img= (ImageView) itemView.findViewById(R.id.img);
            red= (ImageView) itemView.findViewById(R.id.red);
            status= (TextView) itemView.findViewById(R.id.status);

        }
    }
   private Context context;
    private ArrayList<T> list=new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private int type;
    /**
     * `type` is fixed for the adapter's lifetime, so every row uses one layout and
     * onCreateViewHolder ignores viewType.
     */
    public NoticeAdapter(Context context, int type) {
        this.context = context;
        this.type=type;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view=null;
       RecyclerView.ViewHolder vh=null;
        if(type==1){
            view = mLayoutInflater.inflate(R.layout.item_notice, parent, false);
            vh = new MyView1(view);
        }else if(type==2){
            view = mLayoutInflater.inflate(R.layout.item_notice2, parent, false);
            vh = new MyView2(view);
        }else  if(type==3){
            view = mLayoutInflater.inflate(R.layout.item_notice, parent, false);
            vh = new MyView2(view);
        }

        // Every row shares this adapter as its click listener, which identifies the row through
        // the tag set during binding.
        view.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        if(type==1) {
            Notice notice = (Notice) list.get(position);
            MyView1 mHolder = (MyView1) holder;
            mHolder.tv_name.setText(notice.moduleName);
            mHolder.content.setText(notice.content);
            mHolder.time.setText(notice.createTime);
            setNoticeImg(mHolder.img, notice.moduleId);
            // The red marker is shown when readStatus is true and hidden otherwise, set both ways
            // so recycled views don't keep a stale marker.
            if(notice.readStatus){
                mHolder.red.setVisibility(View.VISIBLE);
            }else {
                mHolder.red.setVisibility(View.GONE);
            }
        }else if(type==2) {
            NoticeWarning noticeWarning = (NoticeWarning) list.get(position);
            MyView2 mHolder = (MyView2) holder;
            mHolder.tv_name.setText(noticeWarning.typeName);
            mHolder.time.setText(noticeWarning.createdTime);
            mHolder.content.setText(noticeWarning.orgName);
            mHolder.status.setText(noticeWarning.statusName);
            // setTaskColor styles only INIT and FINISH; other status values get no colour or
            // background here.
            setTaskColor(mHolder.status,noticeWarning.status);
            setImg(mHolder.img, noticeWarning.type);
            if(noticeWarning.readStatus){
                mHolder.red.setVisibility(View.VISIBLE);
            }else {
                mHolder.red.setVisibility(View.GONE);
            }
        }else if(type==3) {
        }
    }

    /**
     * Switching on a null String throws NullPointerException, so moduleId must be non-null; an
     * unmatched code leaves the image unchanged.
     */
    private void setNoticeImg(ImageView img,String moduleId) {
        switch (moduleId) {
            case "NOTICE_TASK"://任务协同
                img.setImageDrawable(UIUtils.getResources().getDrawable(imges[0]));
                break;
            case "NOTICE_WARING"://预警通知
                img.setImageDrawable(UIUtils.getResources().getDrawable(imges[1]));
                break;
            case "NOTICE_SUPERVISE"://督查交办
                img.setImageDrawable(UIUtils.getResources().getDrawable(imges[2]));
                break;
            case "NOTICE_SYS"://系统消息
                img.setImageDrawable(UIUtils.getResources().getDrawable(imges[3]));
                break;
            case "NOTICE_TESTAPPOINT"://检测预约
                img.setImageDrawable(UIUtils.getResources().getDrawable(imges[4]));
                break;
        }
    }

    /**
     * Maps each warnType code to its index in abnormals; the same null and no-match rules as
     * setNoticeImg apply.
     */
    private void setImg(ImageView img,String warnType) {
        switch (warnType) {
            case "PASSENGER_FLOW"://客流量
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[0]));
                break;
            case "DEVICE_ABNORMAL"://设备预警
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[1]));
                break;
            case "EVALUATION"://测评异常
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[2]));
                break;
            case "EXPIRED_LICENSE"://证照逾期
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[3]));
                break;
            case "PRICE_WARN"://价格异常
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[4]));
                break;
            case "BEHAVIOR"://可疑行为
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[5]));
                break;
            case "NUCLEIC_ACID_TEST"://核酸检测异常
                img.setImageDrawable(UIUtils.getResources().getDrawable(abnormals[6]));
                break;
        }
    }

    /**
     * INIT gets the red3 text colour with the bg32 background, and FINISH gets green1 with bg33.
     */
    private void setTaskColor(TextView task_status,String status) {
        switch (status) {
            case "INIT":
                task_status.setTextColor(UIUtils.getColor(R.color.red3));
                task_status.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg32));
                break;
            case "FINISH":
                task_status.setTextColor(UIUtils.getColor(R.color.green1));
                task_status.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg33));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onClick(View v) {
        if (onClickItem != null) {
            onClickItem.onClickItem((int)v.getTag());
        }
    }
    /**
     * Appends to the current list, which after upData is the caller's own list object.
     */
    public void add(ArrayList<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * show up on the next redraw.
     */
    public void upData(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public ArrayList<T> getData(){
return list;
    }
    /**
     * Reports the index captured at construction instead of reading the view tag.
     */
    class MyOnClick implements View.OnClickListener {
        private int i;

        //构造函数
        MyOnClick(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            if (onClickItem != null) {
                onClickItem.onClickItem(i);
            }
        }
    }

    /**
     * Stays null until set, and row taps are ignored while it is null.
     */
    private OnClickItem onClickItem;
    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
