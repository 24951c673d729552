/*
 * Inflates one of eight fixed layout pages, chosen by an integer index. newInstance stores the
 * index in the fragment's argument Bundle, and onCreateView reads it back to pick the layout. The
 * fifth page also replaces one label's text after inflating.
 */
package com.solnonia.usense.mine.fragment.setupguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.fragment.BaseFragment;

public class SetUFragment extends BaseFragment {
    private View view;
    public SetUFragment() {
    }
    /**
     * The index goes into the arguments Bundle rather than a field because the framework keeps
     * arguments when it re-creates the fragment. onCreateView reads the index only from there, so
     * the fragment must be built through this method.
     */
    public static SetUFragment newInstance(int index) {
        SetUFragment adatperFragment = new SetUFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        adatperFragment.setArguments(bundle);
        return adatperFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Indexes 0 to 7 map to layouts 1 to 8 in order; for example, index 4 inflates
        // fragment_setting_u_5.
        switch (getArguments().getInt("index")){
            case 0:
                view = inflater.inflate(R.layout.fragment_setting_u_1, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_setting_u_2, null);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_setting_u_3, null);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_setting_u_4, null);
                break;
            case 4:
                view = inflater.inflate(R.layout.fragment_setting_u_5, null);
                // Only this page changes a view after inflating. It overrides the text of the
                // label found in the fifth layout.
                TextView tvSettings= (TextView) view.findViewById(R.id.tv_sttting_u);
                tvSettings.setText(R.string.str_tennis_set_4);
                break;
            case 5:
                view = inflater.inflate(R.layout.fragment_setting_u_6, null);
                break;
            case 6:
                view = inflater.inflate(R.layout.fragment_setting_u_7, null);
                break;
            case 7:
                view = inflater.inflate(R.layout.fragment_setting_u_8, null);
                break;
            // An index outside 0 to 7 inflates nothing and leaves view as it was, so the first
            // call for such an index returns null.
            default:
                break;
        }

        return view;
    }
}
