/*
 * Keeps one lazily created instance whose public colours field is set by setUIColors and read by
 * others; cleanUp drops the instance, so the next getInstance builds a new one with no colours.
 */
package com.normelor.common;

import com.normelor.common_dto.UIColors;

/**
 * Holds the colours of the loaded app config for theming.
 */
public class UIDataManager extends BaseManager {

    private static UIDataManager sUIDataManager;
    public UIColors mUIColors;

    public static UIDataManager getInstance() {
        if (sUIDataManager == null) {
            sUIDataManager = new UIDataManager();
        }
        return sUIDataManager;
    }

    public void setUIColors(UIColors colors) {
        mUIColors = colors;
    }

    @Override
    public void cleanUp() {
        sUIDataManager = null;
    }
}
