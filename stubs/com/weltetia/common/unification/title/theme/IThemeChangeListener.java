// Host stand-in: told when the host's title theme (skin) changes.
package com.weltetia.common.unification.title.theme;

public interface IThemeChangeListener {

    void onThemeChange(boolean isTiedWithTitle, String themeId);
}
