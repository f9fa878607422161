/*
 * Shows the signed-in user's packages. initData sends one queryUserVipList request, the result is
 * appended to packageList and handed to PackageAdapter, and each row has a renew button that opens
 * a web page. Until a non-empty list arrives, the title bar stays transparent and the content
 * white; a non-empty result hides the empty layout and switches both to main_bg. The activity adds
 * itself to ActivityStack in onCreate and removes itself in onDestroy.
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
import com.quadalio.accelerator.model.PackageItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPackageManagementBinding;
import unnamed.ActivityStack;
import unnamed.ItemViewHolder;
import unnamed.Prefs;
import unnamed.RecyclerListAdapter;
import unnamed.ResultCallback;
import unnamed.RetrofitManager;
import unnamed.RxSchedulers;
import unnamed.UrlConstants;

public class PackageManagementActivity extends BaseActivity<ActivityPackageManagementBinding> {

    public TextView titleView;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public View titleBarBackground;
    public View contentBackground;
    public PackageAdapter adapter;
    /**
     * Backs the adapter: onPackagesLoaded appends the server list here and submits this same list.
     */
    public List<PackageItem> packageList = new ArrayList<>();

    @Override
    public ActivityPackageManagementBinding inflateBinding() {
        return ActivityPackageManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        titleView = binding.titleBar.tvTitle;
        emptyLayout = binding.llEmpty;
        recyclerView = binding.recyclerView;
        titleBarBackground = binding.titleBar.titleLayout;
        contentBackground = binding.contentBg;

        // Initial colours for the empty state; onPackagesLoaded replaces them once packages exist.
        titleBarBackground.setBackgroundColor(activityContext.getColor(R.color.transparent));
        contentBackground.setBackgroundColor(activityContext.getColor(com.just.agentweb.R.color.white));
        titleView.setText("套餐管理");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PackageAdapter();
        recyclerView.setAdapter(adapter);
        bindClickListeners();
    }

    @Override
    public void initData() {
        super.initData();
        loadPackages();
    }

    private void loadPackages() {
        JsonObject params = new JsonObject();
        // One request with page 0 and size 1000 fetches the whole list at once, and no further
        // pages are requested.
        params.addProperty("pageNo", 0);
        params.addProperty("pageSize", 1000);
        RetrofitManager.getInstance().create(ApiStore.class).queryUserVipList(params)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy()).subscribe(new ResultCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                onPackagesLoaded((List) data, msg);
            }

            // An empty result submits nothing and leaves the empty layout and the initial
            // backgrounds unchanged. Only the success path is overridden, so failures fall to the
            // ResultCallback defaults.
            public void onPackagesLoaded(List data, String msg) {
                packageList.addAll(data);
                if (packageList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    titleBarBackground.setBackgroundColor(activityContext.getColor(R.color.main_bg));
                    contentBackground.setBackgroundColor(activityContext.getColor(R.color.main_bg));
                    adapter.submitList(packageList);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    private void bindClickListeners() {
        binding.titleBar.ivBack.setOnClickListener(this::back);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    public void back(View view) {
        finish();
    }


    public class PackageAdapter extends RecyclerListAdapter {
        @Override
        public ItemViewHolder onCreateItemHolder(Context context, ViewGroup parent, int viewType) {
            return new ItemViewHolder(R.layout.activity_package_management_item, parent);
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            bindItem((ItemViewHolder) holder, position, (PackageItem) item);
        }

        /**
         * Builds the renew URL from UrlConstants.renewUrl, the stored token and the package id;
         * for example, id 42 gives renewUrl?token=<token>&rid=42. It opens in BaseWebViewActivity
         * with the title 续费.
         */
        public final void openPayPage(PackageItem item, View clickedView) {
            String url = UrlConstants.renewUrl + "?token=" + Prefs.getString("token") + "&rid=" + item.getId();
            BaseWebViewActivity.start(PackageManagementActivity.this, "续费", url);
        }


        public void bindItem(ItemViewHolder holder, final int position, final PackageItem item) {
            String title = item.getTitle();
            // A row is marked selected when its title contains svip in any letter case. SVIP
            // Annual selects it, VIP Monthly does not, and a null title counts as not svip while
            // still being set as the name.
            boolean isSvip = title != null && title.toLowerCase().contains("svip");
            holder.setText(R.id.name, title);
            holder.getView(R.id.package_view).setSelected(isSvip);
            // The connection count is wrapped in full-width brackets; for example, a link number
            // of 3 shows 同时连接数（3）.
            holder.setText(R.id.count, "同时连接数（" + item.getLinkNum() + "）");
            holder.setText(R.id.valid_to, "有效期至" + item.getEndTime());
            holder.getView(R.id.btn_pay).setOnClickListener(v -> openPayPage(item, v));
        }
    }


}
