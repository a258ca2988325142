package com.welnero.objects;

import com.welnero.JAXB.atomic.Entity;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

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

        Field[] sourceFields = Entity.class.getDeclaredFields();
        Field[] superFields = sourceFields;

        for (int i = 0; i < sourceFields.length; i++) {
            try {
                sourceFields[i].setAccessible(true);
                Object value = sourceFields[i].get(entity);
                Field superField = superFields[i];
                superField.setAccessible(true);
                superField.set(this, value);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // A failed copy is logged and skipped, which leaves that inherited field at its
                // default, and the loop carries on.
                Logger.getLogger(ExtendedRFO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
}
