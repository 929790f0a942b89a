package com.dratelor.mix.bean;

/**
 * Payload of the message list answer; no field is read.
 */
public class MessageResultBean {
}
