package com.draremex.yijian.login;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the SMS codes the stand-in server writes to its log (System.out). */
public class SmsLog {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static boolean listening;

    /** Once per JVM: a second wrapper would write each byte to LOG twice. */
    public static void listen() {
        if (listening) return;
        listening = true;
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                LOG.write(b);
            }
        }, true));
    }

    /** The last code issued for the mobile, or null. */
    public static String code(String mobile) {
        Matcher m = Pattern.compile("captcha for " + mobile + ": (\\d+)").matcher(LOG.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }
}
