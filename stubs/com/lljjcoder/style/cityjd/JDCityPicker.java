// Stand-in for the city-picker library (com.lljjcoder, not served here): a bottom dialog with three lists (province → city → district) over the small data file /com/lljjcoder/cities.json; picking a district reports the chosen triple.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JDCityPicker {
    private static final String TAG = "JDCityPicker";
    /**
     * In this stub the place data is read from a file on the class path, while the library reads
     * its city JSON from the app's assets through the context given to init.
     */
    private static final String DATA_FILE = "/com/lljjcoder/cities.json";
    private static final int SELECTED_COLOR = Color.parseColor("#E4393C");
    private static List<ProvinceBean> provinces;

    private final String type;
    private Context context;
    private OnCityItemClickListener listener;

    // type：调用方的用途标记（"address"、"location"）
    public JDCityPicker(String type) {
        this.type = type;
    }

    public void init(Context context) {
        this.context = context;
        loadData();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            Log.w(TAG, "showCityPicker before init (" + type + ")");
            return;
        }
        // This stub shows a Dialog at the bottom of the screen, while the library's JD-style
        // picker shows a PopupWindow.
        new PickerDialog(context).show();
    }

    /** The bundled provinces with their cities and districts, read once from the class path. */
    static synchronized List<ProvinceBean> loadData() {
        if (provinces != null) {
            return provinces;
        }
        List<ProvinceBean> list = new ArrayList<>();
        InputStream in = JDCityPicker.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            Log.w(TAG, DATA_FILE + " is missing");
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray provinceArray = new JSONObject(bytes.toString("UTF-8")).getJSONArray("provinces");
                for (int i = 0; i < provinceArray.length(); i++) {
                    JSONObject p = provinceArray.getJSONObject(i);
                    ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                    JSONArray cityArray = p.optJSONArray("cityList");
                    for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                        JSONObject c = cityArray.getJSONObject(j);
                        CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                        JSONArray districtArray = c.optJSONArray("cityList");
                        for (int k = 0; districtArray != null && k < districtArray.length(); k++) {
                            JSONObject d = districtArray.getJSONObject(k);
                            city.getCityList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                        }
                        province.getCityList().add(city);
                    }
                    list.add(province);
                }
            } catch (IOException | JSONException e) {
                Log.w(TAG, "cannot read " + DATA_FILE, e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        provinces = Collections.unmodifiableList(list);
        return provinces;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The picker: a header with the current choice and a cancel button over three side-by-side lists. */
    private class PickerDialog extends Dialog {
        private final NameAdapter provinceAdapter = new NameAdapter();
        private final NameAdapter cityAdapter = new NameAdapter();
        private final NameAdapter districtAdapter = new NameAdapter();
        private final TextView path;
        private ProvinceBean province;
        private CityBean city;
        private boolean reported;

        PickerDialog(Context ctx) {
            super(ctx);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(ctx);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(ctx, 14);
            header.setPadding(pad, 0, pad, 0);
            TextView title = new TextView(ctx);
            title.setText("所在地区");
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            header.addView(title, new LinearLayout.LayoutParams(0, dp(ctx, 48), 1f));
            title.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = new TextView(ctx);
            cancel.setText("取消");
            cancel.setTextColor(Color.GRAY);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cancel.setGravity(Gravity.CENTER);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(ctx, 48)));
            root.addView(header);

            path = new TextView(ctx);
            path.setTextColor(SELECTED_COLOR);
            path.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            path.setPadding(pad, 0, pad, dp(ctx, 8));
            root.addView(path);

            LinearLayout lists = new LinearLayout(ctx);
            lists.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            // This stub gives province, city and district three side-by-side lists, while the
            // library's JD style shows one list under three tabs.
            ListView provinceList = addList(ctx, lists, provinceAdapter);
            ListView cityList = addList(ctx, lists, cityAdapter);
            ListView districtList = addList(ctx, lists, districtAdapter);

            provinceAdapter.setNames(loadData());
            provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    province = loadData().get(position);
                    city = null;
                    provinceAdapter.setChecked(position);
                    cityAdapter.setNames(province.getCityList());
                    districtAdapter.setNames(Collections.<DistrictBean>emptyList());
                    updatePath();
                }
            });
            cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    city = province.getCityList().get(position);
                    cityAdapter.setChecked(position);
                    districtAdapter.setNames(city.getCityList());
                    updatePath();
                }
            });
            districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DistrictBean district = city.getCityList().get(position);
                    reported = true;
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(province, city, district);
                    }
                }
            });
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!reported && listener != null) {
                        reported = true;
                        listener.onCancel();
                    }
                }
            });
            updatePath();

            setContentView(root);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) (ctx.getResources().getDisplayMetrics().heightPixels * 0.55f);
                window.setAttributes(lp);
            }
        }

        private ListView addList(Context ctx, LinearLayout parent, NameAdapter adapter) {
            ListView list = new ListView(ctx);
            list.setAdapter(adapter);
            list.setDivider(null);
            parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            return list;
        }

        private void updatePath() {
            StringBuilder sb = new StringBuilder();
            if (province != null) {
                sb.append(province.getName()).append(" > ");
            }
            if (city != null) {
                sb.append(city.getName()).append(" > ");
            }
            sb.append("请选择");
            path.setText(sb);
        }
    }

    /** One column of names; the chosen one is shown in red. */
    private static class NameAdapter extends BaseAdapter {
        private final List<Object> items = new ArrayList<>();
        private int checked = -1;

        void setNames(List<?> names) {
            items.clear();
            items.addAll(names);
            checked = -1;
            notifyDataSetChanged();
        }

        void setChecked(int position) {
            checked = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                int pad = dp(parent.getContext(), 12);
                view.setPadding(pad, pad, pad / 2, pad);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            view.setText(String.valueOf(items.get(position)));
            view.setTextColor(position == checked ? SELECTED_COLOR : Color.parseColor("#333333"));
            return view;
        }
    }
}
