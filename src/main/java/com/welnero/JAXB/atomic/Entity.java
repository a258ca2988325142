package com.welnero.JAXB.atomic;

import java.io.Serializable;

/**
 * An entity found in a processed document: its type and its text value.
 */
public class Entity implements Serializable {

    private String type;
    private String value;

    public Entity() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
