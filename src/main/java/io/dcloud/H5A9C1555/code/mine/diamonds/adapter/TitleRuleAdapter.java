/*
 * Binds each JsonBeanRecycler to a title-rule row, showing the diamond price and times count as
 * text and choosing an icon by level. The row whose level equals the level of the last list entry
 * is drawn as the top title, with red price text and a visible badge. Rows are recycled, so the
 * money colour and badge visibility from a view's first bind are kept as view tags and restored
 * before each bind.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class TitleRuleAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    // level of the last entry, which is highlighted as the top title
    private int maxid;
    /**
     * The constructor replaces this list with the caller's datas list, which is the activity's own
     * list, so entries appended later are visible here.
     */
    private List<JsonBeanRecycler>list =new ArrayList<>();

    public TitleRuleAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        list=datas;
    }


    @Override

    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler jsonBeanRecycler, int i) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageView zg = holder.getView(R.id.zg);

        TextView money = holder.getView(R.id.money);
        TextView nums = holder.getView(R.id.nums);
        money.setText(String.valueOf(jsonBeanRecycler.getDiamond()));
        nums.setText(String.valueOf(jsonBeanRecycler.getNums()));
        String name = jsonBeanRecycler.getName();
        int level = jsonBeanRecycler.getLevel();
        if (list.size()!=0)
        {
            // maxid is recomputed on every bind from the current last entry. For levels 1 to 5 in
            // order, maxid is 5, so the level-5 row takes the highlight branch rather than the
            // level == 5 branch.
            maxid = list.get(list.size() - 1).getLevel();
        }
        // Only the first bind of a given view finds no tag. It stores the layout's default colour
        // and visibility under the view's own id.
        if (money.getTag(R.id.money) == null) {
            money.setTag(R.id.money, money.getTextColors());
            zg.setTag(R.id.zg, zg.getVisibility());
        }
        // Restoring the defaults keeps a view reused from the top row from staying red with the
        // badge shown.
        money.setTextColor((ColorStateList) money.getTag(R.id.money));
        zg.setVisibility((Integer) zg.getTag(R.id.zg));
        // The top-title check runs first, so it wins over the per-level icons for levels 2 to 5.
        if (level == maxid) {
            money.setTextColor(Color.RED);
            zg.setVisibility(View.VISIBLE);
            zg.setImageResource(R.drawable.zssc_bjzg);
            iv_image.setImageResource(R.drawable.zssc_cz);
        } else if (level == 2) {
            iv_image.setImageResource(R.drawable.zssc_fn);
        } else if (level == 3) {
            iv_image.setImageResource(R.drawable.zssc_zg);

        } else if (level == 4) {
            iv_image.setImageResource(R.drawable.zssc_sr);
        } else if (level == 5) {
            iv_image.setImageResource(R.drawable.zssc_cz);
        }

    }

    /**
     * Empty, so no ripple is applied to rows.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder baseRecyclerViewHolder) {

    }
}
