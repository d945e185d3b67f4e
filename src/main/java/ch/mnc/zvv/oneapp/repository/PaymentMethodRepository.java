package ch.mnc.zvv.oneapp.repository;

/**
 * Declares no methods, so implementing it imposes no obligations.
 */
public interface PaymentMethodRepository {}
