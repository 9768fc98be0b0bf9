/*
 * Renders question items in a RecyclerView with two row layouts: items whose type is "1" use a
 * layout with an image grid, and all others use a text-only layout. getItemViewType picks the
 * layout, onCreateViewHolder inflates it into the matching holder, and onBindViewHolder dispatches
 * on the holder class to fill the avatar, gender icon, texts, reward and time. Taps on the row,
 * heat area, avatar and image grid are reported by position through ClickReceiveInterFace, which
 * the host must set with setClickInterFace before any tap. One ImageCacheUtils instance is created
 * on first need and reused for every row.
 */
package io.dcloud.H5A9C1555.code.home.home.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the grid click callback so the adapter itself receives image taps, as registered in
 * initImageRecycler.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {

    /**
     * Held by reference, not copied, so the caller's later changes to this list are what the
     * adapter shows once it is notified.
     */
    private List<JsonBeanRecycler> mData;
    private Context context;
    public static final int TYPE_First_IMAGE = 0;   //带图集
    public static final int TYPE_SECOND_IMAGE = 1;  //一般item
    /**
     * Created lazily on the first row that has an avatar URL and then shared by all rows.
     */
    private ImageCacheUtils imageUtils;
    /**
     * Every click listener below calls this directly, so it must be assigned before the first tap.
     */
    public ClickReceiveInterFace clickInterFace;

    public QuestionListAdapter(List<JsonBeanRecycler> mData,Context context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * viewType is the value from getItemViewType. TYPE_First_IMAGE gets the grid layout and a
     * FirstHolder; any other value gets the content layout and a SecondHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        //进行判断显示类型，来创建返回不同的View
        if (viewType == TYPE_First_IMAGE) {
            view = View.inflate(parent.getContext(), R.layout.question_image_item, null);
            return new FirstHolder(view);
        } else {
            view = View.inflate(parent.getContext(), R.layout.question_content_item, null);
            return new SecondHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed in onCreateViewHolder, decides which filler runs. A holder of
        // neither class is left untouched.
        if (holder instanceof FirstHolder) {

            setFirstDetials((FirstHolder) holder, position);
        }else if(holder instanceof SecondHolder){
            setSecondDetials((SecondHolder) holder, position);
        }
    }

    /**
     * 初始化有图集的控件
     * @param holder
     * @param position
     */
    private void setFirstDetials(FirstHolder holder, int position) {
        // The position is captured when the row is bound, and that position is what each tap
        // reports.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });

        // The grid is filled only for a non-null, non-empty URL list.
        List<String> stringList = mData.get(position).getStringList();
        if(stringList != null && stringList.size() != 0){
            initImageRecycler(holder.nineGridTestLayout,stringList,position);
        }
        holder.llHeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemHeatClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });

        // Gender 1 shows the boy icon. Any other value, 0 included, shows the girl icon.
        if (mData.get(position).getGender() == 1){
            holder.ivSex.setImageResource(R.drawable.home_qs_boy);
        }else{
            holder.ivSex.setImageResource(R.drawable.home_qs_girl);
        }
        // The avatar is loaded only when the URL is non-empty. With an empty URL, ivHead is not
        // changed here.
        String imageUrl = mData.get(position).getImageUrl();
        if(!StringUtils.isEmpty(imageUrl)){
            if (imageUtils == null) {
                imageUtils = new ImageCacheUtils(context);
            }
            imageUtils.display(holder.ivHead,imageUrl);
        }
        // Each text is set only when its value is non-empty. Otherwise the view is cleared.
        if(!StringUtils.isEmpty(mData.get(position).getNickname())){
            holder.tvPctType.setText(mData.get(position).getNickname());
        }else{
            holder.tvPctType.setText("");
        }
        // The location is shown when either province or city is non-empty, and the two are joined
        // by two spaces. For example, "A" and "B" give "A  B".
        if(!StringUtils.isEmpty(mData.get(position).getProvinceId()) || !StringUtils.isEmpty(mData.get(position).getCityId())){
            holder.tvLocation.setText(mData.get(position).getProvinceId() + "  " + mData.get(position).getCityId());
        }else{
            holder.tvLocation.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getTitle())){
            holder.tvContent.setText(mData.get(position).getTitle());
        }else{
            holder.tvContent.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getAnswerNum())){
            holder.tvPeople.setText(mData.get(position).getAnswerNum());
        }else{
            holder.tvPeople.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getHeat())){
            holder.tvHeat.setText(mData.get(position).getHeat());
        }else{
            holder.tvHeat.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getEachReward())){
            // The reward gets the suffix 元 with no space, so "5" becomes "5元". The text-only row
            // puts a space before it.
            holder.tvPctMoney.setText(mData.get(position).getEachReward() + "元");
        }else{
            holder.tvPctMoney.setText("");
        }
        // Only a time string with no '-' and no ':' is read as a long and formatted by
        // MyDateUtils.getTimeFormatText. A string with either character, or an empty one, does not
        // set tvTime here.
        if(!StringUtils.isEmpty(mData.get(position).getCreatedTime())){
            String createdTime = mData.get(position).getCreatedTime();
            if(!StringUtils.isEmpty(createdTime)){
                if(!createdTime.contains("-") && !createdTime.contains(":")){
                    holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(mData.get(position).getCreatedTime())));
                }
            }
        }
    }

    /**
     * 初始化不带图集的控件
     * @param holder
     * @param position
     */
    private void setSecondDetials(SecondHolder holder, int position) {
        // Same bindings as setFirstDetials, except that this layout has no image grid.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        holder.llHeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemHeatClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });

        if (mData.get(position).getGender() == 1){
            holder.ivSex.setImageResource(R.drawable.home_qs_boy);
        }else{
            holder.ivSex.setImageResource(R.drawable.home_qs_girl);
        }
        String imageUrl = mData.get(position).getImageUrl();
        if(!StringUtils.isEmpty(imageUrl)){
            if (imageUtils == null) {
                imageUtils = new ImageCacheUtils(context);
            }
            imageUtils.display(holder.ivHead,imageUrl);
        }
        if(!StringUtils.isEmpty(mData.get(position).getNickname())){
            holder.tvPctType.setText(mData.get(position).getNickname());
        }else{
            holder.tvPctType.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getProvinceId()) || !StringUtils.isEmpty(mData.get(position).getCityId())){
            holder.tvLocation.setText(mData.get(position).getProvinceId() + "  " + mData.get(position).getCityId());
        }else{
            holder.tvLocation.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getTitle())){
            holder.tvContent.setText(mData.get(position).getTitle());
        }else{
            holder.tvContent.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getAnswerNum())){
            holder.tvPeople.setText(mData.get(position).getAnswerNum());
        }else{
            holder.tvPeople.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getHeat())){
            holder.tvHeat.setText(mData.get(position).getHeat());
        }else{
            holder.tvHeat.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getEachReward())){
            // Unlike the image row, a space separates the amount from 元: "5" becomes "5 元".
            holder.tvPctMoney.setText(mData.get(position).getEachReward() + " 元");
        }else{
            holder.tvPctMoney.setText("");
        }
        if(!StringUtils.isEmpty(mData.get(position).getCreatedTime())){
            String createdTime = mData.get(position).getCreatedTime();
            if(!StringUtils.isEmpty(createdTime)){
                // Same rule as the image row: only time text without '-' or ':' is parsed and
                // formatted. Other text leaves tvTime unset here.
                if(!createdTime.contains("-") && !createdTime.contains(":")){
                    holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(mData.get(position).getCreatedTime())));
                }
            }
        }
    }

    /**
     * Holder for the image-grid layout. It looks up its views once when created, so binding does
     * not search the view tree again.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {

        private final NineGridTestLayout nineGridTestLayout;
        private final CircleImageView ivHead;
        private final ImageView ivSex;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvLocation;


        public FirstHolder(View itemView) {
            super(itemView);
            nineGridTestLayout = itemView.findViewById(R.id.layout_nine_grid);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvPctType = itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = itemView.findViewById(R.id.tv_pct_money);
            tvPeople = itemView.findViewById(R.id.tv_people);
            llHeat = itemView.findViewById(R.id.ll_heat);
            tvHeat = itemView.findViewById(R.id.tv_heat);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
    /**
     * Holder for the text-only layout. It uses the same ids as FirstHolder but has no grid, so
     * both layouts need these ids.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivHead;
        private final ImageView ivSex;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvLocation;

        public SecondHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvPctType = itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = itemView.findViewById(R.id.tv_pct_money);
            tvPeople = itemView.findViewById(R.id.tv_people);
            llHeat = itemView.findViewById(R.id.ll_heat);
            tvHeat = itemView.findViewById(R.id.tv_heat);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }

    /**
     * Runs on every bind of an image row. It sets spacing 12, shows all images, makes this adapter
     * the tap receiver, and passes the row position along with the URL list. It then marks the
     * grid view itself as disabled and not clickable.
     */
    private void initImageRecycler(NineGridTestLayout layout, List<String> list, int position) {
        layout.setSpacing(12);
        layout.setNineGridLayoutClick(this);
        layout.setIsShowAll(true);
        layout.setUrlList(list,position);
        layout.setEnabled(false);
        layout.setClickable(false);
    }
    /**
     * 集合个数
     * @return
     */
    @Override
    public int getItemCount() {
        // Both null and empty data give 0 rows.
        if (mData!=null&&mData.size()!=0){
            return mData.size();
        }
        return 0;
    }

    /**
     * 根据位置返回数据类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" selects the grid layout; for example, "2" or "01" give
        // TYPE_SECOND_IMAGE.
        if (mData.get(position).getType().equals("1")){
            return TYPE_First_IMAGE;
        }else{
            return TYPE_SECOND_IMAGE;
        }
    }

    /**
     * An image-grid tap is reported as an item click, and clickPos rather than pos is the value
     * passed on.
     */
    @Override
    public void setOnNineGridLayoutClick(int pos, String url, List<String> urlList, int clickPos) {
        clickInterFace.setOnItemClick(clickPos);
    }

    /**
     * 列表中点击事件回调
     * param ：给点击的控件和点击的位置
     */
    public interface ClickReceiveInterFace {
        /**
         * Called with the bound position when the heat area is tapped.
         */
        void setOnItemHeatClick(int pos);

        /**
         * Called for a tap on the whole row and for a tap on an image in the grid.
         */
        void setOnItemClick(int pos);

        /**
         * Called with the bound position when the avatar is tapped.
         */
        void setOnUserDetialClick(int pos);
    }

    /**
     * Replaces any earlier receiver. It must be called before rows can be tapped.
     */
    public void setClickInterFace(ClickReceiveInterFace  clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
