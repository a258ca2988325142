package com.welnero.objects;

import com.welnero.JAXB.atomic.PSO;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="ExtendedPSO")
public class ExtendedPSO extends PSO {
    
    static final long serialVersionUID = 42L;
    
    public ExtendedPSO() {
    }
    
    public ExtendedPSO(PSO pso) {

        extendedPSO(pso);
    }

    // Copies the fields declared by PSO from the source into this object.
    private void extendedPSO(PSO pso) {

        Field[] sourceFields = PSO.class.getDeclaredFields();
        Field[] superFields = sourceFields;

        for (int i = 0; i < sourceFields.length; i++) {
            try {
                sourceFields[i].setAccessible(true);
                Object value = sourceFields[i].get(pso);
                Field superField = superFields[i];
                superField.setAccessible(true);
                superField.set(this, value);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // Failures are logged and the remaining fields are still copied. A null argument
                // throws before the loop.
                Logger.getLogger(ExtendedRFO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
