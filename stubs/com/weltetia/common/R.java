// Host stand-in: the host's resource class. The host's drawables are framework images here
// (R$drawable), and its ids R$id; R.drawable reaches R$drawable's static fields.
package com.weltetia.common;

public final class R {
    public static final R$drawable drawable = null;
}
