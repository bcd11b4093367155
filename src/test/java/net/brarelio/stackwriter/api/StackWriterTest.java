/*
 * Checks that StackWriter's static methods reach whichever StackWriterService it holds. The
 * default service returns empty snapshots and accepts configuration without error, and an
 * installed service receives every call with its arguments, with its results returned unchanged.
 * The held service is shared static state, so each test saves it first and restores it afterwards.
 */
package net.brarelio.stackwriter.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.brarelio.stackwriter.api.domain.Frame;
import net.brarelio.stackwriter.api.internal.StackWriterService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StackWriterTest {

    /**
     * assertArrayEquals compares by content, so any empty Frame array matches this.
     */
    private static final Frame[] NO_FRAMES = new Frame[0];

    /**
     * The proxy returns this array, so assertSame proves StackWriter hands back the service's own
     * array.
     */
    private final Frame[] frames = {new Frame("a.B", "c", "B.java", 1)};
    /**
     * Flat call log: each method name followed by its arguments in order.
     */
    private final List<Object> calls = new ArrayList<>();
    private StackWriterService original;

    @Before
    public void keepService() {
        original = StackWriter.getStackWriterService();
    }

    @After
    public void restoreService() {
        StackWriter.setStackWriterService(original);
    }

    /**
     * Assumes the held service is the default; restoreService keeps the other test's proxy from
     * still being installed.
     */
    @Test
    public void defaultServiceReturnsEmptySnapshotsAndDiscardsConfiguration() {
        StackWriter.addAppPackage("com.example");
        StackWriter.addIgnoredExceptionType(IllegalStateException.class);
        StackWriter.useErrorFilter(error -> true);
        StackWriter.registerErrorListener((error, stacktrace) -> { });
        assertArrayEquals(NO_FRAMES, StackWriter.takeSnapshot());
        assertArrayEquals(NO_FRAMES, StackWriter.takeSnapshot(1, 2));
        assertArrayEquals(NO_FRAMES, StackWriter.takeSnapshotWithStartDepth(1));
        assertArrayEquals(NO_FRAMES, StackWriter.takeSnapshotWithMaxFrameCount(2));
    }

    @Test
    public void installedServiceGetsEveryCallUnchanged() {
        StackWriterService recording = (StackWriterService) Proxy.newProxyInstance(
                StackWriterService.class.getClassLoader(), new Class<?>[] {StackWriterService.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Proxy passes null args for the no-argument takeSnapshot, so only its name is
                    // logged.
                    if (args != null) {
                        calls.addAll(Arrays.asList(args));
                    }
                    // Snapshot methods get the shared array; the void configuration methods get
                    // null.
                    return method.getReturnType() == Frame[].class ? frames : null;
                });
        ErrorFilter filter = error -> false;
        ErrorListener listener = (error, stacktrace) -> { };
        StackWriter.setStackWriterService(recording);
        assertSame(recording, StackWriter.getStackWriterService());
        assertSame(frames, StackWriter.takeSnapshot());
        assertSame(frames, StackWriter.takeSnapshot(2, 5));
        assertSame(frames, StackWriter.takeSnapshotWithStartDepth(3));
        assertSame(frames, StackWriter.takeSnapshotWithMaxFrameCount(4));
        StackWriter.addAppPackage("com.example");
        StackWriter.addIgnoredExceptionType(IllegalStateException.class);
        StackWriter.useErrorFilter(filter);
        StackWriter.registerErrorListener(listener);
        // For example, takeSnapshot(2, 5) logs "takeSnapshot", 2, 5, with the ints boxed as
        // Integer; the filter and listener compare by identity.
        assertEquals(Arrays.asList("takeSnapshot", "takeSnapshot", 2, 5,
                "takeSnapshotWithStartDepth", 3, "takeSnapshotWithMaxFrameCount", 4,
                "addAppPackage", "com.example", "addIgnoredExceptionType", IllegalStateException.class,
                "useErrorFilter", filter, "registerErrorListener", listener), calls);
    }

}
