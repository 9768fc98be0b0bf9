// Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder, not served here): builds one banner page and fills it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    // 创建一页的视图
    View createView(Context context);

    // 把第 position 条数据填进这一页
    void UpdateUI(Context context, int position, T data);
}
