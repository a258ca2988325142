/*
 * Wraps a single string-to-string map as the XML root element WelneroProperties.
 */
package com.welnero.WelneroProperties;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The engine's named settings, read and written by PropertyIO.
 */
@XmlRootElement(name="WelneroProperties")
public class WelneroProperties {

    /**
     * Starts as an empty map, so callers can put entries without setting a map first;
     * setProperties replaces the whole map.
     */
    private Map<String,String> properties = new HashMap<>();

    public WelneroProperties() {
    }

    public Map<String,String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String,String> properties) {
        this.properties = properties;
    }
}
