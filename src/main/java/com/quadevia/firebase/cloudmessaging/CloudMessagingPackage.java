/*
 * Gives React Native one native module, a CloudMessagingModule built on the React application
 * context, each time the package is asked for its modules.
 */
package com.quadevia.firebase.cloudmessaging;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Adds CloudMessagingModule to the React context.
 */
public class CloudMessagingPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new CloudMessagingModule(reactContext));
    }
}
