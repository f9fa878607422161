package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base for the home tabs. onCreateView inflates the binding through createBinding and returns its
 * root; subclasses clear binding when their view goes.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * Called by the host on back. Return true when the tab handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called when the user logs in (true) or the login ends (false).
     */
    public void onUserLoginChanged(boolean isActive) {
    }
}
