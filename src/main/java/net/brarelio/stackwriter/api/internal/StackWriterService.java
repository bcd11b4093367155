/*
 * Contract behind the StackWriter facade: four snapshot variants returning Frame arrays, plus
 * methods that take app packages, ignored exception types, an error filter and error listeners.
 * StackWriter.setStackWriterService installs the implementation.
 */
package net.brarelio.stackwriter.api.internal;

import net.brarelio.stackwriter.api.ErrorFilter;
import net.brarelio.stackwriter.api.ErrorListener;
import net.brarelio.stackwriter.api.domain.Frame;

public interface StackWriterService {

    Frame[] takeSnapshot();

    Frame[] takeSnapshot(int startDepth, int maxFrameCount);

    Frame[] takeSnapshotWithStartDepth(int startDepth);

    Frame[] takeSnapshotWithMaxFrameCount(int maxFrameCount);

    void addAppPackage(String appPackage);

    void addIgnoredExceptionType(Class<? extends Throwable> exceptionType);

    void useErrorFilter(ErrorFilter errorFilter);

    void registerErrorListener(ErrorListener errorListener);

}
