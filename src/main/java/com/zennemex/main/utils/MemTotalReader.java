/*
 * Reads the device's total memory once from a text file and keeps it in a static field, so later
 * calls skip the file. Only the first line is read: it is split on a pattern from StringDecoder,
 * and its second field is parsed as a long.
 */
package com.zennemex.main.utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utility class to get total memory of the device.
 */
public class MemTotalReader {

    private static long cachedTotalMemory;

    static {
        StringDecoder.decode("");
        // -1 means no value has been read yet, and getTotalMemory returns it when reading fails.
        cachedTotalMemory = -1L;
    }

    /**
     * Get the total memory of the device; -1 if it could not be read.
     * The value is cached after the first successful read.
     */
    public static long getTotalMemory() {
        // A failed read leaves the field at -1, so the next call tries the file again.
        if (cachedTotalMemory != -1) return cachedTotalMemory;
        FileReader fstream = null;
        BufferedReader in = null;

        try {
            fstream = new FileReader(StringDecoder.decode(""));
            in = new BufferedReader(fstream, 4096);
            String memTotalLine = in.readLine();
            if (memTotalLine != null) {
                String[] parts = memTotalLine.split(StringDecoder.decode(""));
                if (parts != null && parts.length > 1) {
                    // If the first line splits into three parts, for example, parts[1] is stored.
                    // A non-numeric field throws NumberFormatException, which is caught below and
                    // leaves -1 in place.
                    cachedTotalMemory = Long.parseLong(parts[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffered reader and the underlying file reader are closed in separate try
            // blocks, so a failure closing one still lets the other close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedTotalMemory;
    }
}
