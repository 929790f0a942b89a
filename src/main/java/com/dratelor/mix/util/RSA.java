/*
 * Declares an empty class with no fields or methods.
 */
package com.dratelor.mix.util;

public class RSA
{
}
