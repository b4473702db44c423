/*
 * Results that the keystore dialogs' show methods return.
 */
package kz.gartelor.sign.ui.components;

public enum WindowResultType {
    OK,
    OPEN_KEY_INFO,
    CANCEL
}
