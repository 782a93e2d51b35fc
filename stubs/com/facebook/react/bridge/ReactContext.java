// Stand-in for React Native's ReactContext (react-android cannot run on the JVM). No JavaScript
// runs: the native modules live here, and each call to a JavaScript module (such as an emitted
// device event) is kept, in order, where a caller can read it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.common.LifecycleState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<Object[]> jsCalls = new ArrayList<>();
    private Activity currentActivity;
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /**
     * Each call is kept as {module name, method name, arguments...}.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(),
                new Class<?>[]{jsInterface}, (proxy, method, args) -> {
                    Object[] call = new Object[2 + (args == null ? 0 : args.length)];
                    call[0] = jsInterface.getSimpleName();
                    call[1] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 2, args.length);
                    }
                    synchronized (jsCalls) {
                        jsCalls.add(call);
                    }
                    return null;
                }));
    }

    public List<Object[]> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /**
     * No lifecycle listeners are told here, unlike React Native, which notifies each registered
     * LifecycleEventListener.
     */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        currentActivity = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
