/*
 * Screen that lists the user's sign-in history. initView attaches the adapter and layout manager
 * and then asks the presenter for records. When the reply arrives, setSignInRecord flattens the
 * per-month groups into one row list that the adapter renders, putting the month header only on
 * each month's first row. The back button finishes the activity.
 */
package io.dcloud.H5A9C1555.code.home.signIn.record;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.signIn.adapter.AttendRecordAdapter;
import io.dcloud.H5A9C1555.code.home.signIn.bean.AttendRecordBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

public class SignInRecordActivity extends BaseMvpActivity<SignInRecordPresenter,SignInRecordModel> implements SignInRecordContract.View {


    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView; setSignInRecord relies on it already existing when it calls
     * notifyDataSetChanged.
     */
    private AttendRecordAdapter recordAdapter;
    /**
     * The row list handed to the adapter; it is refilled in place and followed by
     * notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> mData = new ArrayList<>();
    /**
     * Holds the month groups from the latest reply; it is replaced on every call to
     * setSignInRecord.
     */
    private List<AttendRecordBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_attendance_record;
    }

    @Override
    public void initData() {

    }

    private void initRecyclerView() {
        // Each row is inflated from R.layout.sign_in_item.
        recordAdapter = new AttendRecordAdapter(this, mData, R.layout.sign_in_item);
        recyclerView.setAdapter(recordAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The request is sent only after the adapter is attached, so the reply has a list to fill.
        mPresenter.requestSignInRecord(this);
    }

    @Override
    public void setSignInRecord(List<AttendRecordBean.DataBean> dataBeans) {
        dataList.clear();
        dataList.addAll(dataBeans);
        // An empty reply leaves the rows already on screen unchanged.
        if (dataList.size() != 0) {
            mData.clear();
            for (int i = 0; i < dataList.size(); i++) {
                // The loop is bounded by dataList but reads dataBeans; both hold the same groups
                // because dataList was just filled from dataBeans.
                List<AttendRecordBean.DataBean.ListBean> list = dataBeans.get(i).getList();
                if (list != null && list.size() != 0) {
                    for (int j = 0; j < list.size(); j++) {
                        JsonBeanRecycler bean = new JsonBeanRecycler();
                        // Only the first entry of each month carries the month header
                        if (j == 0) {
                            bean.setMonth(dataList.get(i).getMonth_chinese());
                        } else {
                            // Example: a month with three entries becomes rows with month values
                            // [that month's name, "null", "null"], which the adapter turns into a
                            // single header.
                            bean.setMonth("null");
                        }
                        bean.setDate(list.get(j).getDate());
                        // The gold amount is stored in goodsPrice, which the adapter shows in the
                        // money TextView.
                        bean.setGoodsPrice(list.get(j).getGold());
                        bean.setDiamond(list.get(j).getDiamond());
                        mData.add(bean);
                    }
                }
            }
            // A single full refresh is made after all groups are flattened, not one per row.
            recordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
    }
}
