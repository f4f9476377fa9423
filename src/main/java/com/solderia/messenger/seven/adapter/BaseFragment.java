/*
 * Empty Fragment subclass; adds nothing to the support library Fragment.
 */
package com.solderia.messenger.seven.adapter;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
