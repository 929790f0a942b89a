package com.dratelor.play3.ui;

/**
 * Element type of the play screens' connectObjectArrayList, which they declare but never fill.
 */
public class ConnectObject {
}
