/*
 * Serializable holder with public fields for name, id, number, a marriage flag and password, with
 * getters for three of them and a toString that prints all five.
 */
package com.brisavel.administrator.yanweijinfus.util;

import java.io.Serializable;

public class Person implements Serializable{
    public String  name;
    public int  id;
    public String number;
    public boolean isMarried;
    public String password;

    public Person() {
    }

    /**
     * Stores each argument as given, with no checks; null strings are kept and print as null in
     * toString.
     */
    public Person(String name, int id, String number, boolean isMarried, String password) {
        this.name = name;
        this.id = id;
        this.number = number;
        this.isMarried = isMarried;
        this.password = password;
    }

    @Override
    public String toString() {
        return "Person{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", number='" + number + '\'' +
                ", isMarried=" + isMarried +
                ", password='" + password + '\'' +
                '}';
    }

    public String getPassword() {
        return password;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
