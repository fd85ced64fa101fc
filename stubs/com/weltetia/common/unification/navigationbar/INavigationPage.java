// Host stand-in: marks a page shown as a tab of the host's navigation bar.
package com.weltetia.common.unification.navigationbar;

public interface INavigationPage {
}
