package com.torvora.app.sjkh;

/**
 * The screen that hosts a KernelHelper's page: MainActivity, MainFragment or MainAppFragment.
 */
public interface IActivityStarter {
}
