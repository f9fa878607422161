/*
 * Lists the user's purchase records in a RecyclerView. initView caches the views and sets a
 * transparent title bar, and initData then fetches all records in one request. Only when at least
 * one record comes back do the empty view hide, the backgrounds switch to the main colour and the
 * adapter get the list. The activity registers itself with ActivityStack while it exists.
 */
package com.quadalio.accelerator.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.BuyRecord;
import com.quadalio.accelerator.model.RecordResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBuyRecordsBinding;
import unnamed.ActivityStack;
import unnamed.AppLog;
import unnamed.ItemViewHolder;
import unnamed.JsonUtils;
import unnamed.RecyclerListAdapter;
import unnamed.ResultCallback;
import unnamed.RetrofitManager;
import unnamed.RxSchedulers;

public class BuyRecordsActivity extends BaseActivity<ActivityBuyRecordsBinding> {
    /**
     * Keeps every record that has arrived; this same list object is passed to the adapter.
     */
    public List<BuyRecord> records = new ArrayList<>();
    public TextView titleText;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    public View titleBarBackground;
    public View contentBackground;

    @Override
    public ActivityBuyRecordsBinding inflateBinding() {
        return ActivityBuyRecordsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove in onDestroy so ActivityStack holds this activity only while it is
        // alive.
        ActivityStack.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void initView() {
        super.initView();

        titleText = binding.titleBar.titleText;
        emptyView = binding.emptyView;
        recyclerView = binding.recyclerView;
        titleBarBackground = binding.titleBar.titleBarRoot;
        contentBackground = binding.contentView;

        // Stays transparent while the list is empty; onSuccess switches it to main_bg once records
        // exist.
        titleBarBackground.setBackgroundColor(activityContext.getColor(R.color.transparent));

        titleText.setText("开通记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        setupBackButton();
    }


    private void setupBackButton() {
        binding.titleBar.backButton.setOnClickListener(this::back);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        loadBuyRecords();
    }

    /**
     * Asks for page 0 with a page size of 1000, so a single call is meant to bring back the whole
     * history.
     */
    public final void loadBuyRecords() {
        JsonObject obj = new JsonObject();
        obj.addProperty("pageNo", 0);
        obj.addProperty("pageSize", 1000);
        RetrofitManager.getInstance().create(ApiStore.class).getBuyRecordList(obj)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ResultCallback<RecordResponse>() {
                    @Override
                    public void onSuccess(RecordResponse result, String msg) {
                        AppLog.debug("购买=" + JsonUtils.toJson(result));
                        // Appends to whatever the list already holds, so calling this again adds
                        // the same records again.
                        records.addAll(result.getRecordList());
                        // With zero records the empty view stays visible and both backgrounds stay
                        // as they were.
                        if (records.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            titleBarBackground.setBackgroundColor(activityContext.getColor(R.color.main_bg));
                            contentBackground.setBackgroundColor(activityContext.getColor(R.color.main_bg));
                            adapter.submitList(records);
                        }
                    }
                });
    }

    /**
     * Binds each BuyRecord to listitem_record; holder.setText calls can be chained.
     */
    public class RecordAdapter extends RecyclerListAdapter<BuyRecord, ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateItemHolder(Context context, ViewGroup parent, int viewType) {
            return new ItemViewHolder(R.layout.listitem_record, parent);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, BuyRecord record) {
            String goodsName = record.getGoodsName();
            holder.setText(R.id.name, goodsName)
                    .setText(R.id.money, String.valueOf(record.getMoney()))
                    .setText(R.id.time, record.getCreateTime());
            // Builds a label such as "同时连接数（3）" for a link count of 3.
            holder.setText(R.id.count, "同时连接数（" + record.getLinkNum() + "）");
            // The row is marked selected only when the goods name contains the lowercase text
            // "svip"; a null name counts as not matching.
            holder.getView(R.id.record_view).setSelected(goodsName != null && goodsName.contains("svip"));
        }
    }
}
