/*
 * Binds audit entries for a list built on BaseRecyclerViewAdapter: user avatar, gender icon,
 * address, nickname, content, formatted creation time, an image grid and left and right action
 * buttons. Taps on the avatar and on the two buttons go by row position to the ImageViewClick set
 * through setImageViewClick, while taps on a grid image open the zoom viewer over that row's
 * images. All rows share one nineGrid field; bindData points it at the current row's grid before
 * initImageRecycler configures it.
 */
package io.dcloud.H5A9C1555.code.mine.audit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

/**
 * 审核列表适配器  item嵌套图片
 */
public class AuditListAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> implements NineGridTestLayout.NineGridLayoutCLick {

    /**
     * Reassigned on every bind to the row being bound, so it holds only the last bound row's grid
     * and is read by initImageRecycler within that same bind.
     */
    private NineGridTestLayout nineGrid;
    /**
     * Must be set before the avatar or either button is tapped, since the click handlers call it
     * directly.
     */
    public ImageViewClick imageViewClick;
    private final Context context;

    public AuditListAdapter(Context context, List<JsonBeanRecycler> items, int headlayoutId) {
        super(context, items, headlayoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder baseRecyclerViewHolder, final JsonBeanRecycler bean, final int position) {

        ImageView ivHead = (ImageView) baseRecyclerViewHolder.getView(R.id.iv_head);
        TextView tvName = (TextView) baseRecyclerViewHolder.getView(R.id.tv_name);
        TextView tvContent = (TextView) baseRecyclerViewHolder.getView(R.id.tv_content);
        TextView tvCreateTime = (TextView) baseRecyclerViewHolder.getView(R.id.tv_createtime);
        ImageView ivGender = (ImageView) baseRecyclerViewHolder.getView(R.id.iv_gender);
        TextView tvAddress = (TextView) baseRecyclerViewHolder.getView(R.id.tv_address);
        nineGrid = (NineGridTestLayout) baseRecyclerViewHolder.getView(R.id.layout_nine_grid);
        TextView tvLeft = (TextView) baseRecyclerViewHolder.getView(R.id.tv_left);
        TextView tvRight = (TextView) baseRecyclerViewHolder.getView(R.id.tv_right);
        TextView tvTime = (TextView) baseRecyclerViewHolder.getView(R.id.tv_time);

        //用户头像
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.setOnUserDetailClick(position);
            }
        });


        // Avatar, gender, address and name are written only when user info is present; otherwise
        // those views are left as they were.
        AuditListBean.DataBean.UserInfoBean userInfo = bean.getUserInfo();

        if (userInfo != null) {
            String headimgurl = userInfo.getHeadimgurl();
            GlideUtils.intoCircle(context, headimgurl, ivHead);

            int gender = userInfo.getGender();
            // Gender 1 shows the boy icon; every other value, including 0, shows the girl icon.
            if (gender == 1) {
                ivGender.setImageResource(R.drawable.home_qs_boy);
            } else {
                ivGender.setImageResource(R.drawable.home_qs_girl);
            }

            String city = userInfo.getCity();
            String province = userInfo.getProvince();
            // Province and city are joined with two spaces, so "Guangdong" and "Shenzhen" give
            // "Guangdong  Shenzhen"; a single non-null part is shown alone, and with both null the
            // text is left unchanged.
            if (province != null) {
                tvAddress.setText(province);
                if (city != null) {
                    tvAddress.setText(province + "  " + city);
                }
            } else {
                if (city != null) {
                    tvAddress.setText(city);
                }
            }

            String nickname = userInfo.getNickname();
            if (nickname != null) {
                tvName.setText(nickname);
            }
        }

        String content = bean.getContent();
        if (content != null) {
            tvContent.setText(content);
        }

        // A null result from MyDateUtils.time leaves the previous text in place.
        String time = MyDateUtils.time(bean.getCreatedTime());
        if (time != null) {
            tvCreateTime.setText(time);
        }

        //图片九宫格
        List<String> stringList = bean.getStringList();

        // The grid is only filled when there is at least one image. Otherwise it is hidden.
        if (stringList != null && stringList.size() != 0) {
            nineGrid.setVisibility(View.VISIBLE);
            initImageRecycler(stringList);
        } else {
            nineGrid.setVisibility(View.GONE);
        }


        // Both buttons report the position captured at bind time, so the host can look the entry
        // up in its own list.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.leftClickListener(position);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.rightClickListener(position);
            }
        });

    }


    private void initImageRecycler(List<String> stringList) {
        // The adapter registers itself on the grid, so image taps come back to
        // setOnNineGridLayoutClick.
        nineGrid.setSpacing(12);
        nineGrid.setNineGridLayoutClick(this);
        nineGrid.setIsShowAll(true);
        nineGrid.setUrlList(stringList);
    }

    /**
     * Opens the zoom viewer at the tapped index within the row's full URL list; the single URL and
     * userPosition are not used here.
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String data, List<String> datas, int userPosition) {
        //查看大图
        ImageZoom.show(context, position, datas);
    }


    public interface ImageViewClick {
        public void leftClickListener(int position);

        public void rightClickListener(int position);

        public void setOnUserDetailClick(int position);
    }

    public void setImageViewClick(ImageViewClick imageViewClick) {
        this.imageViewClick = imageViewClick;
    }


    /**
     * Left empty, so this list adds nothing in the base class's ripple hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder baseRecyclerViewHolder) {

    }
}
