/*
 * Shows one row per product attribute group: a title and a flow layout of selectable option tags.
 * It also keeps track of the options the user picked. When a tag selection changes, the chosen
 * option is written to or removed from attributeMap under the group title. The adapter then builds
 * a key:value summary and a quoted list of the chosen values. Both go to the TagFlowLayoutClick
 * callback, along with the count of chosen values. setClickInterFace must be called before any tag
 * can be selected, because the selection handler calls the callback directly.
 */
package io.dcloud.H5A9C1555.code.shopping.details.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.ViewHolder> {

    private final Context context;
    private final List<JsonBeanRecycler> jsonList;
    /**
     * Maps a row position to the first position in that row's selected-tag set; entries are
     * written on selection and are not removed when a selection is cleared.
     */
    private final Map<Integer, Integer> selectList;
    /**
     * Group title to chosen option text, created lazily on the first selection and shared by all
     * rows, so two rows with the same title overwrite each other.
     */
    private Map<String, String> attributeMap;
    /**
     * Holds the last result of getMapSortString; it is overwritten on every call.
     */
    private String splicingString;
    public TagFlowLayoutClick flowLayoutClick;
    @SuppressLint("UseSparseArrays")
    public AttributeAdapter(Context context, List<JsonBeanRecycler> jsonList) {
        this.context = context;
        this.jsonList = jsonList;
        selectList= new HashMap<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attribute_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(jsonList.get(position).getTitle());
        setTagLayout(holder.flowLayout, position);
    }

    private void setTagLayout(final TagFlowLayout mFlowLayout, final int positionNum) {
        // Each row gets a fresh TagAdapter over that row's option strings, so rebinding a recycled
        // holder replaces the previous row's tags.
        mFlowLayout.setAdapter(new TagAdapter<String>(jsonList.get(positionNum).getStringList()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.attribute_tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returns false only for the tag at index 0 and true for all others; the flow
                // layout library decides what that return value does.
                return position != 0;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            private String attributeInfo;
            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                // The selection set is copied into a list so its first element can be read by
                // index.
                List<Integer> integerList = new ArrayList<>(selectPosSet);
                String title=jsonList.get(positionNum).getTitle();
                if(integerList.size()!=0){
                    // The first entry of the selected set is stored, but the value put into
                    // attributeMap below uses the clicked position instead.
                    selectList.put(positionNum,  integerList.get(0));
                    if(attributeMap==null){
                        attributeMap=new HashMap<>();
                    }
                    // Example: with title Color and options [Red, Blue], clicking index 1 stores
                    // Color -> Blue and replaces any earlier Color choice.
                    attributeMap.put(title,  jsonList.get(positionNum).getStringList().get(position));
                }else {
                    attributeMap.remove(title);
                }
                // An empty map gives an empty summary string rather than calling getMapSortString.
                if (attributeMap != null && attributeMap.size() != 0) {
                    attributeInfo = getMapSortString(attributeMap);
                } else {
                    attributeInfo = "";
                }
                Collection<String> values = attributeMap.values();
                List<String> arrayList = new ArrayList<>(values);
                String arrayString = convertListToString(arrayList);
                Log.i("List数据", arrayString);
                // For example, with Color -> Red and Size -> L, the callback gets roughly
                // "Color:Red;Size:L", "\"Red\" \"L\"" and 2, with order following HashMap
                // iteration.
                flowLayoutClick.setFlowLayoutClick(attributeInfo,arrayString,arrayList.size());
            }

        });

     }

    /**
     * 将List中的值转换为带引号、以空格分隔的字符串
     */
    public String convertListToString(List<String> list){
        // The three branches add the same text, so each value after the first is preceded by one
        // space. An empty list gives "".
        StringBuilder result=new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if(i==0){
                result.append("\"");
                result.append(list.get(i));
                result.append("\"");
            }else if(i==list.size()-1){
                result.append(" \"");
                result.append(list.get(i));
                result.append("\"");
            }else {
                result.append(" \"");
                result.append(list.get(i));
                result.append("\"");
            }
        }
        return result.toString();
    }

    @Override
    public int getItemCount() {
        return jsonList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TagFlowLayout flowLayout;
        private final TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            flowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);

        }
    }

    public interface TagFlowLayoutClick {
        void setFlowLayoutClick(String mapString, String arrayString, int positions);
    }
    /**
     * Must be called before any tag can be selected, since onSelected calls flowLayoutClick
     * without checking it.
     */
    public void setClickInterFace(AttributeAdapter.TagFlowLayoutClick flowLayoutClick) {
        this.flowLayoutClick = flowLayoutClick;
    }

    /**
     * 将map拼接为 key:value;key:value 形式的字符串
     */
    public String getMapSortString(Map<String, String> map){
        StringBuffer buffer = null;
        // Entries are visited in the map's own iteration order, so a HashMap gives no fixed key
        // order.
        for (String key : map.keySet())
        {
            // An empty key stops the loop. Its value is appended without a key after the pairs
            // already built, and later entries are skipped. Example: Color -> Red, then "" -> X,
            // gives "Color:Red;X".
            if(StringUtils.isEmpty(key))
            {
                //可以直接不拼缀key
                Object value = map.get(key);
                if(buffer == null)
                    buffer = new StringBuffer();
                if(value != null && !value.equals(0) && !value.equals(""))
                    buffer.append(value).append(";");
                String buff = "" + buffer.toString();
                if(!StringUtils.isEmpty(buff))
                {
                    splicingString = buff.substring(0, buff.length() - 1);
                }else {
                    splicingString="";
                }
                //结束循环
                break;
            }
            Object value = map.get(key);
            if(buffer == null)
                buffer = new StringBuffer();
            if(value != null && !value.equals(0) && !value.equals(""))
            {
                //拼缀 key:value;
                buffer.append(key);
                buffer.append(":");
                buffer.append(value);
                buffer.append(";");
            }
        }
        // The trailing semicolon is removed, so entries Size -> L and Color -> Red give
        // "Size:L;Color:Red" when visited in that order.
        String buff = "" + buffer.toString();
        if(!StringUtils.isEmpty(buff))
        {
            splicingString = buff.substring(0, buff.length() - 1);
        }else {
            splicingString="";
        }
        return splicingString;
    }

    /**
     * Orders keys by String.compareTo, which is the same as natural String ordering.
     */
    class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    /**
     * 描述：map以key排序.
     *
     * @param map 待处理的map
     * @return map
     */
    public Map<String, Object> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // A TreeMap with this comparator iterates keys in ascending order, so {Size, Color} comes
        // back as Color, Size. A null or empty input returns null instead of an empty map.
        Map<String, Object> sortMap = new TreeMap<String, Object>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }
}
