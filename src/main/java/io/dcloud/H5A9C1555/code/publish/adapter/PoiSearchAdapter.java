/*
 * Feeds a ListView with PoiResultBean rows that show a name and an address, and marks one row by
 * index. notifyTip holds that index, with -1 meaning no row is marked. A change to it only shows
 * on rows drawn afterwards. Rows reuse inflated views through a holder kept in the view tag.
 */
package io.dcloud.H5A9C1555.code.publish.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publish.bean.PoiResultBean;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
    
    List<PoiResultBean> mList;
    LayoutInflater mInflater;
    /**
     * Index of the marked row, or -1 for none; getView compares it with each position.
     */
    int notifyTip;

    public PoiSearchAdapter(LayoutInflater inflater, List<PoiResultBean> list) {
        this.mList = list;
        this.mInflater = inflater;
        this.notifyTip = -1;
    }

    public void setNotifyTip(int notifyTip) {
        this.notifyTip = notifyTip;
    }

    public void resetNotifyTip() {
        this.notifyTip = -1;
    }

    @Override
    public int getCount() {
        return mList.size();

    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mHolder = null;
        // A view is inflated only when none is offered for reuse. Its holder caches the three
        // child lookups, so later binds of that view skip findViewById.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_poi_result, parent, false);
            mHolder = new MyViewHolder();
            mHolder.placeName = (TextView) convertView.findViewById(R.id.tx_name);
            mHolder.placeAddree = (TextView) convertView.findViewById(R.id.tx_address);
            mHolder.placeSelected = (ImageView)convertView.findViewById(R.id.iv_selected);
            mHolder.placeName.setText(mList.get(position).getName());
            mHolder.placeAddree.setText(mList.get(position).getAddress());
            convertView.setTag(mHolder);
        }else{
            mHolder = (MyViewHolder) convertView.getTag();
        }
        mHolder.placeName.setText(mList.get(position).getName());
        mHolder.placeAddree.setText(mList.get(position).getAddress());
        // The marked row gets the audit_red background and every other row gets button_normal.
        // Both branches are needed so a reused view drops a mark left from an earlier position.
        if(notifyTip == position){
            mHolder.placeSelected.setBackgroundResource(R.drawable.audit_red);
        }else{
            mHolder.placeSelected.setBackgroundResource(R.drawable.button_normal);
        }
        return convertView;
    }
    private class MyViewHolder {
        TextView placeName, placeAddree;
        ImageView placeSelected;
    }

}
