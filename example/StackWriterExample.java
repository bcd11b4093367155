/*
 * Prints the size of a snapshot from the service StackWriter holds at start, then installs
 * ThreadStackService, sends it the configuration calls and asks for one snapshot.
 * ThreadStackService routes each snapshot overload into takeSnapshot(int, int). That method walks
 * the live stack with StackWalker, drops the leading frames of itself and StackWriter, applies
 * depth and count, and copies each remaining frame into a Frame. Its configuration methods only
 * print what they receive and keep nothing.
 */
import net.brarelio.stackwriter.api.ErrorFilter;
import net.brarelio.stackwriter.api.ErrorListener;
import net.brarelio.stackwriter.api.StackWriter;
import net.brarelio.stackwriter.api.domain.Frame;
import net.brarelio.stackwriter.api.internal.StackWriterService;

/**
 * Does a caller's part: installs its own service and prints the frames StackWriter returns.
 * Run after the build: java -cp target/classes example/StackWriterExample.java [maxFrameCount]
 */
public class StackWriterExample {

    public static void main(String[] args) {
        // Runs before the service is replaced, so the count comes from whatever service
        // StackWriter held at start.
        System.out.println("default service: " + StackWriter.takeSnapshot().length + " frames");
        StackWriter.setStackWriterService(new ThreadStackService());
        StackWriter.addAppPackage("example");
        StackWriter.addIgnoredExceptionType(InterruptedException.class);
        StackWriter.useErrorFilter(error -> true);
        StackWriter.registerErrorListener((error, stacktrace) -> { });
        // With no argument the limit is Integer.MAX_VALUE, in effect none; a non-numeric argument
        // throws NumberFormatException and a negative one makes Stream.limit throw
        // IllegalArgumentException.
        int maxFrameCount = args.length > 0 ? Integer.parseInt(args[0]) : Integer.MAX_VALUE;
        for (Frame frame : StackWriter.takeSnapshotWithMaxFrameCount(maxFrameCount)) {
            System.out.println(frame.getClassName() + "." + frame.getMethodName()
                    + "(" + frame.getFileName() + ":" + frame.getLineNumber() + ")");
        }
    }

    /**
     * Turns the current thread's stack, from StackWriter's caller down, into frames.
     */
    private static class ThreadStackService implements StackWriterService {

        @Override
        public Frame[] takeSnapshot() {
            return takeSnapshot(0, Integer.MAX_VALUE);
        }

        @Override
        public Frame[] takeSnapshot(int startDepth, int maxFrameCount) {
            // For main's call the top frames are this class's own methods, then StackWriter's;
            // dropWhile removes them and stops at main, so startDepth counts from the caller.
            // Matching frames further down are kept. A null file name or negative line number from
            // StackWalker is copied as is.
            return StackWalker.getInstance().walk(frames -> frames
                    .dropWhile(frame -> frame.getClassName().equals(getClass().getName())
                            || frame.getClassName().equals(StackWriter.class.getName()))
                    .skip(startDepth)
                    .limit(maxFrameCount)
                    .map(frame -> new Frame(frame.getClassName(), frame.getMethodName(),
                            frame.getFileName(), frame.getLineNumber()))
                    .toArray(Frame[]::new));
        }

        @Override
        public Frame[] takeSnapshotWithStartDepth(int startDepth) {
            return takeSnapshot(startDepth, Integer.MAX_VALUE);
        }

        @Override
        public Frame[] takeSnapshotWithMaxFrameCount(int maxFrameCount) {
            return takeSnapshot(0, maxFrameCount);
        }

        @Override
        public void addAppPackage(String appPackage) {
            System.out.println("app package: " + appPackage);
        }

        @Override
        public void addIgnoredExceptionType(Class<? extends Throwable> exceptionType) {
            System.out.println("ignored type: " + exceptionType.getName());
        }

        @Override
        public void useErrorFilter(ErrorFilter errorFilter) {
            System.out.println("error filter set");
        }

        @Override
        public void registerErrorListener(ErrorListener errorListener) {
            System.out.println("error listener registered");
        }

    }

}
