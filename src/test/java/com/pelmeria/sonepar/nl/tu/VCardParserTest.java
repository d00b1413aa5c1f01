/*
 * Checks that VCardParser.parseVCard rewrites vCard text as one line per recognised value, in a
 * fixed order no matter how the input is ordered.
 */
package com.pelmeria.sonepar.nl.tu;

import com.pelmeria.wholesale.component.scanner.VCardParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VCardParserTest {

    /**
     * Joins the arguments with newlines into one vCard body and parses it with a fresh parser.
     */
    private static String parse(String... lines) {
        return new VCardParser().parseVCard(String.join("\n", lines));
    }

    @Test
    public void knownFieldsComeOutInFieldOrderOnePartALine() {
        // The input lists the fields backwards. The output follows a fixed order, and ADR keeps
        // only its non-empty street and city parts, each on its own line.
        assertEquals("Jan\nInkoper\nDe Vries BV\nKanaalweg 14\nUtrecht\n+31 6 1\n+31 30 2\njan@devries.example\nhttps://devries.example\n",
                parse("BEGIN:VCARD", "URL:https://devries.example", "EMAIL;WORK;INTERNET:jan@devries.example",
                        "TEL;WORK;VOICE:+31 30 2", "TEL;CELL:+31 6 1", "ADR:;;Kanaalweg 14;Utrecht;;", "ORG:De Vries BV",
                        "TITLE:Inkoper", "FN:Jan", "END:VCARD"));
    }

    @Test
    public void laterLinesWinColonsStayAndOtherKeysAreSkipped() {
        // FN:Piet replaces FN:Jan, and only the first colon splits key from value. TEL;HOME, N and
        // a bare FN with no colon add nothing.
        assertEquals("Piet\nNote: 10:30\n", parse("FN:Jan", "FN:Piet", "TITLE:Note: 10:30", "TEL;HOME:+31 20 3", "N:Vries;Jan", "FN"));
        assertEquals("", parse(""));
    }
}
