// Stand-in for a measurement SDK helper (internal name): the privacy-options status number, and a parse into a LegacySubtitle.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

import subtitle.CueGroup;
import subtitle.CueParser;
import subtitle.LegacySubtitle;
import subtitle.OutputOptions;

public final class f2_2 {
    private f2_2() {}

    /** "NOT_REQUIRED" is 2, "REQUIRED" is 3, "UNKNOWN" and anything else 1. */
    public static int A(String status) {
        return "NOT_REQUIRED".equals(status) ? 2 : "REQUIRED".equals(status) ? 3 : 1;
    }

    /** Parses bytes[offset, offset+length) with the parser and keeps every cue group it hands out. */
    public static LegacySubtitle a(CueParser parser, byte[] bytes, int offset, int length) {
        List<CueGroup> groups = new ArrayList<>();
        parser.parse(bytes, offset, length, new OutputOptions(), groups::add);
        return new LegacySubtitle(groups);
    }
}
