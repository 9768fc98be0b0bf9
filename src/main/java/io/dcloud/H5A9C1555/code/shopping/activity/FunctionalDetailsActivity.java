/*
 * Shows the feature notes of one entry from a version list handed over in the launching Intent.
 * initData reads the "position" int and the serialized VersionListBean stored under "notes",
 * copies each note of the selected entry into jsonBeanList and only then attaches
 * FunctionalAdapter through initRecyclerView. When the extras, the bean, its data list or the
 * selected entry is null, or the entry has no notes, a short toast is shown and the list gets no
 * adapter. Tapping the left header control finishes the activity.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.mine.about.bean.VersionListBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.adapter.FunctionalAdapter;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新功能详情页面
 */

public class FunctionalDetailsActivity extends BaseActivity {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FunctionalAdapter functionalAdapter;
    /**
     * Rows for the adapter; filled completely in initData before initRecyclerView passes this list
     * to FunctionalAdapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private VersionListBean versionListBean;

    @Override
    public int getLayout() {
        return R.layout.activity_functional_details;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing position selects the
            // first entry.
            int position = bundle.getInt("position");
            versionListBean = (VersionListBean) bundle.getSerializable("notes");
            if (versionListBean != null && versionListBean.getData() != null) {
                if (versionListBean.getData().get(position) != null) {
                    if (versionListBean.getData().get(position).getNotes().size() == 0) {
                        T.showShort("此版本暂无功能详情介绍");
                    }else {
                        List<VersionListBean.DataBean.NotesBean> notesBeanList=versionListBean.getData().get(position).getNotes();
                        // Only each note's content is carried over; for example an entry with
                        // three notes yields three rows in the same order.
                        for (int i = 0; i < notesBeanList.size(); i++) {
                            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                            jsonBean.setContent(notesBeanList.get(i).getContent());
                            jsonBeanList.add(jsonBean);
                        }
                        // Reached only with at least one row, so the empty and null cases leave
                        // the RecyclerView without an adapter.
                        initRecyclerView();
                    }
                } else {
                    T.showShort("此版本暂无功能详情介绍");
                }
            }else {
                T.showShort("此版本暂无功能详情介绍");
            }
        }else {
            T.showShort("此版本暂无功能详情介绍");
        }
    }

    private void initRecyclerView() {
        functionalAdapter = new FunctionalAdapter(this, jsonBeanList, R.layout.functional_item);
        recyclerView.setAdapter(functionalAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }
}
