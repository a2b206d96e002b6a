/*
 * Demo screen listing fixed broker entries with checkboxes, where MyAdapter keeps the selection to
 * one row. Tapping a row or its checkbox marks that position in the adapter's isSelected map. The
 * open button takes the selected entry's URL, derives an upload URL from it and starts
 * MainActivity with that URL, cookie name and path, and the typed user name, password, channel,
 * phone and app id. initViews must run before bindEvents, because the listeners use listView and
 * adapter.
 */
package com.torvora.khapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.khapp.app.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoActivity extends Activity {
    /**
     * Recomputed on every open click from the selected URL.
     */
    String uploadUrl;
    private ListView listView;
    private Button btnOpen;
    private MyAdapter adapter;
    private String actUrl;
    private EditText etUserName;
    private EditText etPassword;
    private EditText etAppid;
    private EditText etChannel;
    private EditText etPhone;

    /**
     * The adapter is given this same list, so positions in click handlers index both.
     */
    private List<BrokerItem> datas = new ArrayList<>();

    private void bindEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checking the row's box fires the box's listener set in getView, and checkNegAll
                // then clears every other row.
                BrokerItem item = datas.get(position);
                actUrl = item.url;
                CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_check);
                cb_check.setChecked(true);
                adapter.checkNegAll(position);
            }
        });
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means no row has been checked yet.
                if (adapter.getSelectData() == null){
                    Toast.makeText(DemoActivity.this, "请选择券商", Toast.LENGTH_LONG).show();
                }else{
                    try {
                        actUrl = adapter.getSelectData().url;
                        // new URL throws MalformedURLException for a string it cannot parse, which
                        // shows the error toast below instead of starting MainActivity.
                        URL url = new URL(actUrl);
                        Intent intent = new Intent(DemoActivity.this, MainActivity.class);
                        intent.putExtra("indexUrl", url.toString());
                        // The host becomes the cookie name, for example broker01.example.
                        intent.putExtra("cookiename", url.getHost());
                        intent.putExtra("cookiePath", "/");
                        intent.putExtra("username", etUserName.getText().toString());
                        intent.putExtra("password", etPassword.getText().toString());
                        if (url.toString().toLowerCase().contains("indexnewlist")) {
                            uploadUrl = url.toString().toLowerCase().replace("indexnewlist", "upload");
                        } else if (url.toString().toLowerCase().contains("indexnew")) {
                            uploadUrl = url.toString().toLowerCase().replace("indexnew", "upload");
                        }
                        else if (url.toString().toLowerCase().contains("index")) {
                            uploadUrl = url.toString().toLowerCase().replace("index", "upload");
                        }
                        else {
                            if (url.toString().contains("/")) {
                                uploadUrl = url.toString().replace("/", "/upload");
                            } else {
                                uploadUrl = url.toString().concat("/upload");
                            }
                        }
                        intent.putExtra("uploadPicUrl", uploadUrl);//上传图片服务器地址
                        intent.putExtra("channel",etChannel.getText().toString());
                        intent.putExtra("mobileNo",etPhone.getText().toString());
                        intent.putExtra("appId",etAppid.getText().toString());
                        startActivity(intent);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        Toast.makeText(DemoActivity.this, "输入URL有误，请重新输入", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Binds the input fields and fills the list with fixed broker names and URLs.
     */
    private void initViews() {
        etAppid = (EditText) findViewById(R.id.et_app_id);
        etChannel = (EditText) findViewById(R.id.et_channel);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnOpen = (Button) findViewById(R.id.btn_open);
        listView = (ListView) findViewById(R.id.listview);
        etPassword = (EditText) findViewById(R.id.et_password);
        etUserName = (EditText) findViewById(R.id.et_username);
        //券商地址
        datas.add(new BrokerItem("示例券商01", "http://broker01.example/index"));
        datas.add(new BrokerItem("示例券商02", "http://broker02.example/index"));
        datas.add(new BrokerItem("示例券商03", "http://broker03.example/index"));
        datas.add(new BrokerItem("示例券商04", "http://broker04.example/index"));
        datas.add(new BrokerItem("示例券商05", "http://broker05.example/index"));
        datas.add(new BrokerItem("示例券商06", "http://broker06.example/index"));
        datas.add(new BrokerItem("示例券商07", "http://broker07.example/index"));
        datas.add(new BrokerItem("示例券商08", "http://broker08.example/index"));
        datas.add(new BrokerItem("示例券商09", "http://broker09.example/index"));
        datas.add(new BrokerItem("示例券商10", "http://broker10.example/index"));
        datas.add(new BrokerItem("示例券商11", "http://broker11.example/index"));
        datas.add(new BrokerItem("示例券商12", "http://broker12.example/index"));
        datas.add(new BrokerItem("示例券商13", "http://broker13.example/index"));
        datas.add(new BrokerItem("示例券商14", "http://broker14.example/index"));
        datas.add(new BrokerItem("示例券商15", "http://broker15.example/index"));
        datas.add(new BrokerItem("示例券商16", "http://broker16.example/index"));
        datas.add(new BrokerItem("示例券商17", "http://broker17.example/index"));
        datas.add(new BrokerItem("示例券商18", "http://broker18.example/index"));
        datas.add(new BrokerItem("示例券商18测试现场版", "http://203.0.113.10:801/index"));
        datas.add(new BrokerItem("示例券商19", "http://broker19.example/index"));
        // Built after the list is filled, because the adapter sizes its selection map from the
        // list at construction.
        adapter = new MyAdapter(this, datas);
        listView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        initViews();
        bindEvents();
    }

    /**
     * Caches a row's views in its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        CheckBox checkBox;
        TextView tvName;
    }

    static class MyAdapter extends BaseAdapter {
        /**
         * Maps each position to whether it is selected, all false at first; after checkNegAll at
         * most one entry is true.
         */
        private Map<Integer, Boolean> isSelected = new HashMap<>();
        private List<BrokerItem> datas;
        private Context context;

        public MyAdapter(Context context, List<BrokerItem> datas) {
            this.context = context;
            this.datas = datas;
            for (int i = 0; i < datas.size(); i++) {
                isSelected.put(i, false);
            }
        }

        /**
         * Makes position the only true entry and redraws the list so every checkbox matches the
         * map.
         */
        public void checkNegAll(int position) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    isSelected.put(position, true);
                } else {
                    isSelected.put(i, false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * HashMap order is not defined, but since at most one value is true, the result does not
         * depend on it.
         */
        public BrokerItem getSelectData() {
            for (Integer position : isSelected.keySet()) {
                // Every position was given a value in the constructor, so unboxing never meets a
                // missing key.
                if (isSelected.get(position)) {
                    return datas.get(position);
                }
            }
            return null;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_demo_stock_list, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is replaced before setChecked below, so checking a reused row reports
            // this row's position and not that of the row it was recycled from.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking is recorded; unchecking a box leaves isSelected as it was.
                    if (isChecked) {
                        isSelected.put(position, true);
                        checkNegAll(position);
                    }
                }
            });
            holder.tvName.setText(datas.get(position).name);
            holder.checkBox.setChecked(isSelected.get(position));
            return convertView;
        }
    }

    /**
     * name is shown in the list, and url is what the open button launches.
     */
    static class BrokerItem {
        private String name;
        String url;

        public BrokerItem(String name, String url) {
            this.url = url;
            this.name = name;
        }
    }
}
