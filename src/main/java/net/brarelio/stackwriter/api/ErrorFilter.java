/*
 * Predicate over a Throwable, installed through StackWriter.useErrorFilter.
 */
package net.brarelio.stackwriter.api;

public interface ErrorFilter {

    boolean shouldTakeSnapshot(Throwable error);

}
