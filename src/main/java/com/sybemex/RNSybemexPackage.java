/*
 * Registers RNSybemexModule as the package's only native module, returned in an immutable
 * one-element list.
 */
package com.sybemex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Adds RNSybemexModule to the React context.
 */
public class RNSybemexPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new RNSybemexModule(reactContext));
    }
}
