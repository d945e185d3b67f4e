/*
 * An empty final class that declares no fields or methods.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public final class ShopTypeToken {
}
