/*
 * Wraps a WelneroFullObject as the XML root element ExtendedRFO and adds a creator element. The
 * copy constructor copies the superclass's declared fields by reflection. Creator keeps "Unknown"
 * unless it is set afterwards or unmarshalled.
 */
package com.welnero.objects;

import com.welnero.JAXB.WelneroFullObject;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access makes JAXB read and write fields directly rather than going through the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="ExtendedRFO")
public class ExtendedRFO extends WelneroFullObject {

    public ExtendedRFO() {
    }

    public ExtendedRFO(WelneroFullObject rfo) {

        extendedRFO(rfo);
    }

    // Copies the fields declared by WelneroFullObject from the source into this object.
    private void extendedRFO(WelneroFullObject rfo) {

        // Fields of WelneroFullObject's own superclasses are not included.
        Field[] fields = WelneroFullObject.class.getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            try {
                fields[i].setAccessible(true);
                Object value = fields[i].get(rfo);
                fields[i].set(this, value);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // Errors are logged per field and copying continues.
                Logger.getLogger(ExtendedRFO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Declared here, not in WelneroFullObject, so the reflective copy leaves it at "Unknown".
     */
    @XmlElement private String creator = "Unknown";
    
    public String getCreator() {
        return creator;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
}
