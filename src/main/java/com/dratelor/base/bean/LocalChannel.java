package com.dratelor.base.bean;

/**
 * A favourite channel (saved as JSON by ChannelsUtil), or a section title row of the favourites
 * list (title true, alise holding the section's text).
 */
public class LocalChannel {

    private String id;
    private String name;
    /**
     * The day it was added, "yyyy-MM-dd".
     */
    private String date;
    private boolean top;
    private long topTime;
    /**
     * The operation permission bits of the channel (see PermissionUtil.checkOperaPermission).
     */
    private int permission;
    /**
     * The section the row belongs to ("today", a date, ...), set when the list is built.
     */
    private String alise;
    private boolean title;
    private boolean select;
    /**
     * The channel's status from the server; 1 is online.
     */
    private int online;

    public LocalChannel() {
    }

    public LocalChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public LocalChannel(String id, String name, long permission) {
        this.id = id;
        this.name = name;
        setPermission(permission);
    }

    public LocalChannel(String alise, boolean title) {
        this.alise = alise;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public int getPermission() {
        return permission;
    }

    /**
     * The server sends the bits as a long; they fit in an int.
     */
    public void setPermission(long permission) {
        this.permission = (int) permission;
    }

    public String getAlise() {
        return alise;
    }

    public void setAlise(String alise) {
        this.alise = alise;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int isOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
