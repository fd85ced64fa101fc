// Host stand-in: the host's page-source tag handed on in a product-list bundle.
package com.weltetia.common.entity;

import java.io.Serializable;

public class SourceEntity implements Serializable {
    public final String sourceType;
    public final String sourceValue;

    public SourceEntity(String sourceType, String sourceValue) {
        this.sourceType = sourceType;
        this.sourceValue = sourceValue;
    }
}
