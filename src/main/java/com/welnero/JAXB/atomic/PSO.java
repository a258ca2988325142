/*
 * Holds one subject, predicate, object statement as three separate strings. Each field is filled
 * through its own setter after the no-argument constructor, and any field left unset reads back as
 * null.
 */
package com.welnero.JAXB.atomic;

import java.io.Serializable;

/**
 * A subject, predicate, object statement found in a processed document.
 */
public class PSO implements Serializable {

    private String subject;
    private String predicate;
    private String object;

    public PSO() {
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
