// Stand-in for the banner ad fragment of the ads library: the ad loads at once; its view is an
// empty frame, as there is no ad network here.
package com.lib.frag.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lib.base.cont.AdBase;

public class Adview extends Fragment {

    public static Adview newInstance(Context context, AdBase adConfig) {
        return new Adview();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
