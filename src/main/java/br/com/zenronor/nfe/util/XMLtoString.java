/*
 * Declares an empty XMLtoString class with no fields or methods.
 */
package br.com.zenronor.nfe.util;

public class XMLtoString {
}
