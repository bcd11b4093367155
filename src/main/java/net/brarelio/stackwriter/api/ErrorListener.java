/*
 * Callback receiving a Throwable with its Frame array, registered via
 * StackWriter.registerErrorListener.
 */
package net.brarelio.stackwriter.api;

import net.brarelio.stackwriter.api.domain.Frame;

public interface ErrorListener {

    void onError(Throwable error, Frame[] stacktrace);

}
