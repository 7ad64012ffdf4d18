/*
 * Marker interface with no members that bounds which view types a presenter may attach.
 */
package com.zenvevik.auvig.common.base;

public interface BaseView {
}
