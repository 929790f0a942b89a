package com.dratelor.mix.bean;

/**
 * Payload of answers whose data nobody reads.
 */
public class CommonBean {
}
