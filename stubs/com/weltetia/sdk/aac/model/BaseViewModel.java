// Host stand-in: the host SDK's base view model.
package com.weltetia.sdk.aac.model;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
