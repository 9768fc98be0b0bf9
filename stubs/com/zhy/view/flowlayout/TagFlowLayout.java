// Stand-in for TagFlowLayout (com.zhy.view.flowlayout, not served here): a FlowLayout of tags from a TagAdapter that the user selects by tapping (selected state via View.setSelected).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    // 最多可选几个，-1 不限；布局里可写 max_select（需在 attrs 里声明该属性，这里按名字读取）
    private int mSelectedMax = -1;
    /**
     * The selected positions live only in this field. The library's TagFlowLayout also saves them
     * in its instance state; here they are not restored when the view is recreated.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    // 选中集合变化；position 是这次点的标签下标
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet, int position);
    }

    // 点了某个标签（选中状态先改，返回值不影响选中）
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    // 换适配器：清空选中，按适配器重建标签
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(mDataChangedListener);
        mSelectedView.clear();
        changeAdapter();
    }

    // setSelectedList 之后重建标签
    private final TagAdapter.OnDataChangedListener mDataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            mSelectedView.clear();
            changeAdapter();
        }
    };

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp == null) {
                addView(tagView, generateDefaultLayoutParams());
            } else {
                addView(tagView, checkLayoutParams(lp) ? lp : generateLayoutParams(lp));
            }
            boolean checked = preChecked.contains(i);
            tagView.setSelected(checked);
            if (checked) {
                mSelectedView.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(View tagView, int position) {
        if (!tagView.isSelected()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                // 单选：换掉原来选中的那个
                int pre = mSelectedView.iterator().next();
                View preView = getChildAt(pre);
                if (preView != null) preView.setSelected(false);
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // 已选满，不变
                return;
            }
            tagView.setSelected(true);
            mSelectedView.add(position);
        } else {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView), position);
        }
    }
}
