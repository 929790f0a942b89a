/*
 * Holds one pan, tilt and zoom command as three plain ints, set together by the constructor or one
 * at a time through the setters, with no range or sign checks.
 */
package com.dratelor.mix.bean;

public class PtzMoveBean
{
    /** 水平转动 */
    private int left_right_turn;

    /** 垂直转动 */
    private int up_down_turn;

    /** 焦距 */
    private int zoom_in_out;

    /**
     * Arguments come in the order horizontal, vertical, zoom and are stored unchanged, with no
     * clamping.
     */
    public PtzMoveBean(int left_right_turn, int up_down_turn, int zoom_in_out)
    {
        this.left_right_turn = left_right_turn;
        this.up_down_turn = up_down_turn;
        this.zoom_in_out = zoom_in_out;
    }

    public int getLeft_right_turn()
    {
        return left_right_turn;
    }

    public void setLeft_right_turn(int left_right_turn)
    {
        this.left_right_turn = left_right_turn;
    }

    public int getUp_down_turn()
    {
        return up_down_turn;
    }

    public void setUp_down_turn(int up_down_turn)
    {
        this.up_down_turn = up_down_turn;
    }

    public int getZoom_in_out()
    {
        return zoom_in_out;
    }

    public void setZoom_in_out(int zoom_in_out)
    {
        this.zoom_in_out = zoom_in_out;
    }
}
