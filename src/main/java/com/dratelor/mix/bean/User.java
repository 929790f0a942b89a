/*
 * Plain holder for a stored login: a user name, a password, a long timestamp and a remember flag,
 * all filled through the constructor or the setters.
 */
package com.dratelor.mix.bean;

/**
 * A remembered login: user name, password (empty unless remembered), time saved and the remember flag.
 */
public class User {
    private String username;
    private String password;
    /**
     * Stored as a long; nothing here converts or checks it.
     */
    private long date;
    private boolean remember;

    public User() {
    }

    /**
     * Takes the values as given. Keeping password empty when remember is false is up to the
     * caller, because this constructor does not enforce it.
     */
    public User(String username, String password, long date, boolean remember) {
        this.username = username;
        this.password = password;
        this.date = date;
        this.remember = remember;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
}
