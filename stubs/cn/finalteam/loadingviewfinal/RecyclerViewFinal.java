// Stand-in for RecyclerViewFinal (cn.finalteam.loadingviewfinal, not served here): a RecyclerView whose adapter is wrapped so item taps reach an OnItemClickListener (the app loads more through SwipeToLoadLayout, not here).
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewFinal extends RecyclerView {
    private HeaderAndFooterRecyclerViewAdapter mWrapAdapter;
    private HeaderAndFooterRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    public RecyclerViewFinal(Context context) {
        super(context);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 传入的适配器被包一层；调用方照旧对自己的适配器 notify
    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
            mWrapAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mWrapAdapter.setOnItemClickListener(mOnItemClickListener);
        super.setAdapter(mWrapAdapter);
    }

    // 设在 setAdapter 前后都可以
    public void setOnItemClickListener(HeaderAndFooterRecyclerViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mWrapAdapter != null) {
            mWrapAdapter.setOnItemClickListener(listener);
        }
    }
}
