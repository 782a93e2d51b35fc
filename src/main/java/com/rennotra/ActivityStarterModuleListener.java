/*
 * Callbacks that ActivityStarterModule uses for reloading and for action-mode state.
 */
package com.rennotra;

public interface ActivityStarterModuleListener {
    void onReload();


    boolean isActionModeVisible();
}
