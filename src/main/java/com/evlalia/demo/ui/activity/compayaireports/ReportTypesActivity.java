/*
 * Shows a one-tap list of report types and returns the chosen one to the caller as an activity
 * result. init builds mTypes, a list of name/id maps whose content depends on the "level" extra.
 * It also builds selecteds, a parallel array of "1"/"0" flags that marks row 0 as checked at the
 * start. The inner adapter draws each map's name and shows the check mark where the flag is "1".
 * Tapping a row moves the flag to that row, wraps its map in a SerializableMap under the "resluts"
 * extra, sets RESULT_OK and finishes.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.library.base.adaptor.OnItemClickListener;
import com.evlalia.library.base.adaptor.RecycleViewDivider;
import com.evlalia.library.base.bean.SerializableMap;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:报告类型
 */

public class ReportTypesActivity extends BaseViewActivity {
    /**
     * Read from the launching intent in init; "1" selects the four period types, and any other
     * value selects the two statement types.
     */
    private String level;
    @BindView(R.id.types_report_back)
    LinearLayout typesReptBack;
    @BindView(R.id.report_types_Recycler)
    RecyclerView reptTypeRecycler;
    private ItemReclyAdapter mAdapter;
    private List<Map<String, String>> mTypes;
    /**
     * Parallel to mTypes, with the same length and index; each entry is "1" for the checked row
     * and "0" otherwise.
     */
    private String[] selecteds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the listener below, which is attached to a view from this layout.
        setContentView(R.layout.activity_report_types);
        //点击返回
        typesReptBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    public void init() {
        level = getIntent().getStringExtra("level");

        mTypes = new ArrayList<>();
        // A launch without a "level" extra leaves level null, and this call then throws, so
        // callers must pass it.
        if (level.equals("1")) {
            Map<String, String> object0 = new HashMap<>();
            object0.put("typeName", "年报");
            object0.put("typeId", "0");
            mTypes.add(object0);

            Map<String, String> object1 = new HashMap<>();
            object1.put("typeName", "半年报");
            object1.put("typeId", "1");
            mTypes.add(object1);

            Map<String, String> object2 = new HashMap<>();
            object2.put("typeName", "一季报");
            object2.put("typeId", "2");
            mTypes.add(object2);

            Map<String, String> object3 = new HashMap<>();
            object3.put("typeName", "三季报");
            object3.put("typeId", "3");
            mTypes.add(object3);

            selecteds = new String[4];
            selecteds[0] = "1";
            selecteds[1] = "0";
            selecteds[2] = "0";
            selecteds[3] = "0";

        } else {
            // Here the ids do not follow row order: row 0 carries typeId "2" and row 1 carries
            // typeId "1", so a tap on the first row returns the map with typeId "2".
            Map<String, String> object0 = new HashMap<>();
            object0.put("typeName", "利润表");
            object0.put("typeId", "2");
            mTypes.add(object0);

            Map<String, String> object1 = new HashMap<>();
            object1.put("typeName", "资产负债表");
            object1.put("typeId", "1");
            mTypes.add(object1);

            selecteds = new String[2];
            selecteds[0] = "1";
            selecteds[1] = "0";
        }
        //设置布局
        reptTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemReclyAdapter();
        reptTypeRecycler.setAdapter(mAdapter);
        //设置下划线
        reptTypeRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                // The flags are moved first so the redraw shows the new check mark; the result is
                // built from mTypes at the same position.
                resetupSelecteds(position);
                mAdapter.notifyDataSetChanged();
                Map<String, String> map = mTypes.get(position);
                Intent intent = new Intent();
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(map);
                // The caller reads the choice back under the key "resluts", spelled as here; the
                // map holds typeName and typeId.
                intent.putExtra("resluts", myMap);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    //参数设置
    private void resetupSelecteds(int position) {
        // Every pass clears one flag and sets the tapped one, so after the loop only position
        // holds "1". For example, position 2 of four gives {"0","0","1","0"}. A position outside
        // the array throws.
        for (int i = 0; i < selecteds.length; i++) {
            selecteds[i] = "0";
            selecteds[position] = "1";
        }
    }

    // 列表
    class ItemReclyAdapter extends RecyclerView.Adapter<ItemReclyAdapter.MyViewHolder> {

        private OnItemClickListener onRecyclerViewItemClickListener;

        //添加点击事件
        public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
            this.onRecyclerViewItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // The row count comes from mTypes alone, so selecteds must be at least as long or
            // binding a row reads past it.
            return mTypes.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(ReportTypesActivity.this).inflate(R.layout.activity_reptypes_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            String titles = mTypes.get(position).get("typeName");
            holder.mTvTitle.setText(titles);
            // The check image is set GONE rather than INVISIBLE, so it takes no space on unchecked
            // rows.
            if (selecteds[position].equals("1")) {
                holder.mRedGou.setVisibility(View.VISIBLE);
            } else {
                holder.mRedGou.setVisibility(View.GONE);
            }
            // A click handler is attached only if a listener was registered when the row is bound,
            // and it passes on the position captured at bind time.
            if (onRecyclerViewItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecyclerViewItemClickListener.onItemClick(view, position);
                    }
                });
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mTvTitle;
            ImageView mRedGou;
            public MyViewHolder(View itemView) {
                super(itemView);
                mTvTitle = (TextView)itemView.findViewById(R.id.item_titles_text);
                mRedGou = (ImageView) itemView.findViewById(R.id.item_recly_check);
            }
        }
    }
}
