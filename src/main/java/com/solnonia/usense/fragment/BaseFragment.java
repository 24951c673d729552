package com.solnonia.usense.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Base of the app's fragments: keeps the host activity in mAct from attach on, and is the click
 * listener of its views (subclasses override onClick and switch on the view id); opens screens by class.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mAct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mAct = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens the given screen of the app.
     */
    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mAct, cls);
        startActivity(intent);
    }
}
