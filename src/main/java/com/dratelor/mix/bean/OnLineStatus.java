package com.dratelor.mix.bean;

/**
 * Payload of the online status answer; no field is read.
 */
public class OnLineStatus {
}
