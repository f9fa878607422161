/*
 * Builds the profile page from FragmentMineBinding and turns each row into a link. Tapping a row
 * starts its screen through open, and the customer-service row goes to CustomServiceHelper
 * instead. The binding comes from createBinding, and the click listeners are set in onViewCreated
 * after the base class has run.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.accelerator.activities.AboutActivity;
import com.quadalio.accelerator.activities.AccountActivity;
import com.quadalio.accelerator.activities.AntiStopActivity;
import com.quadalio.accelerator.activities.BandCodeActivity;
import com.quadalio.accelerator.activities.BuyRecordsActivity;
import com.quadalio.accelerator.activities.ConnectManagerActivity;
import com.quadalio.accelerator.activities.PackageManagementActivity;

/**
 * 我的页：每一行打开一个页面
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Passes false for attachToParent, so the inflated view is not added to container here.
     */
    @Override
    public FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.itemAccount.setOnClickListener(v -> open(AccountActivity.class));
        binding.itemPackage.setOnClickListener(v -> open(PackageManagementActivity.class));
        binding.itemBuyRecords.setOnClickListener(v -> open(BuyRecordsActivity.class));
        binding.itemConnectManager.setOnClickListener(v -> open(ConnectManagerActivity.class));
        binding.itemBandCode.setOnClickListener(v -> open(BandCodeActivity.class));
        binding.itemAntiStop.setOnClickListener(v -> open(AntiStopActivity.class));
        binding.itemAbout.setOnClickListener(v -> open(AboutActivity.class));
        binding.itemCustomerService.setOnClickListener(v -> CustomServiceHelper.open(requireActivity()));
    }

    /**
     * Starts screen with an explicit intent from this fragment. requireContext throws
     * IllegalStateException when the fragment is not attached to a context.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(requireContext(), screen));
    }
}
