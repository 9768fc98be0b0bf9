/*
 * Immutable Lottery implementation holding one sector's title, icon and fill color as passed in;
 * LotterySpanView reads them each time it draws.
 */
package io.dcloud.H5A9C1555.code.view.spansample;

import android.graphics.Bitmap;

/**
 * 转盘上的一个扇区：奖品名称、图标、底色
 */
public class LotteryItem implements LotterySpanView.Lottery {
    private final String title;
    private final Bitmap bitmap;
    private final int color;

    /**
     * Title and bitmap may be null; the wheel then skips that label or icon.
     */
    public LotteryItem(String title, Bitmap bitmap, int color) {
        this.title = title;
        this.bitmap = bitmap;
        this.color = color;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getColor() {
        return color;
    }
}
