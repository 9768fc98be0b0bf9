/*
 * Shows a list of image URLs in a RecyclerView, loading each one into its item's image with Glide.
 * The item whose position matches the value set by setBg gets the recy_image drawable as its
 * background, and every other item gets none. setBg stores the position and calls
 * notifyDataSetChanged, so all bound items redraw and the highlight moves. A tap on an image
 * passes the holder's current layout position and the ImageView to the MyItemClick listener, which
 * has to be set through setClickListener before the first tap.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private RedPcktSysDtlActivity context;
    /**
     * Image URLs, one per item; its size is the item count.
     */
    private List<String> list;
    private View view;

    public MyAdapter(RedPcktSysDtlActivity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_layout, parent, false);

        viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    private ViewHolder viewHolder;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final MyAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.image);
        Log.e("图片地址+",list.get(position));
        // pos is 0 until setBg runs, so the first item starts out highlighted; after setBg(3),
        // only the item at position 3 gets the recy_image drawable.
        if (position==pos){
            holder.rlImage.setBackground(ContextCompat.getDrawable(context, R.drawable.recy_image));

        }else {
            // Clearing is needed because holders are reused: without it, a view recycled from the
            // highlighted position would keep that background.
            holder.rlImage.setBackground(null);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, because items can
                // shift after they are bound.
                int position = holder.getLayoutPosition();
                itemClick.setOnItemClick(position,holder.image);

            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private RelativeLayout rlImage;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_src);
            rlImage=(RelativeLayout) itemView.findViewById(R.id.rl_bj);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    private int pos;
    /**
     * A position outside 0..size-1 leaves no item highlighted; the full refresh redraws every
     * visible item, not just the old and new ones.
     */
    public void setBg(int position){
        pos=position;
        notifyDataSetChanged();
    }

    private MyItemClick itemClick;
    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface MyItemClick{
        void setOnItemClick(int position,ImageView circleImg);
    }

}
