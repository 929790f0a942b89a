package com.dratelor.mix.bean;

/**
 * Payload of the banner list answer; no field is read.
 */
public class BannerResultBean {
}
