/*
 * An empty class with no fields or methods; instances carry only their type.
 */
package com.dratelor.base.bean;

public class LocalTagEvent {
}
