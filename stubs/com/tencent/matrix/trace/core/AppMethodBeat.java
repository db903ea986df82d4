// Stand-in for Tencent Matrix's AppMethodBeat (trace-canary): the method enter/exit probes woven
// into the code do nothing.
package com.tencent.matrix.trace.core;

public class AppMethodBeat {
    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}
