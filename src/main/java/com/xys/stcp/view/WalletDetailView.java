/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.xys.stcp.view;

public interface WalletDetailView {
}
