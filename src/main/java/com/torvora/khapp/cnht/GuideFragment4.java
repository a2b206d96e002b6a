/*
 * Last guide page: its button opens MainActivity and closes the hosting activity.
 */
package com.torvora.khapp.cnht;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.common.MResource;

public class GuideFragment4 extends Fragment {
    private Button openStock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Points MResource at the host activity before the layout and button ids are resolved by
        // name.
        MResource.setContext(getActivity());
        View view = inflater.inflate(MResource.getIdByName("layout", "fragment_guide4"), container, false);
        openStock = (Button) view.findViewById(MResource.getIdByName("id", "btn_open"));
        openStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
                // Finishing the host removes the guide from the back stack, so pressing Back in
                // MainActivity does not return to it.
                getActivity().finish();
            }
        });
        return view;
    }
}
