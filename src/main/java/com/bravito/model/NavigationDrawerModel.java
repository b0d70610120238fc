/*
 * Pairs an int icon value with a name in public, mutable fields.
 */
package com.bravito.model;

public class NavigationDrawerModel {

    public int icon;
    public String name;

    public NavigationDrawerModel(int icon, String name) {
        super();
        this.icon = icon;
        this.name = name;
    }

}
