/*
 * Shows a list of JsonBeanRecycler rows in two layouts, chosen by each row's concern value, and
 * forwards taps to a ClickReceiveInterFace. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout into a FirstHolder or SecondHolder, and onBindViewHolder fills it
 * from the same list. The list is held by reference and never copied, so the owner changes it and
 * then calls a notify method. Each row wires three listeners: the whole row, the collect icon and
 * the head image.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

public class FollowMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * This list is shared with the caller; positions used by binding and by the listeners index
     * straight into it.
     */
    private final List<JsonBeanRecycler> list;
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_TWO_IMAGE = 1;
    private FirstHolder firstHolder;
    private SecondHolder secondHolder;
    /**
     * GlideUtils uses this context to load the head images.
     */
    private final Context context;

    public FollowMeAdapter(List<JsonBeanRecycler> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_First_IMAGE) {
            // With a null root, the layout_width and layout_height attributes on the layout's root
            // are not applied.
            View view = View.inflate(parent.getContext(), R.layout.iscollect_item, null);
            firstHolder = new FirstHolder(view);
            return firstHolder;
        }else {
            View view = View.inflate(parent.getContext(), R.layout.collect_item1, null);
            secondHolder = new SecondHolder(view);
            return secondHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstHolder) {
            setFirstDetials((FirstHolder) holder,position);
        }else if(holder instanceof SecondHolder){
            setSecondDetials((SecondHolder) holder,position);
        }
    }

    /**
     * Binds a row whose concern is not "3". The listeners capture the position at bind time and
     * pass it to clickInterFace, which must be set through setClickInterFace before any tap. The
     * head image, the texts and the collect1 icon are then set.
     */
    private void setSecondDetials(SecondHolder secondHolder, final int position) {
        secondHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemCLick(position);
            }
        });
        secondHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnCollcetClick(position);
            }
        });
        secondHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailsClick(position);
            }
        });
        String imageUrl = list.get(position).getImageUrl();
        GlideUtils.intoCircle(context,imageUrl,secondHolder.ivHead);
        String nickname = list.get(position).getNickname();
        // A null nickname or signature clears the TextView, so a recycled view does not keep its
        // previous text.
        if(nickname != null) {
            secondHolder.tvName.setText(nickname);
        } else {
            secondHolder.tvName.setText("");
        }
        String signature = list.get(position).getSignature();
        if(signature != null) {
            secondHolder.tvSignature.setText(signature);
        } else {
            secondHolder.tvSignature.setText("");
        }
        secondHolder.ivCollect.setImageResource(R.drawable.collect1);
    }

    /**
     * Does the same binding as setSecondDetials, but for rows whose concern is "3", and ends with
     * the collect3 icon instead.
     */
    private void setFirstDetials(FirstHolder firstHolder, final int position) {
        firstHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemCLick(position);
            }
        });
        firstHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnCollcetClick(position);
            }
        });
        firstHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailsClick(position);
            }
        });
        String imageUrl = list.get(position).getImageUrl();
        GlideUtils.intoCircle(context,imageUrl,firstHolder.ivHead);
        String nickname = list.get(position).getNickname();
        if(nickname != null) {
            firstHolder.tvName.setText(nickname);
        } else {
            firstHolder.tvName.setText("");
        }
        String signature = list.get(position).getSignature();
        if(signature != null) {
            firstHolder.tvSignature.setText(signature);
        } else {
            firstHolder.tvSignature.setText("");
        }
        firstHolder.ivCollect.setImageResource(R.drawable.collect3);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 items, so the adapter can be attached before any data exists.
        if(list != null) {
            if(list.size() != 0) {
                return list.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "3" selects the first layout; any other value, including "", gives
        // TYPE_TWO_IMAGE. For example, concern "1" binds through SecondHolder with the collect1
        // icon.
        if(list.get(position).getConcern().equals("3")) {
            return TYPE_First_IMAGE;
        }else {
            return TYPE_TWO_IMAGE;
        }
    }

    /**
     * Caches the four views of iscollect_item so that binding does not search the view tree each
     * time.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvSignature;
        private ImageView ivCollect;

        public FirstHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvSignature = view.findViewById(R.id.tv_signature);
            ivCollect = view.findViewById(R.id.iv_collect);
        }
    }

    /**
     * Uses the same view ids as FirstHolder, looked up in collect_item1.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvSignature;
        private ImageView ivCollect;

        public SecondHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvSignature = view.findViewById(R.id.tv_signature);
            ivCollect = view.findViewById(R.id.iv_collect);
        }
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * The listeners read this field at tap time, so the receiver set most recently is the one that
     * gets the tap.
     */
    private ClickReceiveInterFace clickInterFace;

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface ClickReceiveInterFace{

        void setOnCollcetClick(int position);
        void setOnItemCLick(int position);
        void setOnUserDetailsClick(int position);
    }

}
