/*
 * Runs a ShellCommand as a separate process and collects its standard output line by line, logging
 * each line. A null result means the process could not start. An empty or partial list means no
 * output came or reading failed midway.
 */
package com.mellelia.windthunder.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class ShellExecutor {

    private static String logTag = ShellExecutor.class.getName();

    public ArrayList<String> execute(ShellCommand command) {
        ArrayList<String> fullResponse = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command.command);
        } catch (Exception e) {
            return null; // tell the caller execution has failed
        }
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = null;

        try {
            // Reading stops only when the process closes its output, so this call blocks as long
            // as the command keeps it open.
            while ((line = in.readLine()) != null) {
                Log.d(logTag, "--> Line received: " + line);
                fullResponse.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(logTag, "--> Full response was: " + fullResponse);
        return fullResponse;
    }
}
