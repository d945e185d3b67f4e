/*
 * Empty final repository class: no fields, no methods, only the default constructor.
 */
package ch.mnc.zvv.oneapp.repository;

public final class CustomerRepository {}
