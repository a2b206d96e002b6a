/*
 * Keeps a process-wide stack of the Activity objects that callers register and unregister, with
 * the oldest at the bottom and the newest on top. Lookups by class or class name scan from the
 * bottom, so they return the oldest match. The top and second-from-top entries give the current
 * and previous screens. Bulk and class-based finishing both call finish(), but only finishAll()
 * and removeActivity(Activity) change the stack itself.
 */
package com.torvora.app.sjkh.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Stack;

/**
 * 说明:完成Activity管理的管理类 <br/>
 */
public class ActivityCollector {
	/**
	 * Static and shared by every caller; nothing here synchronizes access, so callers must keep to
	 * one thread.
	 */
	private static final Stack<Activity> activityStack = new Stack<>();

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static boolean containsActivity(Class cls) {
		return getActivity(cls) != null;
	}

	public static void finishAll() {
		// Walks by index instead of by iterator, then clears once at the end so the stack is
		// emptied even for entries that were null.
		for (int i = 0; i < activityStack.size(); i++) {
			Activity activity = activityStack.get(i);
			if (activity != null) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	public static Activity getActivity(Class cls) {
		if (cls != null) {
			for (Activity activity : activityStack) {
				if (activity != null && activity.getClass().equals(cls)) {
					return activity;
				}
			}
		}
		return null;
	}

	public static Activity getActivity(String className) {
		if (!TextUtils.isEmpty(className)) {
			for (Activity activity : activityStack) {
				if (activity != null && activity.getClass().getName().equals(className)) {
					return activity;
				}
			}
		}
		return null;
	}

	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}

	/**
	 * With stack [A, B, C], size 3 gives index 1, so B is returned; fewer than two entries yields
	 * null.
	 */
	public static Activity getPreviousActivity() {
		if (activityStack.size() < 2) {
			return null;
		}
		return activityStack.get(activityStack.size() - 2);
	}

	public static Activity getTopActivity() {
		return !activityStack.empty() ? activityStack.lastElement() : null;
	}

	public static Class getTopActivityClass() {
		Activity activity = getTopActivity();
		return activity == null ? null : activity.getClass();
	}

	public static void removeActivity(Activity activity) {
		if (activity != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
	}

	/**
	 * Finishes every exact-class match but leaves those activities in the stack.
	 */
	public static void removeActivity(Class cls) {
		if (cls != null) {
			for (Activity activity : activityStack) {
				if (activity != null && activity.getClass().equals(cls)) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Uses the top tracked activity as the launching context, so at least one activity must be
	 * registered first.
	 */
	public static void startActivity(Class<?> clazz) {
		Activity top = getTopActivity();
		top.startActivity(new Intent(top, clazz));
	}

}
