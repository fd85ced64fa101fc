// Host stand-in: the host SDK's base navigator (page-to-page moves of a view model's screen).
package com.weltetia.sdk.aac.navigator;

public class BaseNavigator {
}
