/*
 * Builds an ExtendedEntity, bound to the XML root element ExtendedEntity, from an existing Entity
 * by copying each field that Entity itself declares through reflection. The no-argument
 * constructor gives JAXB an instance to fill when unmarshalling.
 */
package com.welnero.objects;

import com.welnero.JAXB.atomic.Entity;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds public getter/setter pairs and public fields, not private fields.
 */
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
@XmlRootElement(name="ExtendedEntity")
public class ExtendedEntity extends Entity {
    
static final long serialVersionUID = 42L;
    
      public ExtendedEntity() {
    }
      
        public ExtendedEntity(Entity entity) {

        extendedEntity(entity);
    }

    // Copies the fields declared by Entity from the source into this object.
    private void extendedEntity(Entity entity) {

        // Only fields declared directly in Entity are read; fields from Entity's own superclasses
        // are not copied.
        Field[] fields = Entity.class.getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            try {
                // Lets private fields be read and written.
                fields[i].setAccessible(true);
                Object value = fields[i].get(entity);
                fields[i].set(this, value);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // A failure on one field is logged and the loop continues, so the copy can be
                // partial.
                Logger.getLogger(ExtendedRFO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
}
