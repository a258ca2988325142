package com.welnero.objects;

import com.welnero.JAXB.WelneroFullObject;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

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

        Field[] sourceFields = WelneroFullObject.class.getDeclaredFields();
        Field[] superFields = sourceFields;

        for (int i = 0; i < sourceFields.length; i++) {
            try {
                sourceFields[i].setAccessible(true);
                Object value = sourceFields[i].get(rfo);

                superFields[i].setAccessible(true);
                Field newF = superFields[i];
                newF.setAccessible(true);
                newF.set(this, value);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                Logger.getLogger(ExtendedRFO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * This initializer runs before the copy in the constructor body, and the copy touches only
     * superclass fields, so a copied object starts with creator "Unknown".
     */
    @XmlElement private String creator = "Unknown";
    
    public String getCreator() {
        return creator;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
}
