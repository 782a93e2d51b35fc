// Stand-in for React Native's HeadlessJsTaskService: a service that starts a JavaScript task in
// the React context, making the context first when none runs. No JavaScript runs: the start is
// kept among the context's JavaScript calls (AppRegistry.startHeadlessTask).
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.modules.appregistry.AppRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeadlessJsTaskService extends Service {
    private static final AtomicInteger TASK_IDS = new AtomicInteger();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
        if (taskConfig == null) {
            // React Native's service returns here without calling stopSelf.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        startTask(taskConfig);
        return START_REDELIVER_INTENT;
    }

    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        return null;
    }

    protected void startTask(HeadlessJsTaskConfig taskConfig) {
        ReactInstanceManager manager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        if (reactContext != null) {
            invokeStartTask(reactContext, taskConfig);
            return;
        }
        manager.addReactInstanceEventListener(new ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                invokeStartTask(context, taskConfig);
                manager.removeReactInstanceEventListener(this);
            }
        });
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    private void invokeStartTask(ReactContext reactContext, HeadlessJsTaskConfig taskConfig) {
        // Only the AppRegistry call is kept. React Native starts the task through
        // HeadlessJsTaskContext, which applies the timeout and stops the service once its tasks
        // finish.
        reactContext.getJSModule(AppRegistry.class).startHeadlessTask(TASK_IDS.incrementAndGet(),
                taskConfig.getTaskKey(), taskConfig.getData());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
