// Host stand-in: the host's jump description (destination and its JSON parameters).
package com.weltetia.common.entity;

public class JumpEntity {
    public String des;
    public String params;
}
