package com.dratelor.mix.bean;

/**
 * One alarm type of an alarm mode answer; no field is read.
 */
public class AlarmType {
}
