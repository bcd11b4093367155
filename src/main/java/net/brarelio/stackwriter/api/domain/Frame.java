/*
 * Holds one stack frame's class, method, file name and line number, fixed at construction and read
 * back through getters.
 */
package net.brarelio.stackwriter.api.domain;

/**
 * One frame of a snapshot: where on the stack a call stood.
 */
public class Frame {

    private final String className;
    private final String methodName;
    private final String fileName;
    private final int lineNumber;

    /**
     * Stores its arguments without checks, so null names and negative line numbers pass straight
     * through.
     */
    public Frame(String className, String methodName, String fileName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

}
