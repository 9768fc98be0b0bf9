/*
 * Puts each bean's content text into the version view of the base adapter's row layout, with no
 * ripple setup.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FunctionalAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
  private final Context context;


  public FunctionalAdapter(Context context, List<JsonBeanRecycler> data, int itemLayoutId) {
    super(context, data, itemLayoutId);
    this.context = context;
  }

  @Override
  protected void materialRippleLayout(BaseRecyclerViewHolder holder) {


  }

  @Override
  protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
    //设置内容
    TextView version= (TextView) holder.getView(R.id.version);
    // Empty content leaves the TextView untouched, so a recycled row keeps its earlier text.
    if (!StringUtils.isEmpty(data.getContent())) {
      version.setText(data.getContent());
    }

  }

}
