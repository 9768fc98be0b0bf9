/*
 * Shows the entries of jsonList as selectable tags inside the single row of a RecyclerView. Each
 * selection change is reported as a "#"-joined string of 1-based positions, along with the number
 * of selected tags. Selections reach flowLayoutClick, which must be set through setClickInterFace
 * before the user taps a tag. The 0-based selection is kept in selectIdList, so binding the row
 * again restores the checked tags.
 */
package io.dcloud.H5A9C1555.code.publish.release.question.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class TabLayoutAdapter extends RecyclerView.Adapter<TabLayoutAdapter.ViewHolder> {


    private final Context context;
    private String[] tabArr;
    public TagFlowLayoutClick flowLayoutClick;
    private final List<JsonBeanRecycler> jsonList;

    /**
     * selectList holds 1-based positions for the reported string, while selectIdList holds 0-based
     * positions for restoring the selection. selectIdList stays null until the first non-empty
     * selection.
     */
    private List<Integer> selectList = new ArrayList<>();
    private Set<Integer> selectIdList;

    @SuppressLint("UseSparseArrays")
    public TabLayoutAdapter(Context context, List<JsonBeanRecycler> jsonList, String tabInfo) {
        this.context = context;
        this.jsonList = jsonList;
        // StringUtils.isEmpty also accepts null, so a null or empty tabInfo leaves tabArr null.
        if (!StringUtils.isEmpty(tabInfo)) {
            tabArr = tabInfo.split("#");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setTagLayout(holder.flowLayout, position);
    }

    private void setTagLayout(TagFlowLayout tagLayout, final int position) {
        // Each bind builds a new TagAdapter over the same jsonList list object, and each tag shows
        // the entry's name.
        TagAdapter<JsonBeanRecycler> tagAdapter = new TagAdapter<JsonBeanRecycler>(jsonList) {
            @Override
            public View getView(FlowLayout parent, final int tagPosition, JsonBeanRecycler tagCategoryBean) {
                TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.tab_item, tagLayout, false);
                tvTag.setText(tagCategoryBean.getName());
                return tvTag;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // The saved selection has to be applied after setAdapter, because setSelectedList acts on
        // the adapter that was just attached.
        if (selectIdList != null && selectIdList.size() != 0) {
            tagAdapter.setSelectedList(selectIdList);
        }
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            private String tabInfo;


            @Override
            public void onSelected(Set<Integer> selectPosSet, int pos) {
                List<Integer> selectedPositions = new ArrayList<>(selectPosSet);
                selectList.clear();
                for (int i = 0; i < selectedPositions.size(); i++) {
                    // Shifts positions to 1-based. Selected positions {0,2} give selectList [1,3],
                    // which later becomes tabInfo "1#3"; the order follows the iteration order of
                    // selectPosSet.
                    selectList.add(selectedPositions.get(i) + 1);
                }
                // An empty selection reports "" with size 0 and clears selectIdList.
                if (selectedPositions.size() != 0) {
                    if (selectIdList == null) {
                        selectIdList = new HashSet<>();
                    }
                    selectIdList.clear();
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        // Positions are copied while i is below jsonList.size(). Once i reaches
                        // that size, the inner loop uses up the remaining indexes and adds the
                        // first selected position plus one. For example, with jsonList size 1 and
                        // selections [0,5], the set becomes {0,1}.
                        if (jsonList.size() > i) {
                            selectIdList.add(selectedPositions.get(i));
                        } else {
                            for (; i < selectedPositions.size(); i++) {
                                selectIdList.add(selectedPositions.get(0) + 1);
                            }
                        }
                    }
                    tabInfo = StringUtils.join(selectList, "#");
                } else {
                    tabInfo = "";
                    if (selectIdList != null) {
                        selectIdList.clear();
                    }
                }
                // flowLayoutClick must be non-null by now, or this call throws a
                // NullPointerException on the first tap.
                flowLayoutClick.setFlowLayoutClick(tabInfo, selectedPositions.size());
            }
        });
    }

    /**
     * A null or empty argument keeps the previous tabArr rather than clearing it.
     */
    public void setTabInfo(String tabinfo) {
        if (!StringUtils.isEmpty(tabinfo)) {
            tabArr = tabinfo.split("#");
        }
    }

    public void setClickInterFace(TagFlowLayoutClick flowLayoutClick) {
        this.flowLayoutClick = flowLayoutClick;

    }

    public interface TagFlowLayoutClick {
        void setFlowLayoutClick(String tabInfo, int size);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, and it holds the whole tag layout.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TagFlowLayout flowLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The tablayout_item layout must contain id_flowlayout, or flowLayout is null and
            // setTagLayout fails.
            flowLayout = itemView.findViewById(R.id.id_flowlayout);
        }
    }
}
