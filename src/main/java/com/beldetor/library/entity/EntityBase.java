package com.beldetor.library.entity;

/**
 * Base of the entities stored in the local database: the auto-increment row id
 * (0 means a row not saved yet).
 */
public abstract class EntityBase {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
