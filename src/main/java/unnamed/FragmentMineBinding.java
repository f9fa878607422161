/*
 * Binds the eight rows of the mine screen to fields. bind looks up each id under the root, fails
 * on the first one that is missing, and then builds the binding; inflate creates the layout and
 * goes through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.accelerator.views.UserCenterItemView;
import com.selnerel.qianfanjs.R;

/**
 * Holds the rows of fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final ScrollView rootView;
    public final UserCenterItemView itemAccount;
    public final UserCenterItemView itemPackage;
    public final UserCenterItemView itemBuyRecords;
    public final UserCenterItemView itemConnectManager;
    public final UserCenterItemView itemBandCode;
    public final UserCenterItemView itemAntiStop;
    public final UserCenterItemView itemAbout;
    public final UserCenterItemView itemCustomerService;

    /**
     * rows must follow the order of the ids array in bind: index 0 is the account row and index 7
     * the customer service row.
     */
    private FragmentMineBinding(ScrollView rootView, UserCenterItemView[] rows) {
        this.rootView = rootView;
        this.itemAccount = rows[0];
        this.itemPackage = rows[1];
        this.itemBuyRecords = rows[2];
        this.itemConnectManager = rows[3];
        this.itemBandCode = rows[4];
        this.itemAntiStop = rows[5];
        this.itemAbout = rows[6];
        this.itemCustomerService = rows[7];
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added by hand, so bind receives the
        // inflated root and not the parent.
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMineBinding bind(View view) {
        int[] ids = {R.id.item_account, R.id.item_package, R.id.item_buy_records, R.id.item_connect_manager,
                R.id.item_band_code, R.id.item_anti_stop, R.id.item_about, R.id.item_customer_service};
        UserCenterItemView[] rows = new UserCenterItemView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            rows[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first missing id stops the loop, and the exception carries that id's resource
            // name.
            if (rows[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The layout root must be a ScrollView or this cast fails.
        return new FragmentMineBinding((ScrollView) view, rows);
    }
}
