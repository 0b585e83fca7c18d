/*
 * Keeps a single list of live activities: each one registers through addActivity, and exit
 * finishes all of them at once.
 */
package com.lanbevio.hezhong.utili;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity堆栈，退出时关闭所有Activity
 */
public class ExitManager {

    private static ExitManager instance;

    private List<Activity> activityList = new ArrayList<>();

    private ExitManager() {
    }

    public static ExitManager getInstance() {
        // Created on the first call and shared afterwards.
        if (instance == null) {
            instance = new ExitManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // 去掉已关闭的
        for (int i = activityList.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indexes of unvisited entries valid while items are
            // removed. isDestroyed needs API level 17.
            if (activityList.get(i).isFinishing() || activityList.get(i).isDestroyed()) {
                activityList.remove(i);
            }
        }
        activityList.add(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void exit() {
        // The copy is cleared before finishing, so the loop never iterates the list that
        // addActivity changes.
        List<Activity> list = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
