package com.dratelor.mix.bean;

/**
 * Payload of the area list answer; no field is read.
 */
public class AreaBean {
}
