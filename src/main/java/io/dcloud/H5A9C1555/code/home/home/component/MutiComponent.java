/*
 * Describes one overlay piece for the guideview highlight library: a tappable, full-width vertical
 * strip holding a single image, which shows a short toast when tapped.
 */
package io.dcloud.H5A9C1555.code.home.home.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.binioter.guideview.Component;

import io.dcloud.H5A9C1555.R;

public class MutiComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Component 需要返回的View。

        LinearLayout ll = new LinearLayout(inflater.getContext());
        // The strip spans the full width and is only as tall as the image it holds.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView iv = new ImageView(inflater.getContext());
        iv.setImageResource(R.drawable.alph_title);

        ll.removeAllViews();
        ll.addView(iv);
        ll.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
              Toast.makeText(v.getContext(),"引导层被点击了",Toast.LENGTH_SHORT).show();
            }
        });

        return ll;
    }

    @Override
    public int getAnchor() {
        // Together with getFitPosition, this places the strip below the highlighted target with
        // its end edge aligned, before the 50 and 100 offsets are applied.
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        // 正数向右移动
        return 50;
    }

    @Override
    public int getYOffset() {
        // 正数向下移动
        return 100;
    }
}
