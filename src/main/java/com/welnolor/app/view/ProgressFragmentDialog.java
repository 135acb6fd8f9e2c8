/*
 * Wraps the shared progress dialog from DialogUtils in a DialogFragment, built with an empty
 * message and both flags set to true.
 */
package com.welnolor.app.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.welnolor.app.utils.DialogUtils;

public class ProgressFragmentDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       return DialogUtils.getInstance().createProgressDialog(getActivity(),"",true,true);
    }
}
