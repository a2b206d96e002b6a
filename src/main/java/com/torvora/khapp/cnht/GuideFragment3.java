/*
 * One page of a guide: inflates the layout named fragment_guide3, whose id is looked up by name
 * through MResource at runtime.
 */
package com.torvora.khapp.cnht;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvora.app.sjkh.common.MResource;

public class GuideFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands the hosting activity to MResource right before the name lookup below.
        MResource.setContext(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(MResource.getIdByName("layout", "fragment_guide3"), container, false);
    }
}
