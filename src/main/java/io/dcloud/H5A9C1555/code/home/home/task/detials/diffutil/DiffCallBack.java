/*
 * Compares two lists of JsonBeanRecycler items for DiffUtil, so a RecyclerView updates only the
 * rows that changed. Rows are matched by id. A matched row counts as changed when its thumb-up
 * string or its int pic value differs. getChangePayload then packs just those changed fields into
 * a Bundle, so the adapter can rebind part of a row instead of the whole view.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials.diffutil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 利用DiffUtil进行局部刷新
 */
public class DiffCallBack extends DiffUtil.Callback {

    /**
     * Both lists are kept as given, and a null list counts as size 0 in the two size methods.
     */
    private List<JsonBeanRecycler> mOldDatas, mNewDatas;

    //分别传入新老数据
    public DiffCallBack(List<JsonBeanRecycler> oldDatas, List<JsonBeanRecycler> newDatas) {
        this.mOldDatas = oldDatas;
        this.mNewDatas = newDatas;
    }

    //老数据集size
    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    //新数据集size
    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    //判断是否是同一个item
    //这个方法返回true并且areContentsTheSame()方法返回false
    //会执行getChangePayload()的逻辑
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests only on the id string, so a row whose likes or picture change is kept and
        // updated rather than removed and reinserted.
        return mOldDatas.get(oldItemPosition).getId().equals(mNewDatas.get(newItemPosition).getId());
    }

    //当areItemsTheSame()方法返回true时，会调用
    //判断如果是同一个item，view内容是否发生了变化
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        JsonBeanRecycler oldData = mOldDatas.get(oldItemPosition);
        JsonBeanRecycler newData = mNewDatas.get(newItemPosition);


        if(!oldData.getIsThumbUp().equals(newData.getIsThumbUp())){
            return false;

        } else if(oldData.getPic()!=newData.getPic()){
            return  false;
        }
        return true;
    }

    //当areItemsTheSame()返回true并且areContentsTheSame()方法返回false
    //ChangePayload()不为空
    //确认是同一个item并且view内容newItemPosition位置发生改变
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        JsonBeanRecycler oldData = mOldDatas.get(oldItemPosition);
        JsonBeanRecycler newData =  mNewDatas.get(newItemPosition);

        //判断点赞状态和图片是否变化
        Bundle payloadBundle = new Bundle();

        if(!oldData.getIsThumbUp().equals(newData.getIsThumbUp())){
            // Example: old "0"/5 and new "1"/5 yield a Bundle holding only KEY_DESC = "1". KEY_PIC
            // is added only when the pic ints differ.
            payloadBundle.putString("KEY_DESC",newData.getIsThumbUp());


        }
        if(oldData.getPic()!=newData.getPic()){
            payloadBundle.putInt("KEY_PIC",newData.getPic());
        }

        // Returning null instead of an empty Bundle makes DiffUtil notify the change without a
        // payload, which leads to a full rebind of that row.
        if(payloadBundle.size() == 0){
            return null;

        }

        return payloadBundle;
    }
}
