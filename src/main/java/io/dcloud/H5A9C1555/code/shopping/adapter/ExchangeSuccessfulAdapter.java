/*
 * Adapter built on the shared BaseRecyclerViewAdapter for JsonBeanRecycler items, with empty
 * ripple and bind hooks, so rows show the item layout without data. It stores a tap callback set
 * through setClickInterFace.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;

import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class ExchangeSuccessfulAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
  public ClickReceiveInterFace clickInterFace;


  public ExchangeSuccessfulAdapter(Context context, List<JsonBeanRecycler> data, int itemLayoutId) {
    super(context, data, itemLayoutId);
  }

  @Override
  protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

  }

  @Override
  protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {


  }

  public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
    this.clickInterFace = clickInterFace;
  }


  /**
   * Callback shape for row taps, keyed by position.
   */
  public interface ClickReceiveInterFace {

    void setOnItemClick(int position);
  }


}
