// Stand-in support (no host class): the host pages that the deep-link and bridge stand-ins were
// asked to open. Nothing opens; each request is kept in OPENED for tests.
package com.weltetia.common.deeplinkhelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeepLinkRecord {
    /** Every page asked for, in order. */
    public static final List<DeepLinkRecord> OPENED = new CopyOnWriteArrayList<>();

    /** "Class.method" of the stand-in that was called, e.g. "DeepLinkRankHelper.startRankHotListActivity". */
    public final String target;
    /** The arguments after the context, as given (Bundle, String, URLParamMap ...). */
    public final List<Object> args;

    private DeepLinkRecord(String target, Object[] args) {
        this.target = target;
        this.args = Collections.unmodifiableList(Arrays.asList(args));
    }

    public static void record(String target, Object... args) {
        OPENED.add(new DeepLinkRecord(target, args));
    }

    @Override
    public String toString() {
        return target + " " + args;
    }
}
