package com.welnero.JAXB;

import com.welnero.JAXB.atomic.Entity;
import com.welnero.JAXB.atomic.PSO;

import java.util.ArrayList;
import java.util.List;

/**
 * The full result of processing one document: the entities and the statements found in it.
 */
public class WelneroFullObject {

    private List<Entity> entities = new ArrayList<>();
    private List<PSO> psos = new ArrayList<>();

    public WelneroFullObject() {
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public List<PSO> getPsos() {
        return psos;
    }

    public void setPsos(List<PSO> psos) {
        this.psos = psos;
    }
}
