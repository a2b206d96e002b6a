/*
 * Eagerly created singleton holding the registered KernelHelper objects in a list, in registration
 * order.
 */
package com.torvora.app.sjkh.core;

import com.torvora.app.sjkh.KernelHelper;

import java.util.ArrayList;
import java.util.List;

public class KernelManager {

    private static KernelManager instance = new KernelManager();

    private List<KernelHelper> mKernels;

    private KernelManager() {
        mKernels = new ArrayList<>();
    }

    public static KernelManager getInstance() {
        return instance;
    }

    public List<KernelHelper> getKernels() {
        return mKernels;
    }

    public void registerKernel(KernelHelper kernel) {
        // Duplicates are judged by equals(), so registering the same helper twice keeps one entry.
        if (!mKernels.contains(kernel)) {
            mKernels.add(kernel);
        }
    }

    public void unRegisterKernel(KernelHelper kernel) {
        mKernels.remove(kernel);
    }
}
