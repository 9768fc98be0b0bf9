/*
 * Turns page selection into an EventBus message. When a page is selected, the category at the same
 * index is looked up and its id is posted with the tag "chage_page". The scroll callbacks do
 * nothing.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.listener;

import android.support.v4.view.ViewPager;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Indexed by page position, so the list must be in page order and have at least as many
     * entries as the pager has pages.
     */
    private final List<NewShopHomeBean.DataBean.CategorysBean> categorys;

    public PageChangeListener(List<NewShopHomeBean.DataBean.CategorysBean> categorys) {
        this.categorys = categorys;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        XLog.i("商城首页 - 当前页面的position:"+position);

        // A null or empty list sends no event.
        if (categorys != null){
            if (categorys.size()!=0){
                String categoryId = categorys.get(position).getId();
                EventBus.getDefault().post(new MessageEvents("chage_page",categoryId));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
