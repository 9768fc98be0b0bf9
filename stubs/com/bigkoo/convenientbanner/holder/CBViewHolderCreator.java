// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder, not served here): makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    // 返回一个 Holder（调用方多用原始类型，返回 Object）
    H createHolder();
}
