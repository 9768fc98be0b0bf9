/*
 * Binds a list of product thumbnail records to image cards in a RecyclerView. Each card shows the
 * image URL text, loads the image through ImageCacheUtils when a URL is present, and reports a tap
 * by position to an ImageViewClick callback.
 */
package io.dcloud.H5A9C1555.code.shopping.details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.SimpleViewHolder> {
  /**
   * Must be set through setImageViewClick before any card is tapped, since the click handler calls
   * it without a null check.
   */
  public ImageViewClick imageViewClick;

  private final Context mContext;

  private final List<CommodityBean.DataBean.GoodsthumbBean> mItems;
  private final ImageCacheUtils imageUtils;

  public LayoutAdapter(Context context, List<CommodityBean.DataBean.GoodsthumbBean> items) {
    mContext = context;
    mItems = items;
    // One image loader is created per adapter and shared by all bound holders.
    imageUtils = new ImageCacheUtils( mContext );

  }

  @Override
  public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from( mContext ).inflate( R.layout.item_image, parent, false );
    return new SimpleViewHolder( view );
  }

  @Override
  public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

    // The title view shows the raw image URL string.
    holder.title.setText( mItems.get( position ).getImgurl() );
    View view = holder.itemView;
    // ivLogo is made visible and the image loaded only when the URL is non-empty. Otherwise the
    // logo is hidden and the image cleared.
    if (!StringUtils.isEmpty( mItems.get( position ).getImgurl() )) {
      String url = mItems.get( position ).getImgurl();
      holder.ivLogo.setVisibility( View.VISIBLE );
      imageUtils.display( holder.shopImage, url );
    } else {
      holder.ivLogo.setVisibility( View.GONE );
      // The URL tag is cleared along with the drawable, so a recycled view that used to show
      // another image does not keep that image's URL.
      holder.shopImage.setTag( R.id.utils_bitmap_url_tag, "" );
      holder.shopImage.setImageDrawable( null );
    }
    view.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the position captured at bind time, which is passed to the callback as the clicked
        // image index.
        imageViewClick.imageDetail( position );
      }
    } );

  }
  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * Holds the title, product image and logo views looked up once per inflated item_image view.
   */
  public static class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView shopImage;
    public final ImageView ivLogo;
    public SimpleViewHolder(View view) {
      super( view );
      title = (TextView) view.findViewById( R.id.title );
      shopImage = (ImageView) view.findViewById( R.id.shop_image );
      ivLogo = (ImageView) view.findViewById( R.id.iv_image );
    }
  }

  public interface ImageViewClick {
    void imageDetail(int position);
  }

  public void setImageViewClick(LayoutAdapter.ImageViewClick imageViewClick) {
    this.imageViewClick = imageViewClick;
  }
}
