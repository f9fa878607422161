package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.quadalio.accelerator.views.UserCenterItemView;
import com.selnerel.qianfanjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Every layout the code binds or inflates by id inflates with the app theme and finds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {

    @Test
    public void everyBindingAndLayoutInflates() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Function<LayoutInflater, ViewBinding>> bindings = Arrays.asList(
                BandCodeBinding::inflate, SetPassBinding::inflate, AboutBinding::inflate, AntiStopBinding::inflate,
                ActivityConnectManagerBinding::inflate, ActivityBuyRecordsBinding::inflate,
                ActivityPackageManagementBinding::inflate, ActivityResetPassBinding::inflate, ActivityLoginBinding::inflate,
                ActivityH5Binding::inflate, ActivityWebViewBinding::inflate, NewVipBinding::inflate,
                RegisterBinding::inflate, ActivityForgetPasswordBinding::inflate, ActivityBindingPhoneBinding::inflate,
                ActivityBindEmailBinding::inflate, ActivityAccountBinding::inflate,
                ActivityHomeBinding::inflate, FragmentVpnBinding::inflate, SelectLineSectionBinding::inflate);
        for (Function<LayoutInflater, ViewBinding> binding : bindings) {
            assertNotNull(binding.apply(inflater).getRoot());
        }
        FrameLayout parent = new FrameLayout(inflater.getContext());
        int[] layouts = {R.layout.activity_vip, R.layout.item_custom_main_bottom_tab, R.layout.listitem_device,
                R.layout.listitem_record, R.layout.activity_connect_manager_item, R.layout.activity_package_management_item,
                R.layout.tlsremote};
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
        // The views that inflate their own children find them.
        View home = ActivityHomeBinding.inflate(inflater).getRoot();
        assertTrue(home.findViewById(R.id.viewPager) != null && home.findViewById(R.id.mMainTabLayout) != null);
        assertNotNull(FragmentVpnBinding.inflate(inflater).connectButton.statusText);
        assertNotNull(new UserCenterItemView(inflater.getContext()).titleView);
    }
}
