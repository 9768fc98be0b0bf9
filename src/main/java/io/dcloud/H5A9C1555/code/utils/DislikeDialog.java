/*
 * Builds a dialog with one clickable row per FilterWord, inflated from an item layout into a
 * vertical container, plus a cancel row. Clicking a reason dismisses the dialog and then passes
 * that word to the listener registered with setOnDislikeItemClick. The listener field is read at
 * click time, so it may be set after construction.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

import io.dcloud.H5A9C1555.R;

/**
 * 穿山甲模板广告自定义的"不感兴趣"弹框（交给TTNativeExpressAd.setDislikeDialog，由广告自己show）：
 * 列出广告给的不喜欢理由，点一条就关闭弹框并回调OnDislikeItemClick；"取消"只关闭。
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dislike_dialog);
        setCanceledOnTouchOutside(true);
        LinearLayout llWords = findViewById(R.id.ll_dislike_words);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null list leaves only the cancel row, and null entries are skipped.
        if (words != null) {
            for (final FilterWord word : words) {
                if (word == null) {
                    continue;
                }
                // Inflating with the parent but attachToRoot false gives the row LinearLayout
                // params without adding it; addView below adds it once at full width.
                TextView tvWord = (TextView) inflater.inflate(R.layout.dislike_dialog_item, llWords, false);
                tvWord.setText(word.getName());
                tvWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback runs; with no listener set,
                        // a click only closes the dialog.
                        dismiss();
                        if (onDislikeItemClick != null) {
                            onDislikeItemClick.onItemClick(word);
                        }
                    }
                });
                llWords.addView(tvWord, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        findViewById(R.id.tv_dislike_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 选择不喜欢理由的回调
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    /**
     * 用户选了一条不喜欢的理由
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
