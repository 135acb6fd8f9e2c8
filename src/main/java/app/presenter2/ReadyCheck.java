/*
 * Single-method interface that answers whether an object is ready; it declares no state and no
 * other contract.
 */
package app.presenter2;

public interface ReadyCheck {
    boolean isReady();
}
