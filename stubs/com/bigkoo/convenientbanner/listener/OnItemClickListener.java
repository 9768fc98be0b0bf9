// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener, not served here): a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    // position 是数据下标（0 起）
    void onItemClick(int position);
}
