package com.pelmeria.wholesale.component.scanner;

import java.util.HashMap;

/**
 * Parser for vCard exported from QR code.
 *
 * Picks the known fields (name, title, organization, address, phone numbers, e-mail and URL)
 * and returns their values, split at ';', one per line.
 */
public class VCardParser {

    // Use this HashMap instead of using if..else statement to map line.
    private HashMap<String, Integer> _mappingVCard;

    /**
     * Each value is the slot of that field in the output, so the summary is ordered by slot and
     * not by line order. Keys must equal the whole text before the first colon, parameters
     * included.
     */
    public VCardParser() {
        _mappingVCard = new HashMap<>();

        _mappingVCard.put("FN", 0);
        _mappingVCard.put("TITLE", 1);
        _mappingVCard.put("ORG", 2);
        _mappingVCard.put("ADR", 3);
        _mappingVCard.put("TEL;CELL", 4);
        _mappingVCard.put("TEL;WORK;VOICE", 5);
        _mappingVCard.put("EMAIL;WORK;INTERNET", 6);
        _mappingVCard.put("URL", 7);


    }

    public String parseVCard(String vCard) {
        String[] lines = vCard.split("\n");

        String[] parsedLines = new String[_mappingVCard.size()];

        for(String line : lines) {
            String[] splitLine = line.split(":");

            // In case data contain colon
            for (int i  = 2;  i < splitLine.length; i++) {
                splitLine[1] = splitLine[1] + ":" + splitLine[i];
            }

            // Only parse the line if it is exist, if it is not there is no point to have empty space in the dialog
            if ( _mappingVCard.keySet().contains(splitLine[0]) && (splitLine.length > 1)) {
                // If the same key appears on more than one line, the later line replaces the
                // earlier one.
                parsedLines[_mappingVCard.get(splitLine[0])] = splitLine[1];
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        for( String item : parsedLines) {

            if ((item == null) || item.isEmpty()) {
                continue;
            }
            // Parts are split at ';' and empty parts are dropped. For example, ";;Main St;Town"
            // becomes "Main St\nTown\n".
            String[] splitItem = item.split(";");
            for (String i : splitItem) {
                if (!i.isEmpty()) {
                    stringBuilder.append(i);
                    stringBuilder.append("\n");
                }
            }
        }

        return stringBuilder.toString();
    }

}
