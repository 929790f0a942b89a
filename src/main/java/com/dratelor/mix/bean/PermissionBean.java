package com.dratelor.mix.bean;

/**
 * Payload of the permission answer; no field is read.
 */
public class PermissionBean {
}
