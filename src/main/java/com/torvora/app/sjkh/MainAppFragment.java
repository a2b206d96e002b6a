/*
 * Platform Fragment version of the kernel screen. onCreate posts the INIT_ENGINE and
 * INIT_DOUBLE_VIDEO events with the host activity, onCreateView builds a fresh KernelHelper for
 * each inflated view, and destruction reverses both. Arguments come either from a single "type"
 * int or from a caller-supplied Bundle, and pause events and activity results go to the helper.
 */
package com.torvora.app.sjkh;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteType;

public class MainAppFragment extends Fragment implements IActivityStarter {

    private KernelHelper mKernelHelper;

    public static MainAppFragment newInstance(int type) {
        final Bundle args = new Bundle();
        MainAppFragment fragment = new MainAppFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static MainAppFragment newInstance(Bundle bundle) {
        MainAppFragment fragment = new MainAppFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mKernelHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This stays public with no arguments so the framework can recreate the fragment after a
     * configuration change or process death, and arguments then come back from setArguments.
     */
    public MainAppFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.INIT_ENGINE, getActivity());// 初始化引擎
        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.INIT_DOUBLE_VIDEO, getActivity());// 双录初始化
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.crh_main_activity, container, false);
        mKernelHelper = new KernelHelper(getArguments(), this, getActivity());
        mKernelHelper.onCreate(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.RELEASE_ENGINE, "");
        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.UNINIT_DOUBLE_VIDEO, "");

    }

    @Override
    public void onDestroyView() {
        // The helper belongs to the view, so it is destroyed here, before the fragment's own
        // onDestroy posts the release events.
        mKernelHelper.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        mKernelHelper.onPause();
    }

}
