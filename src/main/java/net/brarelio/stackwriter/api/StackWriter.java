/*
 * Static facade that forwards every snapshot and configuration call to one shared
 * StackWriterService. Until setStackWriterService installs another implementation, the no-op
 * default answers snapshot calls with an empty array and ignores configuration calls, so callers
 * need no null check on the result. Configuration passed before a real service is installed goes
 * to the no-op and is dropped, not carried over, so the service should be installed before
 * packages, ignored types, filters or listeners are added.
 */
package net.brarelio.stackwriter.api;

import net.brarelio.stackwriter.api.domain.Frame;
import net.brarelio.stackwriter.api.internal.StackWriterService;

public final class StackWriter {

    /**
     * Read by every static method on each call, so replacing it takes effect for all later calls
     * at once.
     */
    private static StackWriterService stackWriterService;

    static {
        // Set eagerly at class initialisation so the field is non-null before any static method
        // can run.
        stackWriterService = new NoOpStackWriterService();
    }

    private StackWriter() {
        // Intentionally empty
    }

    public static StackWriterService getStackWriterService() {
        return stackWriterService;
    }

    /**
     * Passing null makes every later delegating call throw NullPointerException, because each one
     * dereferences this field directly.
     */
    public static void setStackWriterService(StackWriterService stackWriterService) {
        StackWriter.stackWriterService = stackWriterService;
    }

    /**
     * Returns whatever the installed service returns; with the default service this is a
     * zero-length array, never null.
     */
    public static Frame[] takeSnapshot() {
        return stackWriterService.takeSnapshot();
    }

    public static Frame[] takeSnapshot(int startDepth, int maxFrameCount) {
        return stackWriterService.takeSnapshot(startDepth, maxFrameCount);
    }

    public static Frame[] takeSnapshotWithStartDepth(int startDepth) {
        return stackWriterService.takeSnapshotWithStartDepth(startDepth);
    }

    public static Frame[] takeSnapshotWithMaxFrameCount(int maxFrameCount) {
        return stackWriterService.takeSnapshotWithMaxFrameCount(maxFrameCount);
    }

    /**
     * The argument reaches only the service installed at call time; a later replacement does not
     * receive it.
     */
    public static void addAppPackage(String newAppPackage) {
        stackWriterService.addAppPackage(newAppPackage);
    }

    public static void addIgnoredExceptionType(Class<? extends Throwable> exceptionType) {
        stackWriterService.addIgnoredExceptionType(exceptionType);
    }

    public static void useErrorFilter(ErrorFilter errorFilter) {
        stackWriterService.useErrorFilter(errorFilter);
    }

    public static void registerErrorListener(ErrorListener errorListener) {
        stackWriterService.registerErrorListener(errorListener);
    }

    // Default service used until a real one is set; does nothing and returns no frames.
    private static class NoOpStackWriterService implements StackWriterService {

        /**
         * One zero-length array shared by all four snapshot methods; reusing it is possible
         * because an empty array has no elements to change.
         */
        private static final Frame[] EMPTY_FRAMES = new Frame[0];

        @Override
        public Frame[] takeSnapshot() {
            return EMPTY_FRAMES;
        }

        @Override
        public Frame[] takeSnapshot(int startDepth, int maxFrameCount) {
            return EMPTY_FRAMES;
        }

        @Override
        public Frame[] takeSnapshotWithStartDepth(int startDepth) {
            return EMPTY_FRAMES;
        }

        @Override
        public Frame[] takeSnapshotWithMaxFrameCount(int maxFrameCount) {
            return EMPTY_FRAMES;
        }

        @Override
        public void addAppPackage(String appPackage) {
            // Intentionally empty
        }

        @Override
        public void addIgnoredExceptionType(Class<? extends Throwable> exceptionType) {
            // Intentionally empty
        }

        @Override
        public void useErrorFilter(ErrorFilter errorFilter) {
            // Intentionally empty
        }

        @Override
        public void registerErrorListener(ErrorListener errorListener) {
            // Intentionally empty
        }

    }

}
