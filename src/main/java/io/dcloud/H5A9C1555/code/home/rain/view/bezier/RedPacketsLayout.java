/*
 * Turns a list of ids into falling packet images. startRain builds one ImageView per id, places it
 * in one of five columns and hands it to fall. fall animates the packet from above the top edge
 * down to the screen height, then starts itself again after each pass. A tap posts the packet's
 * tag through EventBus. stopRain removes every packet, and this also ends the restart loop,
 * because fall only repeats while the view still has a parent.
 */
package io.dcloud.H5A9C1555.code.home.rain.view.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包雨的落雨层（布局 activity_red_enveloped_rain 的 packets_layout）。
 * RedEnvelopedRainActivity 用 startRain 下红包雨，结束红包雨时调用 stopRain。
 */
public class RedPacketsLayout extends RelativeLayout {

    public RedPacketsLayout(Context context) {
        super(context);
    }

    public RedPacketsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 下红包雨：每个红包id一个红包，分五列错开往下落，点了发 REDENVELOPED_CLICK（message为红包id）
    public void startRain(List<Integer> ids) {
        // Packets are 48dp squares: at density 3 this gives 144 px, and subtracting that from a
        // 1080 px screen width leaves 936 px of room for left edges, so the rightmost packet stays
        // fully on screen.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int width = getResources().getDisplayMetrics().widthPixels - size;
        for (int i = 0; i < ids.size(); i++) {
            ImageView packet = new ImageView(getContext());
            packet.setImageResource(R.drawable.notice_hb);
            // The id is stored as a String tag, so the click handler posts that String, not the
            // Integer, as the event's second argument.
            packet.setTag(String.valueOf(ids.get(i)));
            packet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MessageEvents("REDENVELOPED_CLICK", v.getTag()));
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            // Packet i goes to column i % 5, and the room is cut into four gaps: with 936 px,
            // columns 0 to 4 start at 0, 234, 468, 702 and 936, and the sixth packet (i = 5)
            // returns to column 0.
            params.leftMargin = width * (i % 5) / 4;
            addView(packet, params);
            // Each packet waits 600 ms longer than the one before, so the eighth (i = 7) starts
            // after 4200 ms. The delay applies only to this first fall, because later falls pass
            // 0.
            fall(packet, i * 600L);
        }
    }

    // 从顶上落到底，落完从头再落，直到被 stopRain 移走
    private void fall(final View packet, long delay) {
        // Starting at minus the packet's height puts it just above the top edge, so it slides in
        // instead of popping into view.
        packet.setTranslationY(-packet.getLayoutParams().height);
        // Falls linearly, over 4 seconds, to a translation equal to the screen height in pixels,
        // measured from the layout's own top.
        packet.animate().translationY(getResources().getDisplayMetrics().heightPixels).setStartDelay(delay)
                .setDuration(4000).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Once stopRain has removed the view, its parent is null, so the loop ends here
                // instead of animating a detached view.
                if (packet.getParent() != null) {
                    fall(packet, 0);
                }
            }
        });
    }

    // 停止红包雨：停掉动画，清空还在落的红包
    public void stopRain() {
        clearAnimation();
        removeAllViews();
    }
}
