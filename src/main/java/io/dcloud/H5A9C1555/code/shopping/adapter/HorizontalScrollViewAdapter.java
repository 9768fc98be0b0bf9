package io.dcloud.H5A9C1555.code.shopping.adapter;

/**
 * MyHorizontalScrollView 的适配器。TopRecyclerViewAdapter 只声明了它（横排改用 HRecyclerViewAdapter），没有调用。
 */
public class HorizontalScrollViewAdapter {
}
