package com.sybemex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the weather screens' fragments: keeps the host activity from attach on, and asks for
 * permissions only while attached.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. The field is never cleared, so it still holds
        // the activity after detach.
        activity = (Activity) context;
    }

    /**
     * Valid only after onAttach; before that, activity is null.
     */
    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestPermissionsSafely(String[] permissions, int requestCode) {
        // requestPermissions throws when the fragment is not added, so while detached the request
        // is dropped.
        if (isAdded()) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Unlike the activity field, this returns null once the fragment is detached.
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }
}
