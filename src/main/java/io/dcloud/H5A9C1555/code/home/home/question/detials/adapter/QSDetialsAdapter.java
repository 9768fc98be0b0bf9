/*
 * Binds a question's detail list to a RecyclerView with three row layouts: the asker's post (the
 * item's getIsMaster is "1"), answers without images, and answers with images. Each row shows
 * avatar, name, text, time, thumb-up state and a reply summary. Clicks are not handled here but
 * forwarded to the host's ClickReceiveInterFace; the only exception is grid image taps, which open
 * ImageZoom. Long text is folded to six lines, and each item's fold state is kept in a SparseArray
 * keyed by the item id, so it survives when rows are recycled. The constructor's code value
 * decides whether accept buttons can appear at all.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter and also the click receiver for every NineGridTestLayout it sets up, so taps on grid
 * images come back to setOnNineGridLayoutClick.
 */
public class QSDetialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick{
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * falls through to the reply layout.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_IMAGE_CONTENT = 2;
   /**
    * Backing list; it is read but never copied or changed here, so the host owns it and must
    * notify the adapter after changing it.
    */
   private  List<JsonBeanRecycler> mData;
    private final Activity context;
    /**
     * When 0, the accept button is hidden in answer rows and never shown, since the adopted check
     * also requires code != 0.
     */
    private final int code;
    /**
     * Each of these four fields is overwritten whenever a holder of its kind is created, so it
     * refers only to the most recent one.
     */
    private UserContentHolder userHolder;
    private ContentHolder contentHolder;
    private ContentImageHolder contentImageHolder;
    private ReplyContentHolder replyContentHolder;
    /**
     * Callbacks the host implements; the adapter reports the row position, and for thumb-up and
     * item clicks also the item's thumb-up flag and count as read when the row was bound.
     */
    public interface ClickReceiveInterFace{
        /**
         * 点赞被点击时拦截的方法
         */
        void setOnPraiseClickListener(int position,String isThumbUp,String thumbUp,JsonBeanRecycler jsonBeanRecycler);
        /**
         * 采纳被点击时拦截的方法
         */
        void setOnAcceptCLickListener(int position);
        /**
         * 头像被点击时拦截的方法
         */
        void setOnUserDetialClick(int position);
        /**
         * 条目被点击时拦截的方法
         */
        void setOnItemClickListener(int position,String isThumbUp,String thumbUp,JsonBeanRecycler jsonBeanRecycler);
    }
    /**
     * Must be set through setClickInterFace before the user can click, because every listener
     * calls it without a null check.
     */
    public ClickReceiveInterFace clickInterFace;

    /**
     * mData may be null, which getItemCount treats as an empty list.
     */
    public QSDetialsAdapter(List<JsonBeanRecycler> mData, Activity context, int code) {
        this.mData = mData;
        this.context = context;
        this.code = code;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_USER) {
            View view = inflater.inflate(R.layout.user_content_item, parent, false);
            userHolder = new UserContentHolder(view);
            return userHolder;
        } else if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.observer_content_item, parent, false);
            contentHolder = new ContentHolder(view);
            return contentHolder;
        } else if (viewType == TYPE_IMAGE_CONTENT) {
            View view = inflater.inflate(R.layout.imager_content_item, parent, false);
            contentImageHolder = new ContentImageHolder(view);
            return contentImageHolder;
        }
        // Fallback layout for any view type other than the three constants.
        View view = inflater.inflate(R.layout.reply_content_item, parent, false);
        replyContentHolder = new ReplyContentHolder(view);
        return replyContentHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each holder kind is
        // always paired with its own bind method.
        if (holder instanceof UserContentHolder) {
            setUserHolderData((UserContentHolder) holder,position);
        } else if (holder instanceof ContentHolder) {
            setContentHolderData((ContentHolder) holder,position);
        } else if (holder instanceof ContentImageHolder) {
            setContentImageHolderData((ContentImageHolder) holder,position);
        } else {
            setReplyContentHolderData((ReplyContentHolder) holder,position);
        }
    }
    /**
     * Flips an item's thumb-up flag and count in place and redraws that row; its parameters match
     * those passed to setOnPraiseClickListener. Example: isThumbUp "1", thumbUp "5" gives "0" and
     * "4"; isThumbUp "0", thumbUp "5" gives "1" and "6".
     */
    public void chageStatus(int position,String isThumbUp,String thumbUp,JsonBeanRecycler recycler){
        if (isThumbUp!=null){
            // Any value other than "1", including "0" or an empty string, counts as not yet liked
            // and is switched to "1".
            if (isThumbUp.equals("1")){
                recycler.setIsThumbUp("0");
                if (thumbUp!=null){
                    // Clamps at zero when un-liking, so a count of "0" stays "0" instead of going
                    // to "-1"; thumbUp must parse as an integer or parseInt throws.
                    if (Integer.parseInt(thumbUp)<1){
                        recycler.setThumbUp("0");
                    }else {
                        recycler.setThumbUp(String.valueOf(Integer.parseInt(thumbUp)-1));
                    }
                }
            }else{
                recycler.setIsThumbUp("1");
                if (thumbUp!=null){
                    recycler.setThumbUp(String.valueOf(Integer.parseInt(thumbUp)+1));
                }
            }
        }
        // Runs even when isThumbUp is null and nothing changed, so the row is rebound in every
        // case.
        notifyItemChanged(position);
    }
    /**
     * Binds the asker's row; unlike the answer rows it has no accept button or adopted badge, but
     * it can show a nine-image grid.
     */
    private void setUserHolderData(UserContentHolder holder,int position) {
        // Each listener captures the position given to this bind and reports that value when
        // clicked.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        List<String> stringList = jsonBeanRecycler.getStringList();
        // Hides the grid for null or empty image lists so a recycled row does not keep another
        // item's images; otherwise the grid gets the URLs and is shown.
        if (stringList==null||stringList.size()==0){
            holder.nineGridTestLayout.setVisibility(View.GONE);
        }else{
            initImageRecycler(holder.nineGridTestLayout, stringList);
            holder.nineGridTestLayout.setVisibility(View.VISIBLE);
        }
        /*******************************用户头像、ID，级别赋值*********************************/
        GlideUtils.intoCircle(context,jsonBeanRecycler.getImageUrl(), holder.ivHead);

        String nickname = jsonBeanRecycler.getNickname();
        // Text fields are only set when non-empty, so a null or empty value leaves whatever text
        // the recycled view already had.
        if (nickname!=null&& !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        /*******************************用户文字赋值*********************************/
        String content = jsonBeanRecycler.getContent();
        if (content!=null&& !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // The item id must parse as an int; it is the key under which this text's fold state
            // is stored.
            setCommentClick(Integer.parseInt(jsonBeanRecycler.getId()), holder.tvContent, holder.expandOrFold,content);
        }
        /*******************************点赞状态图标与个数赋值*********************************/
        String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        // "1" shows the red icon and red count; any other non-empty value shows grey; null or
        // empty leaves the icon as it was.
        if (isThumbUp!=null&& !StringUtils.isEmpty(isThumbUp)) {
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            }else{
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        }
        // Final so the click listeners below can capture it; the listeners pass this bind-time
        // value, not the current one in the item.
        final  String thumbUp = jsonBeanRecycler.getThumbUp();
        if (thumbUp!=null&& !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        // Passes the values read at bind time; after chageStatus updates the item and the row is
        // rebound, the next click sees the new ones.
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnPraiseClickListener(position,isThumbUp,thumbUp, jsonBeanRecycler);

            }
        });   holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item captured at bind time, while the answer rows look the item up
                // again with mData.get(position) on click.
                clickInterFace.setOnItemClickListener(position,isThumbUp,thumbUp, jsonBeanRecycler);
            }
        });

        /*******************************时间后缀赋值*********************************/
        String createdTime = jsonBeanRecycler.getCreatedTime();
        // The raw creation time is converted by MyDateUtils.time into the text shown.
        if (createdTime!=null&& !StringUtils.isEmpty(createdTime)) {
            /*******************************时间后缀计算方法*********************************/
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }
        /*******************************评论回复总数赋值*********************************/
        String hasComment = jsonBeanRecycler.getHasComment();
        // "1" shows the reply summary built by setStrTextStye; any other non-null value hides it;
        // null leaves it as it was.
        if (hasComment!=null) {
            if (hasComment.equals("1")){
                String replyCount = jsonBeanRecycler.getReplyCount();
                holder.rlCommentSize.setVisibility(View.VISIBLE);
                setStrTextStye(jsonBeanRecycler.getOtherName(),othersText,totalPrefix,replyCount,replyCountSuffix,holder.tvCommentSize);
            }else{
                holder.rlCommentSize.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds an answer row without images: avatar, text, thumb-up, time, adopted state, reply
     * summary and, when allowed, the accept button.
     */
    private void setContentHolderData(ContentHolder holder,int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        // Hides accept up front when code is 0; the adopted check below can only hide it again in
        // that case.
        if (code==0){
            holder.ivAccept.setVisibility(View.GONE);
        }
        // The accept listener is attached even when the button is hidden; a hidden view does not
        // receive clicks.
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });
        // Final so the praise listener can capture this item object.
        final JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        /*******************************用户头像、ID，级别赋值*********************************/
        GlideUtils.intoCircle(context,jsonBeanRecycler.getImageUrl(), holder.ivHead);

        String nickname = jsonBeanRecycler.getNickname();
        if (nickname!=null&& !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        /*******************************用户文字赋值*********************************/
        String content = jsonBeanRecycler.getContent();
        if (content!=null&& !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // Same fold handling as the asker row, keyed by the parsed item id.
            setCommentClick(Integer.parseInt(jsonBeanRecycler.getId()), holder.tvContent, holder.expandOrFold,content);
        }
        /*******************************点赞状态图标与个数赋值*********************************/
        String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        if (isThumbUp!=null&& !StringUtils.isEmpty(isThumbUp)) {
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            }else{
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        }
        final   String thumbUp = jsonBeanRecycler.getThumbUp();
        if (thumbUp!=null&& !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        // Reads the item from mData again when clicked, using the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnItemClickListener(position,isThumbUp,thumbUp, mData.get(position));
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnPraiseClickListener(position,isThumbUp,thumbUp, jsonBeanRecycler);

            }
        });
        /*******************************时间后缀赋值*********************************/
        String createdTime = jsonBeanRecycler.getCreatedTime();
        if (createdTime!=null&& !StringUtils.isEmpty(createdTime)) {
            /*******************************时间后缀计算方法*********************************/
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }
        // Read with getMaster, while getItemViewType decides the row type with getIsMaster.
        String isMaster = jsonBeanRecycler.getMaster();
        /*******************************是否已被采纳*********************************/
        String isAdopted = jsonBeanRecycler.getIsAdopted();
        // When not yet adopted ("0"), the accept button is shown only if code is not 0 and
        // getMaster is "1", and is hidden otherwise; getMaster must be non-null when code is not 0;
        // flLayout is hidden. Any other value hides accept and
        // shows flLayout. A null or empty isAdopted leaves both as they were.
        if (isAdopted!=null&& !StringUtils.isEmpty(isAdopted)) {
            if (isAdopted.equals("0")){
                holder.ivAccept.setVisibility(code!=0&&isMaster.equals("1") ? View.VISIBLE : View.GONE);
                holder.flLayout.setVisibility(View.GONE);
            }else {
                holder.ivAccept.setVisibility(View.GONE);
                holder.flLayout.setVisibility(View.VISIBLE);
            }
        }
        /*******************************评论回复总数赋值*********************************/
        String hasComment = jsonBeanRecycler.getHasComment();
        // Same reply-summary rules as the asker row: "1" shows, other non-null hides, null leaves
        // unchanged.
        if (hasComment!=null) {
            if (hasComment.equals("1")){
                String replyCount = jsonBeanRecycler.getReplyCount();
                holder.rlCommentSize.setVisibility(View.VISIBLE);
                setStrTextStye(jsonBeanRecycler.getOtherName(),othersText,totalPrefix,replyCount,replyCountSuffix,holder.tvCommentSize);
            }else{
                holder.rlCommentSize.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds an answer row with images; it follows setContentHolderData step for step and adds the
     * nine-image grid.
     */
    private void setContentImageHolderData(ContentImageHolder holder,int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        // When code is 0 the accept button starts hidden, and the adopted branch below keeps it
        // hidden.
        if (code==0){
            holder.ivAccept.setVisibility(View.GONE);
        }
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });
        final JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        List<String> stringList = jsonBeanRecycler.getStringList();
        // Unlike the asker row, this row does not change the grid's visibility; a null or empty
        // list just skips the grid setup.
        if (stringList!=null&&!stringList.isEmpty()) {
            initImageRecycler(holder.nineGridTestLayout, stringList);
        }
        /*******************************用户头像、ID，级别赋值*********************************/
        GlideUtils.intoCircle(context,jsonBeanRecycler.getImageUrl(), holder.ivHead);

        String nickname = jsonBeanRecycler.getNickname();
        if (nickname!=null&& !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        /*******************************用户文字赋值*********************************/
        String content = jsonBeanRecycler.getContent();
        if (content!=null&& !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            setCommentClick(Integer.parseInt(jsonBeanRecycler.getId()), holder.tvContent, holder.expandOrFold,content);
        }
        /*******************************点赞状态图标与个数赋值*********************************/
        String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        if (isThumbUp!=null&& !StringUtils.isEmpty(isThumbUp)) {
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            }else{
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        }
        final  String thumbUp = jsonBeanRecycler.getThumbUp();
        if (thumbUp!=null&& !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the item at click time through the position captured at bind time.
                clickInterFace.setOnItemClickListener(position,isThumbUp,thumbUp, mData.get(position));
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnPraiseClickListener(position,isThumbUp,thumbUp, jsonBeanRecycler);
            }
        });
        /*******************************时间后缀赋值*********************************/
        String createdTime = jsonBeanRecycler.getCreatedTime();
        if (createdTime!=null&& !StringUtils.isEmpty(createdTime)) {
            /*******************************时间后缀计算方法*********************************/
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }
        String isMaster = jsonBeanRecycler.getMaster();
        /*******************************是否已被采纳*********************************/
        String isAdopted = jsonBeanRecycler.getIsAdopted();
        if (isAdopted!=null&& !StringUtils.isEmpty(isAdopted)) {
            if (isAdopted.equals("0")){
                // Shows accept only for a not-yet-adopted item when code is not 0 and getMaster is
                // "1"; getMaster must then be non-null. Adopted items get flLayout instead.
                holder.ivAccept.setVisibility(code!=0&&isMaster.equals("1") ? View.VISIBLE : View.GONE);
                holder.flLayout.setVisibility(View.GONE);
            }else {
                holder.ivAccept.setVisibility(View.GONE);
                holder.flLayout.setVisibility(View.VISIBLE);
            }
        }
        /*******************************评论回复总数赋值*********************************/
        String hasComment = jsonBeanRecycler.getHasComment();
        if (hasComment!=null) {
            if (hasComment.equals("1")){
                String replyCount = jsonBeanRecycler.getReplyCount();
                holder.rlCommentSize.setVisibility(View.VISIBLE);
                setStrTextStye(jsonBeanRecycler.getOtherName(),othersText,totalPrefix,replyCount,replyCountSuffix,holder.tvCommentSize);
            }else{
                holder.rlCommentSize.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Configures a grid with 12.0 spacing, this adapter as the tap receiver and the URL list;
     * setUrlList comes last, after the other settings are in place.
     */
    private void initImageRecycler(NineGridTestLayout nineGridTestLayout, List<String> stringList) {
        /*******************************设置每一个图片的左右间距*********************************/
        nineGridTestLayout.setSpacing(12.0F);
        /*******************************图片点击回调接口，内部是如何处理得，这里不关心，实现此接口后，我们的事件会被回调*********************************/
        nineGridTestLayout.setNineGridLayoutClick(this);
        // Passes true so the grid is set to show all of its images.
        nineGridTestLayout.setIsShowAll(true);
        /*******************************该属性传入我们的图片的url List类型，是设置图片的信息*********************************/
        nineGridTestLayout.setUrlList(stringList);
    }
    /**
     * Binds a reply row; its text comes from literal strings in this method, and only the item
     * click reads the bound item, which it passes with empty flag and count strings.
     */
    private void setReplyContentHolderData(ReplyContentHolder holder,int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        if (code==0){
            holder.ivAccept.setVisibility(View.GONE);
        }
        // Renders the literal name and message as a coloured "回复 name：message" line via
        // initSpannableString.
        initSpannableString("用户名",holder.tvContent,"去教务处看看，一般捡到的东西，大家都放那～");

        // This listener does nothing, so tapping the thumb-up area of a reply triggers no
        // callback.
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });   holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty strings stand in the thumb-up flag and count arguments, because the reply
                // row reads neither field.
                clickInterFace.setOnItemClickListener(position,"","",  mData.get(position));
            }
        });
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });
    }

    /**
     * Builds "回复" + userName + "：" + content and colours it; an empty or null userName leaves the
     * TextView unchanged.
     */
    private void initSpannableString(String userName, TextView tvContent, String content) {
        if (! StringUtils.isEmpty(userName)) {
            tvContent.setText(userName);
            String maoHao = "：" + content;
            String huiFu = "回复";
            String total = huiFu + userName + maoHao;
            // Offsets for name "abc": "回复" spans 0–2, the name 2–5, and the colon plus content 5
            // to the end.
            SpannableString spannableString = new SpannableString(total);
            // Colours the two-character prefix #333333.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, huiFu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(maoHao)) {
                // Colours the user name #507DCF, from the end of the prefix to the end of the
                // name.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DCF")), huiFu.length(), huiFu.length() + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtils.isEmpty(content)) {
                // Colours the rest, including the full-width colon, #333333; it is skipped when
                // content is empty, leaving the colon without a span.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), huiFu.length() + userName.length(), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannableString);
        }
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls getItemViewType or a bind
        // method.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // getIsMaster and getHasImages must be non-null, or equals throws; any value of
        // getHasImages other than "0" selects the image layout.
        if ((mData.get(position).getIsMaster()).equals("1")){
            return TYPE_USER;
        }else{
            if ((mData.get(position).getHasImages()).equals("0")){
                return TYPE_CONTENT;
            }else{
                return TYPE_IMAGE_CONTENT;
            }
        }
    }
    /**9宫格点击时拦截的方法
     * @param position     被点击图片的位置
     * @param url          被点击图片的地址
     * @param urlList      图片集合
     * @param itemPosition 未使用
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Opens the zoom viewer at the tapped index over the whole URL list; url and itemPosition
        // are not needed for that.
        ImageZoom.show(context, position, urlList);
    }

    /**
     * Replaces any earlier receiver; the listeners call whichever receiver is set at click time.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
    /**
     * Fold state per item id, not per position, so it still applies after rows are recycled or
     * reordered; an id with no entry is read back as STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<>();
    private final int MAX_LINE_COUNT = 6;   //最大显示行数,
    /**
     * Default returned for ids not measured yet; the other three states are stored only after a
     * measurement or a toggle.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;   //折叠
    private final int STATE_EXPANDED = 3;   //展开
    private void setCommentClick(int id, TextView txComment, TextView expandOrFold, String content) {
        // Uses the cached state when present to avoid another layout pass; only an unknown id
        // needs measuring.
        int state = mTextStateList.get(id, STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            //第一次加载或者滚动之后，回到这条item的时候txContent已经被回收，显示的时候需要重新计算txContent的行数,即使这条item之前已经展开
            txComment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first so the measurement runs once per bind, not before every
                    // draw of this view.
                    txComment.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Runs after layout, so getLineCount reflects the full text; e.g. 8 lines is
                    // above 6, so the text is folded to 6 lines and the expand label shows.
                    if (txComment.getLineCount() > MAX_LINE_COUNT) {
                        txComment.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("查看全部");
                        mTextStateList.put(id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(id, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets this frame draw, now with the folded or full text
                    // already applied.
                    return true;
                }
            });
            // Removes any line limit left from a recycled row before measuring, otherwise a folded
            // view would report at most 6 lines.
            txComment.setMaxLines(Integer.MAX_VALUE);
            txComment.setText(content);
        } else {
            // Restores the cached state on the recycled views without measuring; the text is set
            // after the line limit so both apply together.
            switch (state){
                // Hides the label only and does not reset maxLines.
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("查看全部");
                    break;
                case STATE_EXPANDED:
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
            }
            txComment.setText(content);
        }
        // Set again on every bind so it acts on this bind's id and views, not those of the item
        // that used the view before.
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the state at click time; rows in STATE_NOT_OVERFLOW or still unmeasured
                // ignore the click.
                int state = mTextStateList.get(id, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("查看全部");
                    mTextStateList.put(id, STATE_COLLAPSED);
                }
            }
        });
    }
    /**
     * Parts of the reply summary, passed to setStrTextStye as arguments of the same names.
     */
    private String othersText="等人";
    private String totalPrefix = "共";
    private String replyCountSuffix = "条回复";
    /**
     * Builds name + othersText + totalPrefix + replyCount + replyCountSuffix and colours it. With
     * a two-character name, the text is like "ab等人共3条回复": indices 0–2 are blue, 2–4 are grey, and
     * the last span starts at the length of name, othersText and totalPrefix (5 here) and runs to the end.
     * name must be non-null because its length is read.
     */
    private void setStrTextStye(String name,String othersText,String totalPrefix,String replyCount,String replyCountSuffix,TextView textView){
        String total = name + othersText + totalPrefix + replyCount + replyCountSuffix;
        SpannableString spannable=new SpannableString(total);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0370CC")),0,name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),name.length(),(name+othersText).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0370CC")),(name+othersText+totalPrefix).length(),total.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
    /**
     * 提问者对应的ViewHolder
     */
    private class UserContentHolder extends RecyclerView.ViewHolder{
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final NineGridTestLayout nineGridTestLayout;
        private TextView expandOrFold;
        private RelativeLayout rlCommentSize;
        private TextView tvCommentSize;

        /**
         * Looks up each child of user_content_item once, so binds don't search the view tree
         * again; this layout has no accept button or adopted badge.
         */
        public UserContentHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            nineGridTestLayout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
            rlCommentSize = (RelativeLayout) view.findViewById(R.id.rl_comment_size);
            tvCommentSize = (TextView) view.findViewById(R.id.tv_comment_size);
        }
    }

    /**
     * 观察者对应的ViewHolder
     */
    private class ContentHolder extends RecyclerView.ViewHolder{
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        private TextView expandOrFold;
        private RelativeLayout rlCommentSize;
        private TextView tvCommentSize;

        /**
         * Looks up the children of observer_content_item, including the accept button and the
         * adopted badge container.
         */
        public ContentHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
            rlCommentSize = (RelativeLayout) view.findViewById(R.id.rl_comment_size);
            tvCommentSize = (TextView) view.findViewById(R.id.tv_comment_size);
        }
    }

    /**
     * 观察者Image对应的ViewHolder
     */
    private class ContentImageHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        private final NineGridTestLayout nineGridTestLayout;
        private TextView expandOrFold;
        private RelativeLayout rlCommentSize;
        private TextView tvCommentSize;

        /**
         * Looks up the children of imager_content_item; it is the plain answer row plus the
         * nine-image grid.
         */
        public ContentImageHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
            nineGridTestLayout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
            rlCommentSize = (RelativeLayout) view.findViewById(R.id.rl_comment_size);
            tvCommentSize = (TextView) view.findViewById(R.id.tv_comment_size);
        }
    }
    /**
     * 回复对应的ViewHolder
     */
    private class ReplyContentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        /**
         * This holder has no fold label, so reply text is never folded.
         */
        private RelativeLayout rlCommentSize;
        private TextView tvCommentSize;

        /**
         * Looks up the children of reply_content_item; tvName, ivZan and flLayout are looked up
         * but no bind step sets them.
         */
        public ReplyContentHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
            rlCommentSize = (RelativeLayout) view.findViewById(R.id.rl_comment_size);
            tvCommentSize = (TextView) view.findViewById(R.id.tv_comment_size);
        }
    }

}
