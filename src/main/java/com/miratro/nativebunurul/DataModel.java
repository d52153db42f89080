package com.miratro.nativebunurul;

/**
 * The track that DetailActivity opens: its title and its number from 1 to 20.
 */
public class DataModel {
    public String name;
    public int id_;

    public DataModel(String name, int id_) {
        this.name = name;
        this.id_ = id_;
    }
}
