package com.dratelor.mix.bean;

/**
 * Payload of the group list answer; no field is read.
 */
public class GroupBean {
}
