package webvtt;

import android.text.Layout;

import com.google.android.gms.internal.ads.s5_2;

import java.util.List;

/** Reads WebVTT cue settings and cue text. */
public final class CueTextParser {
    private CueTextParser() {}

    /** Reads the settings position:N% and align:start|center|end into info; others are skipped. */
    public static void parseSettings(String settings, s5_2 info) {
        for (String setting : settings.trim().split("\\s+")) {
            String[] pair = setting.split(":", 2);
            if (pair[0].equals("position")) {
                // position:25% gives 0.25.
                info.position = Float.parseFloat(pair[1].replace("%", "")) / 100;
            } else if (pair[0].equals("align")) {
                // Only center and end are recognised; start and any unknown value give
                // ALIGN_NORMAL.
                info.align = pair[1].equals("center") ? Layout.Alignment.ALIGN_CENTER
                        : pair[1].equals("end") ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            }
        }
    }

    /** The cue text without its tags, with &lt; &gt; &nbsp; &amp; read. */
    public static CharSequence parseText(String id, String markup, List<?> styles) {
        // Tags go before entities, so "&lt;b&gt;" stays as text; &amp; goes last so "&amp;lt;"
        // gives "&lt;", not "<".
        return markup.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", "\u00a0").replace("&amp;", "&");
    }
}
