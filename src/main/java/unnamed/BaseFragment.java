/*
 * Ties each tab's EventBus registration to the fragment. The tab registers once its view exists
 * and unregisters only when the fragment itself is destroyed. A tab whose view is torn down and
 * rebuilt therefore keeps a single registration. The login handler runs on the main thread and
 * funnels into onUserLoginChanged, which subclasses override.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.quadalio.accelerator.model.TokenNotice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the home tabs. onCreateView inflates the binding through createBinding and returns its
 * root; subclasses clear binding when their view goes. A login (TokenNotice) reaches every tab as
 * onUserLoginChanged(true).
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Public and non-final so subclasses read it directly; null before onCreateView.
     */
    public VB binding;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before its root is returned, so binding is set by the time
        // onViewCreated runs.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tab that registers itself earlier (VpnFragment, in onCreateView) is not registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while the
        // view is gone, so handlers must not assume binding is set.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(TokenNotice notice) {
        onUserLoginChanged(true);
    }

    /**
     * Called by the host on back. Return true when the tab handled it.
     */
    public boolean onBackPressed() {
        // The default leaves back to the host's own handling.
        return false;
    }

    /**
     * Called when the user logs in (true) or the login ends (false).
     */
    public void onUserLoginChanged(boolean isActive) {
    }
}
