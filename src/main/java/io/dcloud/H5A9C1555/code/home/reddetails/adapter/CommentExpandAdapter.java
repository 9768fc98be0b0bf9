/*
 * Feeds an ExpandableListView with comments as groups and each comment's replies as children,
 * reading both straight from the list handed to the constructor. getGroupView and getChildView
 * bind rows through holder objects kept in each view's tag, so recycled rows skip the view
 * lookups. The add methods change that same list and then call notifyDataSetChanged so the list
 * redraws. Like clicks are not handled here: the row listener forwards the group position, the
 * count view and the like values to the ClickZan callback, which must be registered first.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.CommentListBean;
import io.dcloud.H5A9C1555.code.home.reddetails.bean.ReplyDetailBean;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private final static String TAG = "CommentExpandAdapter";
    private Context context;
    private int pageIndex=1;
    private List<CommentListBean.DataBean.ListBean> commentBeanList;
    private List<ReplyDetailBean> replyBeanList;
    boolean isLike=true;

    private ClickZan clickZan;

    /**
     * Called when a like row is clicked. zan receives getZan() and zanNums receives getZan_nums()
     * of that group. It must be set through setClickZan before the first click, because the
     * listener calls it without a check.
     */
    public interface ClickZan{
        void setClickZan(int groupPosition,TextView num, int zan, int zanNums);
    }

    public CommentExpandAdapter(Context context, List<CommentListBean.DataBean.ListBean> list) {
        this.context = context;
        this.commentBeanList = list;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty comment list, a null reply list and an empty reply list all give 0 children;
        // getChild and getChildView read the reply list without a null check, so they rely on this
        // count being 0 for such groups.
        if(commentBeanList.size()!=0) {
            if (commentBeanList.get(groupPosition).getChildlist()==null){
                return 0;
            }else if(commentBeanList.get(groupPosition).getChildlist().size() > 0){
                return commentBeanList.get(groupPosition).getChildlist().size();
            }else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getChildlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so an id names a slot, not a particular comment.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one long, so child 3 of group 2 gets an id
        // distinct from child 2 of group 3.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder groupHolder;
//解析 Groupitem
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {

            groupHolder = (GroupHolder) convertView.getTag();
        }
        //设置 值
        Glide.with(context) .load(R.drawable.ys_tx).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.comment_logo) .
                centerCrop()
                .into(groupHolder.logo);
        groupHolder. tv_name.setText(commentBeanList.get(groupPosition).getNickname());
        groupHolder. tv_time.setText(commentBeanList.get(groupPosition).getCreated_at());
        groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getWords());

        // A count of 0 shows the placeholder text instead of a digit, so zero likes never display
        // as 0; 12 likes display as 12.
        if(commentBeanList.get(groupPosition).getZan_nums()!=0){
            groupHolder.num.setText(String.valueOf(commentBeanList.get(groupPosition).getZan_nums()));
        }else {
            groupHolder.num.setText("赞");
        }

        // The avatar URL loads into the same logo view as the fixed drawable above, cropped to a
        // circle, and only on the main thread; off it, the logo keeps the fixed drawable request.
        if(Util.isOnMainThread()) {
            Glide.with(context)
                    .load(commentBeanList.get(groupPosition).getHeadimgurl())
                    .centerCrop()
                    .transform(new GlideCircleTransform())
                    .into(groupHolder.logo);

        }
        // A new listener is set on every bind, so a recycled row reports its current
        // groupPosition; the like values are read at click time rather than bind time, so they
        // reflect any change made to the bean since.
        groupHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int zan_nums = commentBeanList.get(groupPosition).getZan_nums();
                int zan = commentBeanList.get(groupPosition).getZan();
                clickZan.setClickZan(groupPosition, groupHolder.num, zan,zan_nums);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildHolder childHolder;
//解析 childitem
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        //给上控件 赋值

        String username = commentBeanList.get(groupPosition).getChildlist().get(childPosition).getNickname();
        String content = commentBeanList.get(groupPosition).getChildlist().get(childPosition).getWords();
        String created_at = commentBeanList.get(groupPosition).getChildlist().get(childPosition).getCreated_at();
        childHolder.tv_content.setText(content);
        // The name gets a trailing colon so it reads as a prefix to the reply text.
        childHolder.tv_name.setText(username+":");
        childHolder.childTime.setText(created_at);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * 给父评论添加数据
     * @param command
     */
    public void addTheCommentData(CommentListBean.DataBean.ListBean command){
        // Appends to the same list object the adapter was built with, so the caller's list grows
        // too; null input throws IllegalArgumentException rather than adding an empty row.
        if (command!=null){
            commentBeanList.add(command);
            notifyDataSetChanged();//对于listview要刷新一下
        }else{
            throw new IllegalArgumentException("评论数据为空!");
        }
    }

    /**
     * 给子评论列表添加数据
     * @param command
     */
    public void addTheReplyData(CommentListBean.DataBean.ListBean.ChildlistBean command, int groupPosition){
        if (command!=null){
            Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:"+command.toString() );
            // A group whose reply list is null gets a new ArrayList holding just this reply;
            // groupPosition must be a valid index or get throws.
            if(commentBeanList.get(groupPosition).getChildlist()!=null) {
                commentBeanList.get(groupPosition).getChildlist().add(command);
            }else {
                List<CommentListBean.DataBean.ListBean.ChildlistBean> replyBeen = new ArrayList<>();
                replyBeen.add(command);
                commentBeanList.get(groupPosition).setChildlist(replyBeen);
            }
            notifyDataSetChanged();
        }else{
            throw new IllegalArgumentException("回复数据为空!");
        }
    }

    /**
     * Replaces a group's replies: an existing list is cleared and refilled in place, while a null
     * list is replaced by the given list itself, so later changes to that list show up in the
     * group.
     */
    private void addReplyList(List<CommentListBean.DataBean.ListBean.ChildlistBean> replyBeen,int groupPosition) {
        if(commentBeanList.get(groupPosition).getChildlist()!=null){
            commentBeanList.get(groupPosition).getChildlist().clear();
            commentBeanList.get(groupPosition).getChildlist().addAll(replyBeen);
        }else {
            commentBeanList.get(groupPosition).setChildlist(replyBeen);
        }
        notifyDataSetChanged();//对于listview要刷新一下
    }


    //设置点赞事件接口 回调

    public void setClickZan(ClickZan clickZan) {
        this.clickZan = clickZan;
    }

    /**
     * Holds the group row's views so getGroupView looks them up once per inflated row; iv_like is
     * the clickable like area and num its count text.
     */
    private class GroupHolder{
        private ImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView num;
        private LinearLayout iv_like;
        public GroupHolder(View view){
            logo= (ImageView) view.findViewById(R.id.comment_item_logo);
            tv_content= (TextView) view.findViewById(R.id.comment_item_content);
            num= (TextView) view.findViewById(R.id.num);
            tv_name= (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time= (TextView) view.findViewById(R.id.comment_item_time);
            iv_like= (LinearLayout) view.findViewById(R.id.rlzan);
        }
    }
    private class ChildHolder{
        private TextView tv_name;
        private TextView tv_content;
        private TextView childTime;
        public ChildHolder(View view){
            tv_name= (TextView) view.findViewById(R.id.reply_item_user);
            tv_content= (TextView) view.findViewById(R.id.reply_item_content);
            childTime = (TextView) view.findViewById(R.id.comment_chile_time);

        }
    }
}
