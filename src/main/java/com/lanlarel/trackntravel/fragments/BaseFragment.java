package com.lanlarel.trackntravel.fragments;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanlarel.trackntravel.interfaces.FragmentListener;

/**
 * BaseFragment
 *
 * The base class for the app's fragments.
 *
 */

public class BaseFragment extends Fragment implements FragmentListener {

    public BaseFragment() {
    }

    @Override
    public int getTitleId() {
        // Zero means no title resource; subclasses that show a title return a string resource id
        // instead.
        return 0;
    }

    /**
     * Returns the back stack tag of this fragment, null by default.
     */
    @Nullable
    @Override
    public String getBackStackTag() {
        return null;
    }

}
